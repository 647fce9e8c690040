package com.quamemex.fq.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView whose descendants tagged "sticky" stay pinned at its top once they are
 * scrolled up to it (a goods page's tab bar, for example).
 */
public class StickyNestedScrollView extends NestedScrollView {
    private static final String STICKY_TAG = "sticky";

    public StickyNestedScrollView(Context context) {
        super(context);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() > 0) pinStickyViews(getChildAt(0), t);
    }

    private void pinStickyViews(View view, int scrollY) {
        if (STICKY_TAG.equals(view.getTag())) {
            int top = topInScrollContent(view);
            view.setTranslationY(Math.max(0, scrollY - top));
            // A little Z draws it over its siblings without moving it among them; too little
            // for a visible shadow.
            view.setTranslationZ(0.01f);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                pinStickyViews(group.getChildAt(i), scrollY);
            }
        }
    }

    private int topInScrollContent(View view) {
        int top = view.getTop();
        View parent = (View) view.getParent();
        while (parent != null && parent != this && parent.getParent() != this) {
            top += parent.getTop();
            parent = (View) parent.getParent();
        }
        return top;
    }
}
