/*
 * Fills a vlayout single-item section with the item_view_space layout and shows the mutable
 * noMoreTip text in tv_noMore.
 */
package com.welvoria.ll.git.mvvm

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder

class SpaceAdapter(var noMoreTip: String?) : BaseDelegateAdapter<String>(
    SingleLayoutHelper(),
    R.layout.item_view_space, 1
) {
    override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
        // The bound item is ignored, and a null tip shows as empty text.
        holder.setText(R.id.tv_noMore, noMoreTip ?: "")
    }
}
