package com.quamemex.fq.question.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

/**
 * The pager of sub-questions inside the answer screen's bottom sheet. A bottom sheet drags along
 * with the first nested-scrolling view it finds, so only the page on screen keeps nested
 * scrolling; the pages beside it have it turned off.
 */
class ViewPagerBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * The scroll is at a page: after a jump, or once a swipe or smooth scroll has settled (the
     * page-select callback comes while it still moves). A hook, not a listener: the answer screen
     * clears the pager's listeners.
     */
    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        super.onPageScrolled(position, offset, offsetPixels)
        if (offsetPixels == 0) updateNestedScrolling()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateNestedScrolling()
    }

    private fun updateNestedScrolling() {
        val current = adapter?.let { getCurrentPageView() }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            setNestedScrolling(child, child === current)
        }
    }

    /** The page view on screen: the child whose left edge is the pager's scroll position. */
    private fun getCurrentPageView(): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.left == scrollX) return child
        }
        return null
    }

    private fun setNestedScrolling(view: View, enabled: Boolean) {
        ViewCompat.setNestedScrollingEnabled(view, enabled)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) setNestedScrolling(view.getChildAt(i), enabled)
        }
    }
}
