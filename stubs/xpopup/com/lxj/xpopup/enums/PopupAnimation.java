// Stand-in for XPopup 2.x (com.lxj.xpopup): enums.PopupAnimation, how a popup's content enters and leaves.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter, ScrollAlphaFromTop, TranslateAlphaFromBottom, TranslateFromLeft, TranslateFromRight,
    TranslateFromTop, TranslateFromBottom, NoAnimation
}
