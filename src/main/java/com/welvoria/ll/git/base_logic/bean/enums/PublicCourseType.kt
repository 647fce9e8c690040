/*
 * A single code, one, marking a public course as selected.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface PublicCourseType {
    companion object {
        const val PUBLIC = 1    //公开课被选中的
    }
}
