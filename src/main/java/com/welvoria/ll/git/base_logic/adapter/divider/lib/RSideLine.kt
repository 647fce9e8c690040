package com.welvoria.ll.git.base_logic.adapter.divider.lib

import androidx.annotation.ColorInt

/**
 * One side line of an item: drawn when [isHave], [width] px thick, shortened by the paddings (px)
 * at its start and end.
 */
class RSideLine(
    val isHave: Boolean = false,
    @ColorInt val color: Int = 0,
    val width: Float = 0f,
    val startPadding: Float = 0f,
    val endPadding: Float = 0f
)
