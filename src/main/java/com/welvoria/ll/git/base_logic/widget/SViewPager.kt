/*
 * ViewPager whose swiping can be switched off; while isCanScroll is false it neither intercepts
 * nor handles touches, so child views get them.
 */
package com.welvoria.ll.git.base_logic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SViewPager : ViewPager {
    /**
     * Read on every touch event, so a change takes effect on the next gesture.
     */
    var isCanScroll = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : this(context, null)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (isCanScroll) {
            // An IllegalArgumentException thrown by the parent is printed and treated as not
            // intercepting, rather than crashing.
            return try {
                super.onInterceptTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                false
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (isCanScroll) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    fun toggleLock() {
        isCanScroll = !isCanScroll
    }
}
