/*
 * Integer codes for a group's formation state, where minus one marks no group or signup at all.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface GroupState {
    companion object {
        const val NO_GROUP = -1          // 无团队及报名
        const val WAIT_GROUP = 0         //待成团
        const val SUC_GROUP = 1          //已成团
    }
}
