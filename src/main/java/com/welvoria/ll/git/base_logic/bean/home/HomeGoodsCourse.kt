/*
 * Holds one home-page course entry and turns its nullable prices into display text: curPrice and
 * oldPrice_2 format through StringUtil, while showOldPrice hands both prices to ExtUtils.
 */
package com.welvoria.ll.git.base_logic.bean.home

import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.utils.ExtUtils
import com.welvoria.ll.git.base_logic.utils.StringUtil
import com.welvoria.ll.git.mvvm.extras.getRString

/**
 * 课程对象
 */
data class HomeGoodsCourse(
    val backImg: String?,
    val desp: String?,
    val goodsId: String?,
    val hot: Int?,
    val hotStr: String?,
    val id: Int?,
    val isGroup: Int?,
    val isNew: Int?,
    val labels: List<CourseLabel>?,
    val longName: String?,
    val nowPrice: Double?,
    val oldPrice: Double?,
    val sale: Any?,
    val seenum: Int?,
    val shareMoney: Int?,
    val skuStockCount: Any?,
    val type: Int?
) {
    /**
     * A null nowPrice or exactly 0.0 yields the free_of_charge string resource instead of a price.
     */
    val curPrice: String get() {
        return if (nowPrice != null && nowPrice != 0.0) {
            StringUtil.loseZeroAppendRmb(nowPrice!!)
        } else {
            getRString(R.string.free_of_charge)
        }
    }

    /**
     * A null, zero or negative oldPrice gives an empty string, so no zero price is shown.
     */
    val oldPrice_2: String get() {
        return if (oldPrice != null && oldPrice > 0) {
            StringUtil.loseZeroAppendRmb(oldPrice!!)
        } else ""
    }

    /**
     * Whether to show the old price is decided by ExtUtils from both raw prices.
     */
    fun showOldPrice(): Boolean {
        return ExtUtils.showOldPrice(oldPrice, nowPrice)
    }

    /**
     * 课程标签
     */
    data class CourseLabel(
        val createTime: Int?,
        val goodsId: String?,
        val id: Int?,
        val labelId: String?,
        val labelName: String?
    )
}
