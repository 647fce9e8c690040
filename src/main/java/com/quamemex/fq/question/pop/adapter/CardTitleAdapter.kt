/*
 * Shows a single header row with the title passed at construction; the list item is ignored, and a
 * null title shows as empty text.
 */
package com.quamemex.fq.question.pop.adapter

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.quamemex.fq.question.R
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder

class CardTitleAdapter(val title: String?) : BaseDelegateAdapter<String>(
    SingleLayoutHelper(),
    R.layout.item_card_title,
    1
) {

    override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
        holder.setText(R.id.tvTitle,
            title ?: "")
    }

}
