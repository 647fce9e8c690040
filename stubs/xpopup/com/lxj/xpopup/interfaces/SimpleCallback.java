// Stand-in for XPopup 2.x (com.lxj.xpopup): interfaces.SimpleCallback, an XPopupCallback with
// empty defaults whose events also name the popup they come from.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public abstract class SimpleCallback implements XPopupCallback {
    private BasePopupView popupView;

    /** Set by the popup before it reports an event. */
    public void attach(BasePopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public void onCreated() {
        onCreated(popupView);
    }

    @Override
    public void beforeShow() {
        beforeShow(popupView);
    }

    @Override
    public void onShow() {
        onShow(popupView);
    }

    @Override
    public void onDismiss() {
        onDismiss(popupView);
    }

    @Override
    public boolean onBackPressed() {
        return onBackPressed(popupView);
    }

    public void onCreated(BasePopupView popupView) {
    }

    public void beforeShow(BasePopupView popupView) {
    }

    public void onShow(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }

    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
