package com.quamemex.fq.main.listener;

/**
 * 功能描述: 公开课播放页面去购买
 **/

public interface OnBuyCourseListener {
    /**
     * Called from the open-course play page to start a purchase. It carries no course data.
     */
    void goBuy();
}
