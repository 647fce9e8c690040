/*
 * Orders GoodsCategoriesKt items from lowest to highest sort_2 value, for use with sortedWith.
 */
package com.quamemex.fq.other.find.adapters

import com.welvoria.ll.git.base_logic.bean.home.GoodsCategoriesKt

internal object CategorySort2Comparator : Comparator<GoodsCategoriesKt> {
    override  fun compare(o1: GoodsCategoriesKt, o2: GoodsCategoriesKt): Int {
        return o1.sort_2.compareTo(o2.sort_2)
    }
}
