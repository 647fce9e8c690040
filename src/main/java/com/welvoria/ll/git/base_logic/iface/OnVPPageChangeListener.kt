package com.welvoria.ll.git.base_logic.iface

import androidx.viewpager.widget.ViewPager

/**
 * 监听页面滑动
 */
interface OnVPPageChangeListener : ViewPager.OnPageChangeListener {
    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    override fun onPageSelected(position: Int) {}

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when the pager is automatically settling to the current page,
     * or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see ViewPager.SCROLL_STATE_IDLE
     *
     * @see ViewPager.SCROLL_STATE_DRAGGING
     *
     * @see ViewPager.SCROLL_STATE_SETTLING
     */
    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Called when the current page is scrolled, as a result of a touch gesture.
     *
     * @param position The page position that is currently at the center of the screen.
     * @param positionOffset The offset of the page at the center of the screen as a percentage,
     * the combination of `position` and `positionOffset` can be used to quickly determine
     * the current dimensions of the sliding indicator view.
     * @param positionOffsetPixels The number of pixels offset of the current center screen page.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
