/*
 * Opens and closes the app's main Flutter page, whose page name is taken from the app package.
 */
package com.welvoria.git.flutter_merge_tg.routers

import com.welvoria.git.flutter_merge_tg.ext.finishFlutter
import com.welvoria.git.flutter_merge_tg.ext.jumpFlutter
import com.welvoria.git.flutter_merge_tg.ui.MainFlutterActivity
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.common.utils.LifecycleUtils

/**
 *  描述：统一跳转路由
 */
object FlutterRouter {

    /**
     * Recomputed and logged on every read as the text after the last dot, so a package ending in
     * ".shop" gives "shop"; with no dot, the whole package is used.
     */
    private val indexPage: String
        get() = AppConfig.getApp().getPackage().run {
            substring(lastIndexOf(".") + 1).apply {
                LogUtils.e("FlutterRouter indexPage=$this")
            }
        }


    fun jumpMainFlutter() {
        // Opening is skipped when MainFlutterActivity is already tracked.
        if (!LifecycleUtils.containsActivity(MainFlutterActivity::class.java)) {
            jumpFlutter(indexPage)
        }
    }

    fun finishMainFlutter() {
        finishFlutter(indexPage)
    }

}
