// Stand-in for XPopup 2.x (com.lxj.xpopup): enums.PopupStatus.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Showing, Show, Dismissing, Dismiss
}
