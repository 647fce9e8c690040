package com.quamemex.fq.main.widget

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A tab title whose selected state is shown larger (by [selectedScale]), and bold when
 * [boldSelected].
 */
class SizeTitleView(context: Context, private val boldSelected: Boolean) : SimplePagerTitleView(context) {

    var selectedScale = 1.125f

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // Scaling pivots on the view centre and leaves layout width unchanged, so neighbouring
        // tabs do not move.
        scaleX = selectedScale
        scaleY = selectedScale
        if (boldSelected) typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        // Back to normal size and weight, undoing onSelected.
        scaleX = 1f
        scaleY = 1f
        if (boldSelected) typeface = Typeface.DEFAULT
    }
}
