package com.quamemex.fq.main.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the visible height of the window that holds the given view and tells the listener when
 * the soft keyboard comes up (the visible area shrinks by more than a quarter of the view's root
 * height) or goes away again.
 */
public class KeyboardChangeHelper {
    private final View rootView;
    private boolean keyboardShown;

    public interface OnKeyboardShowListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    public KeyboardChangeHelper(View view) {
        // The window's root is used so the height compared is the whole window's, whatever view
        // was passed in.
        this.rootView = view.getRootView();
    }

    public void addOnKeyboardShowListener(final OnKeyboardShowListener listener) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = rootView.getHeight();
                // For example, a 2000 px root with a 1200 px visible frame hides 800 px, more than
                // 500 px, so the keyboard counts as shown. Before the first layout the height is 0
                // and the keyboard counts as hidden.
                boolean shown = height > 0 && height - r.height() > height / 4;
                // Callbacks fire only on a change, so repeated layout passes do not repeat them.
                // The start state is hidden, so an initial hidden state is not reported.
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    if (shown) {
                        listener.onKeyboardShow();
                    } else {
                        listener.onKeyboardHide();
                    }
                }
            }
        });
    }
}
