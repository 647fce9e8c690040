/*
 * Integer codes for the two clearable record kinds; any code other than TIKU gets the LEARN label.
 */
package com.welvoria.ll.git.base_logic.bean.enums

interface ClearRecordType {

    companion object {
        const val TIKU = 1
        const val LEARN = 2

        fun getTypeName(type: Int) : String {
            return if (type == TIKU) {
                "做题"
            } else {
                "学习"
            }
        }
    }

}
