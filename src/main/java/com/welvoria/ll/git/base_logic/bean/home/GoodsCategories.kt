/*
 * Describes a tree of goods categories: each node can nest child nodes in items and refers upward
 * through the parentId string. Every field is nullable and most default to null.
 */
package com.welvoria.ll.git.base_logic.bean.home

/**
 * 商品分类
 */
data class GoodsCategoriesKt(
    val categoryName: String?,
    val iconAndroidXxhdpi: Any?,
    val categoryIcon: String? = null,
    val categoryId: String? = null,
    val desp: Any? = null,
    val iconAndroid: Any? = null,
    val iconIos2x: Any? = null,
    val iconIos3x: Any? = null,
    val iconWeb1: Any? = null,
    val iconWeb2: String? = null,
    val iconsAndroid: Any? = null,
    val iconsAndroidXxhdpi: Any? = null,
    val iconsIos2x: Any? = null,
    val iconsIos3x: Any? = null,
    val iconsWeb1: String? = null,
    val iconsWeb2: String? = null,
    val id: Int? = null,
    val items: List<GoodsCategoriesKt>? = null,//子分类
    val parentId: String? = null,//父ids
    val sort: Int? = null,
    val sortNum: Int? = null,
    val state: Int? = null,
    val view: Int? = null //是否展示 1展示
) {
    /**
     * True only when view is exactly 1; a null or any other value means hidden.
     */
    fun needShow(): Boolean {
        return view != null && view == 1
    }

    /**
     * A null sort reads as 0; for example sort = null gives 0 and sort = 5 gives 5.
     */
    val sort_2: Int get() {
        return sort ?: 0
    }
}
