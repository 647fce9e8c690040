package com.quamemex.fq.main.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.quamemex.fq.main.listener.OnMyGestureDetectorListener;

/**
 * ViewPager of the tab screens: pages change only through setCurrentItem (the tab bar), not by
 * swiping; touch moves over the pages are reported to the OnMyGestureDetectorListener
 * (onScroll(false) while the finger moves, onScroll(true) when it is lifted).
 */
public class CustomViewPager extends ViewPager {
    private OnMyGestureDetectorListener onMyGestureDetectorListener;
    /**
     * Tracks whether the finger moved, so a plain tap never reports onScroll(true).
     */
    private boolean moved;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMyGestureDetectorListener(OnMyGestureDetectorListener listener) {
        this.onMyGestureDetectorListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a listener, events pass through untouched.
        if (onMyGestureDetectorListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    moved = true;
                    // This is called for every move event, so many times in one gesture.
                    onMyGestureDetectorListener.onScroll(false);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture, for example one a parent takes over, also ends the
                    // scroll.
                    if (moved) onMyGestureDetectorListener.onScroll(true);
                    moved = false;
                    break;
                default:
                    break;
            }
        }
        // Events always reach super, so the pages' own views still get their touches.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves swipes to the page content, so the pager never turns pages by
        // touch.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The pager consumes no touch itself; this is why swiping cannot change the page.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Always jumps without animation. The two-argument setCurrentItem is not overridden and
        // still animates if called directly.
        super.setCurrentItem(item, false);
    }
}
