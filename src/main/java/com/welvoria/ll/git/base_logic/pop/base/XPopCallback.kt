/*
 * Gives empty default bodies to beforeShow, onCreated, onShow and onDismiss, and a false-returning
 * onBackPressed, so implementers override only what they need.
 */
package com.welvoria.ll.git.base_logic.pop.base

import com.lxj.xpopup.interfaces.XPopupCallback

interface XPopCallback : XPopupCallback {
    override fun beforeShow() {
    }

    override fun onCreated() {
    }

    override fun onShow() {
    }

    override fun onDismiss() {
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
