/*
 * Gathers the popup size limits in one place: max height is the app screen height and max width is
 * the window width, both read through XPopupUtils.
 */
package com.welvoria.ll.git.base_logic.pop.base

import android.content.Context

import com.lxj.xpopup.util.XPopupUtils

class PopUtils {
    companion object {
        /** 弹窗最大高度*/
        fun getMaxHeight(context: Context): Int {
            return XPopupUtils.getAppScreenHeight(context)
        }

        /** 弹窗最大宽度*/
        fun getMaxWidth(context: Context): Int {
            return XPopupUtils.getWindowWidth(context)
        }
    }
}
