// Stand-in for XPopup 2.x (com.lxj.xpopup): core.DrawerPopupView, content as a full-height drawer on
// the left, or on the right with popupPosition(PopupPosition.Right).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
    }

    /** The frame that holds the drawer's content; its first child is the inflated layout. */
    protected FrameLayout drawerContentContainer;

    @Override
    protected void initPopupContent() {
        drawerContentContainer = (FrameLayout) getPopupContentView();
        super.initPopupContent();
    }

    private boolean right() {
        return popupInfo.popupPosition == PopupPosition.Right;
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams lp) {
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.gravity = right() ? Gravity.END : Gravity.START;
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return right() ? PopupAnimation.TranslateFromRight : PopupAnimation.TranslateFromLeft;
    }
}
