/*
 * Declares a provider contract, found through the router, which other modules call to drive the
 * Flutter pages.
 */
package com.welvoria.ll.git.base_logic.feature.lib_flutter

import com.alibaba.android.arouter.facade.template.IProvider

interface FlutterService : IProvider {
    // 跳转Flutter的主页面
    fun jumpMainFlutter()

    //关闭Flutter的主页面
    fun finishMainFlutter()

    fun startMeiQia()
}
