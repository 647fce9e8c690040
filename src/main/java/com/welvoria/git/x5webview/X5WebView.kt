/*
 * Extends DWebView with a CoolIndicator progress bar. The bar is inflated from a layout and added
 * as a full-width strip 2 dp high, pinned to the top edge of the web view.
 */
package com.welvoria.git.x5webview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.coolindicator.sdk.CoolIndicator
import com.welvoria.git.x5webview.dsbridge.DWebView

class X5WebView(context: Context?, attrs: AttributeSet?) : DWebView(context, attrs) {

    /**
     * The layout is inflated with a null parent, so the init block supplies all of its layout
     * params.
     */
    var indicator: CoolIndicator? =
        LayoutInflater.from(context).inflate(R.layout.web_progress_layout, null) as CoolIndicator

    init {
        // A null context throws here. At a display density of 3.0, 2 dp becomes 6 px.
        val indicatorHeight = dp2px(context!!, 2f)
        val indicatorParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, indicatorHeight).apply {
            gravity = Gravity.TOP
        }
        addView(indicator, indicatorParams)
    }

    /**
     * applyDimension returns a float that toInt truncates, so 2 dp at density 0.75 gives 1.5,
     * which becomes 1 px.
     */
    private fun dp2px(context: Context, dpVal: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal, context.resources.displayMetrics
        ).toInt()
    }
}
