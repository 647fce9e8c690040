/*
 * Makes the grouping list appear endless once it holds more than showMinNum items by reporting
 * Integer.MAX_VALUE rows and wrapping positions, e.g. position 12 over 5 items reads item 2.
 */
package com.quamemex.fq.main.ui.home.adapter

import com.welvoria.ll.git.base_logic.bean.store.GroupingList.GroupingBean

class GroupingListInfiniteAdapter(
    val showMinNum: Int = 2, removeListener: GroupingListAdapter.RemoveListener?
) : GroupingListAdapter(removeListener) {

    override fun getItemCount(): Int = if (data.size > showMinNum) Integer.MAX_VALUE else super.getItemCount()

    override fun getItem(position: Int): GroupingBean? {
        return super.getItem(if (data.size > showMinNum) position % data.size else position)
    }
}
