/*
 * Clickable span that draws text in the paint's link color with no underline and runs the supplied
 * lambda on click.
 */
package com.welvoria.ll.git.base_logic.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 去掉下划线的ClickSpan
 */
open class NoLineClickSpan(val call: () -> Unit = {}) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        call()
    }
}
