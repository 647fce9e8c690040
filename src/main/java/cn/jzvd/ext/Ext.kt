/*
 * Extension helpers let a view find and update groups of controls in one call, and send toasts and
 * log output through switches held on Jzvd.
 */
package cn.jzvd.ext

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.jzvd.Jzvd

/**
 * Ids with no matching view are dropped, so the result can be shorter than ids or empty.
 */
inline fun <reified V : View> View.findViews(ids: List<Int>): List<V> =
        ids.mapNotNull { id -> findViewById<V>(id) }

fun View.OnClickListener.bindClickListeners(vararg views: List<View>) {
    views.forEach { list -> list.forEach { it.setOnClickListener(this) } }
}

fun List<TextView>.setText(txt: CharSequence?) {
    // A null text clears every view by setting an empty string.
    forEach { it.text = txt ?: "" }
}

fun List<ImageView>.setImageResource(resId: Int) {
    forEach { it.setImageResource(resId) }
}

fun View.toast(tip: String) {
    Jzvd.toastFunc.invoke(context, tip)
}

/**
 * Logging is silent unless Jzvd.printLog is set.
 */
fun Jzvd.loge(TAG: String, msg: String) {
    if (Jzvd.printLog) {
        Log.e(TAG, msg)
    }
}

fun Jzvd.logi(TAG: String, msg: String) {
    if (Jzvd.printLog) {
        Log.i(TAG, msg)
    }
}

fun Jzvd.logd(TAG: String, msg: String) {
    if (Jzvd.printLog) {
        Log.d(TAG, msg)
    }
}
