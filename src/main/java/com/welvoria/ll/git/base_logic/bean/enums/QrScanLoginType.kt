/*
 * Integer codes for the steps of a QR-code login: scanned, confirmed, or cancelled.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface QrScanLoginType {
    companion object {
        const val ScanSuc = 1 //扫码成功
        const val Confirm = 2 //确认登录
        const val Cancel = 3 //取消登录
    }
}
