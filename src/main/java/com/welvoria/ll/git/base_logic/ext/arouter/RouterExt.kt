/*
 * Extends ARouter postcards so they navigate from a given context, or else from the one actTry()
 * returns. With no context at all, open and open4Result fall back to context-free navigation.
 * startActivityForResult, when given a callback, builds the intent itself and sends the result to
 * that callback.
 */
package com.welvoria.ll.git.base_logic.ext.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.welvoria.ll.git.base_logic.ext.arouter.post.buildIntent
import com.welvoria.ll.git.base_logic.ext.arouter.post.pretreatment
import com.welvoria.ll.git.base_logic.ext.arouter.ys.ActivityHelperK
import com.welvoria.ll.git.core.actTry

fun router(): ARouter = ARouter.getInstance()


fun Postcard.open(context: Context? = null, callback: NavigationCallback? = null) {

    val ctx = context ?: actTry()

    if (ctx == null) {
        navigation()
        return
    }
    navigation(ctx, callback)

}

fun Postcard.open4Result(
    activity: Activity? = null,
    requestCode: Int = -1,
    callback: NavigationCallback? = null
) {
    val ctx = activity ?: actTry()
    if (ctx == null) {
        navigation()
        return
    }
    // requestCode is passed on unchanged and stays -1 unless the caller sets one.
    navigation(ctx, requestCode, callback)
}

/**
 * 以 startActivityForResult 方式跳转，目标 Activity 的返回结果通过 callback 接收；
 * callback 为空时按普通跳转处理
 */
fun Postcard.startActivityForResult(
    activity: Activity? = null,
    callback: ((requestCode: Int, data: Intent?) -> Unit)? = null
) {
    if (callback == null) {
        open(activity)
        return
    }
    // With a callback but no context, the call returns and nothing is launched.
    val ctx = activity ?: actTry() ?: return

    //执行预处理区域
    val postcard = pretreatment(ctx) ?: return

    // The intent comes from the postcard that pretreatment returns, not from the receiver.
    val intent = postcard.buildIntent(ctx)
    // ActivityHelperK, not ARouter, starts the activity and passes the result to callback.
    ActivityHelperK.init(ctx).startActivityForResult(intent, callback)
}
