package com.welvoria.ll.git.base_logic.bean.learn

/**
 * The goods a course is sold as: what the buy and share buttons of the player pages open.
 */
data class GoodSimpleInfo(
    var goodsId: String? = null,
    var skuId: String? = null,
    var title: String? = null,
    var image: String? = null,
)
