/*
 * Integer codes for the client OS: zero for iOS, one for Android.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface SourceType {
    companion object {
        const val IPHONE = 0               //苹果系统
        const val ANDROID = 1              //安卓系统
    }
}
