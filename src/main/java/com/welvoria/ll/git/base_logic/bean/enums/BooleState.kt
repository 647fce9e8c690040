/*
 * Integer codes for a three-way option, where zero means not yet set rather than no.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface BooleState {
    companion object {
        /**
         * 设置选项
         */
        const val NO_SET = 0       //未设置
        const val YES = 1         //是
        const val NO = 2          //否

    }
}
