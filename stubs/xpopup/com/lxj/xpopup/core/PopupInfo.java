// Stand-in for XPopup 2.x (com.lxj.xpopup): core.PopupInfo, the options an XPopup.Builder sets on a
// popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean isDestroyOnDismiss = false;
    public boolean enableDrag = true;
    public int navigationBarColor = 0;
    public int maxWidth;
    public int maxHeight;
    public View atView;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
    public int animationDuration = 250;
}
