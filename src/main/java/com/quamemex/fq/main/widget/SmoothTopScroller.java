/*
 * Vertical smooth scrolls run with this scroller stop with the target item's top aligned to the
 * list's top.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SmoothTopScroller extends LinearSmoothScroller {
    public SmoothTopScroller(Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
