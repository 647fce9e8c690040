/*
 * Codes for whether a course can be watched; zero means not open.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface OpenCourseType {
    companion object {
        const val DEFAULT = 0       // 未公开(无法看)
        const val OPEN = 1          // 公开（可看）
    }
}
