/*
 * Reports a ViewPager drag that ends idle with no settling phase while the pager sits on its first
 * or last page, using two abstract hooks.
 */
package com.welvoria.ll.git.base_logic.iface

import androidx.viewpager.widget.ViewPager

abstract class DragPageChangeListener(val vp: ViewPager) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {}
    /**
     * Cleared when a drag starts and set on settling and on every idle, so an idle seen with it
     * false means the drag never settled.
     */
    private var isScrolled = false
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> {
                // With one page both checks match index 0 and only onDragLast runs; with no
                // adapter the count falls back to 1, so it also runs for index 0.
                if (vp.currentItem == (vp.adapter?.count ?: 1) - 1 && !isScrolled) {
                    onDragLast()
                } else if (vp.currentItem == 0 && !isScrolled) {
                    onDragFirst()
                }
                isScrolled = true
            }
            ViewPager.SCROLL_STATE_DRAGGING -> {
                isScrolled = false
            }
            ViewPager.SCROLL_STATE_SETTLING -> {
                isScrolled = true
            }
        }
    }

    abstract fun onDragLast()
    abstract fun onDragFirst()
}
