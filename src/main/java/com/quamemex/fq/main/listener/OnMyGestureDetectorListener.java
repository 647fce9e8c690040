package com.quamemex.fq.main.listener;

/**
 * Scroll callback whose flag tells whether the finger has been lifted.
 */
public interface OnMyGestureDetectorListener {

    void onScroll(boolean isLiftFinger);
}
