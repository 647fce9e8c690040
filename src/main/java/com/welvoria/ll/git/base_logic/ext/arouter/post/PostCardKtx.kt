/*
 * Prepares an ARouter Postcard and starts its target activity for a result, with a callback. Each
 * navigateForResult overload first runs pretreatment, which may let the pretreatment service stop
 * the launch. Pretreatment then fills in the route with LogisticsCenter and lets only activity
 * routes through. The completed card becomes an explicit Intent, which is passed with the request
 * code and callback to NoResult.startActivityForResult. Any failed step returns null, so nothing
 * is started.
 */
package com.welvoria.ll.git.base_logic.ext.arouter.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.launcher.ARouter

class PostCardKtx

/**
 * Returns null in three cases: the pretreatment service declines, completion throws (after the
 * degrade service is told the route is lost), or the route is not an activity. Otherwise it
 * returns this same card.
 */
internal fun Postcard.pretreatment(context: Context? = null): Postcard? {
    (ARouter.getInstance().navigation(PretreatmentService::class.java))?.let {
        if (!it.onPretreatment(context, this)) {
            return null
        }
    }
    try {
        LogisticsCenter.completion(this)
    } catch (ex: Exception) {
        (ARouter.getInstance().navigation(DegradeService::class.java))?.let {
            it.onLost(context, this)
        }
        return null
    }
    // The route type is checked only after completion has filled the card in, so this check must
    // come after the try block.
    if (type != RouteType.ACTIVITY) {
        return null
    }
    return this
}

internal fun Postcard.buildIntent(activity: Activity): Intent {
    Intent(activity, destination).apply {
        putExtras(this@buildIntent.extras)
        // A flags value of -1 is taken to mean no flags were set, so the Intent keeps its default
        // flags.
        if (this@buildIntent.flags != -1) {
            setFlags(this@buildIntent.flags)
        }
        if (!this@buildIntent.action.isNullOrEmpty()) {
            setAction(this@buildIntent.action)
        }
        return this
    }
}

internal fun Postcard.buildIntent(context: Context): Intent {
    Intent(context, destination).apply {
        putExtras(this@buildIntent.extras)
        if (this@buildIntent.flags != -1) {
            setFlags(this@buildIntent.flags)
        }
        if (!this@buildIntent.action.isNullOrEmpty()) {
            setAction(this@buildIntent.action)
        }
        return this
    }
}

public fun Postcard.navigateForResult(
    activity: FragmentActivity,
    requestCode: Int,
    callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit
) {
    pretreatment(activity)?.apply {
        NoResult.startActivityForResult(
            activity,
            buildIntent(activity),
            requestCode,
            callback
        )
    }
}

public fun Postcard.navigateForResult(
    fragment: Fragment,
    requestCode: Int,
    callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit
) {
    // Pretreatment uses the fragment's context, but the Intent is built from its host activity;
    // both require calls throw if the fragment is not attached.
    pretreatment(fragment.requireContext())?.apply {
        NoResult.startActivityForResult(
            fragment,
            buildIntent(fragment.requireActivity()),
            requestCode,
            callback
        )
    }
}
