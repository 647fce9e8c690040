package com.quamemex.fq.main.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * For full-screen pages, where adjustResize does not shrink the content: keeps the content view's
 * height equal to the area the soft keyboard leaves visible, so the input box stays above it.
 */
public class SoftKeyInputHidWidget {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    /**
     * No reference is kept. The layout listener registered in the constructor holds the instance
     * for as long as the view tree lives.
     */
    public static void assistActivity(Activity activity) {
        new SoftKeyInputHidWidget(activity);
    }

    private SoftKeyInputHidWidget(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // This must run after setContentView; otherwise there is no child and this returns null.
        // The cast below holds because the parent is a FrameLayout.
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge of the visible frame is used, not its height, so space above it such as
        // the status bar still counts as usable. Example: root 2000 px, keyboard top at 1100 px:
        // the difference is 900 px, more than 500 px, so the content becomes 1100 px tall.
        int usableHeightNow = r.bottom;
        // requestLayout below starts another layout pass. Without this check each pass would
        // resize again and loop.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // The quarter threshold keeps smaller changes, such as a navigation bar, from being
            // taken for the keyboard.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
