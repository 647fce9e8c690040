/*
 * Carries a single navigation index as a mutable value object, with no range check on the index.
 */
package com.quamemex.fq.main.evenBus;

public class NavigationBus {
    private int navIndex;

    public NavigationBus(int navIndex) {
        this.navIndex = navIndex;
    }

    public int getNavIndex() {
        return navIndex;
    }

    public void setNavIndex(int navIndex) {
        this.navIndex = navIndex;
    }
}
