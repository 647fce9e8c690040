/*
 * Device and client identifiers, some Int and some String; compare each with a value of the same
 * type.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface DeviceType {
    companion object {
        const val IOS = 1
        const val ANDROID_PHONE = "Android"
        const val ANDROID_PAD = "AndroidPad"
        const val ANDROID_USER = "1"
        const val ANDROID_TIKU = 2
        const val ANDROID_LEARN = 2
    }
}
