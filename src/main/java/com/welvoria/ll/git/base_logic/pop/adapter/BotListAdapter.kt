/*
 * Renders each option string into the tvOpt view of one list row.
 */
package com.welvoria.ll.git.base_logic.pop.adapter

import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class BotListAdapter : QuickAdapter<String>(R.layout.item_pop_bot_list) {
    override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
        // A null item appears as the text "null", because toString() is called on the nullable
        // value.
        holder.setText(R.id.tvOpt, item.toString())
    }
}
