/*
 * Integer codes for a course's listing state, with zero unlisted and one listed.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

/**
 *    Desc   : 课程上下架Type
 */
@Keep
interface CoursePauseType {
    companion object {
        const val DEFAULT = 0       // 未上架
        const val PAUSE = 1         // 上架

    }
}
