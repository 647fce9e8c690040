/*
 * Static helpers callable from Java: check reports whether MainServiceHold.ms is set, and the
 * lookup forwards to it, doing nothing when it is null.
 */
package com.quamemex.fq

import com.welvoria.ll.git.base_logic.bean.goods.CourseQuickLookData

class ApiBridge {
    companion object {
        @JvmStatic
        fun check(): Boolean {
            return MainServiceHold.ms != null
        }

        @JvmStatic
        fun getGoodsCoursesInfo(goodsId: String, call: BridgeDataCall<CourseQuickLookData>) {
            MainServiceHold.ms?.getGoodsCoursesInfo(goodsId, call)
        }
    }
}
