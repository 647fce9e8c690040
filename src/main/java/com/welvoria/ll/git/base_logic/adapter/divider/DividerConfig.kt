/*
 * Mutable divider settings: colour, line width, paddings, and whether the final item gets a line.
 */
package com.welvoria.ll.git.base_logic.adapter.divider

import android.graphics.Color

class DividerConfig {
    var color: Int = Color.parseColor("#e5e5e5")
    var lineWidth: Float = 2f
    var startPadding = 0f
    var endPadding = 0f
    var bothPadding = 0f
    var lastLineShow = false
}
