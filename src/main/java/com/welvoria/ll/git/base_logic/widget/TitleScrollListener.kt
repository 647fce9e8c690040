/*
 * Turns RecyclerView scroll position into a 0..1 progress for a title bar, based on how far item
 * 0's top has moved relative to a dp threshold.
 */
package com.welvoria.ll.git.base_logic.widget

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.welvoria.ll.git.base_logic.utils.DisplayUtil
import kotlin.math.abs
import kotlin.math.min

/**
 * [startColor]渐变起始颜色
 * [endColor]渐变结束颜色
 * [threshold]颜色变化触发的距离阈值，单位dp
 */
class TitleScrollListener(
    val startColor: Int = Color.TRANSPARENT,
    val endColor: Int = Color.WHITE,
    threshold: Float = 50f,
    val callback: (Float) -> Unit
) : RecyclerView.OnScrollListener() {
    private var lastFraction = 0f
    /**
     * Threshold converted once to pixels via DisplayUtil.dp2px.
     */
    private val thresholdPx = DisplayUtil.dp2px(threshold)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Null when item 0 is not laid out, meaning it has scrolled away, so progress is reported
        // as full.
        val vh = recyclerView.findViewHolderForAdapterPosition(0)
        if (vh == null) {
            lastFraction = 1f
            callback(1f)
            return
        }
        val top = abs(vh.itemView.top)
        // With a 100px threshold, a top of -30 gives 0.3, and -150 gives 1.5.
        val fraction = top.toFloat() / thresholdPx
        // Once past the threshold, further callbacks are skipped; only the first crossing reports
        // the clamped value 1.
        if (lastFraction > 1) {
            lastFraction = fraction
            return
        }
        callback(min(fraction, 1f))
        lastFraction = fraction
    }
}
