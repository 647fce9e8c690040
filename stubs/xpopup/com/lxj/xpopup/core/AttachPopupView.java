// Stand-in for XPopup 2.x (com.lxj.xpopup): core.AttachPopupView, content next to the atView given to
// the builder (below it, or on the side popupPosition names); centred when there is none.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams lp) {
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.setMargins(0, 0, 0, 0);
        // With no atView the content is centred here, unlike XPopup's AttachPopupView, which
        // throws when show() finds no atView.
        if (popupInfo.atView == null) {
            lp.gravity = Gravity.CENTER;
            return;
        }
        int[] at = new int[2];
        popupInfo.atView.getLocationOnScreen(at);
        int w = XPopupUtils.getWindowWidth(getContext()), h = XPopupUtils.getWindowHeight(getContext());
        PopupPosition position = popupInfo.popupPosition == null ? PopupPosition.Bottom : popupInfo.popupPosition;
        switch (position) {
            case Top:
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                lp.leftMargin = at[0];
                lp.bottomMargin = h - at[1];
                break;
            case Left:
                lp.gravity = Gravity.TOP | Gravity.END;
                lp.rightMargin = w - at[0];
                lp.topMargin = at[1];
                break;
            case Right:
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.leftMargin = at[0] + popupInfo.atView.getWidth();
                lp.topMargin = at[1];
                break;
            default:
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.leftMargin = at[0];
                lp.topMargin = at[1] + popupInfo.atView.getHeight();
                break;
        }
    }
}
