/*
 * Blends two ARGB colors by linear interpolation, computing each of the four channels separately
 * as start plus fraction times the difference and then truncating it to an int.
 */
package com.welvoria.ll.git.base_logic.widget

import android.graphics.Color

object ColorUtil {
    /**
     * 获取渐变中当前颜色
     *
     * @param startColor   起始颜色
     * @param endColor     结束颜色
     * @param fraction     比例因子
     */
    fun getCurrentColor(startColor: Int, endColor: Int, fraction: Float): Int {
        // The fraction is never clamped, so callers keep it within 0..1. For example, red 0 to 255
        // at 0.5 gives 127.
        val startRed = Color.red(startColor)
        val startBlue = Color.blue(startColor)
        val startGreen = Color.green(startColor)
        val startAlpha = Color.alpha(startColor)

        val endRed = Color.red(endColor)
        val endBlue = Color.blue(endColor)
        val endGreen = Color.green(endColor)
        val endAlpha = Color.alpha(endColor)

        val currentAlpha = (startAlpha + fraction * (endAlpha - startAlpha)).toInt()//缺乏对小数部分四舍五入的过程，如果对颜色失真要求比较大的可以用Math.round()函数处理，损耗增加额外计算时间
        val currentRed = (startRed + (endRed - startRed) * fraction).toInt()
        val currentGreen = (startGreen + (endGreen - startGreen) * fraction).toInt()
        val currentBlue = (startBlue + (endBlue - startBlue) * fraction).toInt()
        // Channels are passed to argb in alpha, red, green, blue order, matching how they were
        // split.
        return Color.argb(currentAlpha, currentRed, currentGreen, currentBlue)
    }
}
