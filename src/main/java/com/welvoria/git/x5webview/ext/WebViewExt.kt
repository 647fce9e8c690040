package com.welvoria.git.x5webview.ext

import android.graphics.Color
import com.tencent.smtt.sdk.WebView

/**
 * Night mode for a loaded page: the view and the page body take [bgColor] and light text.
 * Called after each page finishes loading; in day mode the page keeps its own colours.
 */
fun WebView.setNightMode(night: Boolean, bgColor: String) {
    if (!night) return
    // Throws IllegalArgumentException if bgColor is not a colour string that Color.parseColor
    // accepts.
    setBackgroundColor(Color.parseColor(bgColor))
    // The script checks document.body first, so a page without a body is left unchanged.
    loadUrl("javascript:(function(){var s=document.body&&document.body.style;if(s){s.backgroundColor='$bgColor';s.color='#CCCCCC';}})()")
}
