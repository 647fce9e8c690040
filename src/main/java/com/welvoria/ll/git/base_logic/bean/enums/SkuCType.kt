/*
 * Integer codes for a group-buy purchase: one opens a group, two joins one.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface SkuCType {
    companion object {
        const val CREATE_GROUP = 1          //开团
        const val JOIN_GROUP = 2          //参团
    }
}
