/*
 * Holds one page of recommended goods: paging counters around a results list whose entries carry
 * prices, flags and labels. Every field is nullable, so readers must handle missing values.
 */
package com.welvoria.ll.git.base_logic.bean.store

import com.welvoria.ll.git.base_logic.utils.ExtUtils

data class RecommendGoodsData(
    val end: Int?,
    val hasNext: Any?,
    val page: Int?,
    val results: List<RecommendGoods>?,
    val size: Int?,
    val start: Int?,
    val totalElements: Int?,
    val totalPages: Int?
) {
    data class RecommendGoods(
        val backImg: String?,
        val desp: String?,
        val goodsId: String?,
        val hot: Int?,
        val hotStr: String?,
        val id: Int?,
        val isGroup: Int?,
        val isNew: Int?,
        val labels: List<Label>?,
        val longName: String?,
        val nowPrice: Double?,
        val oldPrice: Double?,
        val sale: Any?,
        val seenum: Int?,
        val shareMoney: Int?,
        val skuStockCount: Any?,
        val skus: List<Any?>?,
        val type: Int?
    ){
        /**
         * Leaves the decision to ExtUtils.showOldPrice, passing oldPrice first and nowPrice
         * second; either may be null.
         */
        fun showOldPrice(): Boolean {
            return ExtUtils.showOldPrice(oldPrice,nowPrice)
        }
        /**
         * Each label repeats the goodsId of the goods it belongs to.
         */
        data class Label(
            val createTime: Int?,
            val goodsId: String?,
            val id: Int?,
            val labelId: String?,
            val labelName: String?
        )
    }
}
