// Stand-in for XPopup 2.x (com.lxj.xpopup): interfaces.XPopupCallback, told of a popup's life
// (created, before show, shown, dismissed) and asked first about the back key.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void beforeShow();

    void onShow();

    void onDismiss();

    /** true: the callback handled the back key and the popup stays. */
    boolean onBackPressed();
}
