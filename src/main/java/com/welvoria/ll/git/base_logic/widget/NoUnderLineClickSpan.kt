/*
 * Base for clickable spans that turn off the underline; subclasses supply onClick.
 */
package com.welvoria.ll.git.base_logic.widget

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class NoUnderLineClickSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so ClickableSpan's link colouring is not applied.
        ds.isUnderlineText = false
    }
}
