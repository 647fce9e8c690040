/*
 * Shows each line of command output as plain text in one item_cmd_result row, passing a null item
 * through nullSafe rather than raw.
 */
package com.quamemex.fq.other.ui.netcheck.adapter

import com.quamemex.fq.other.R
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class CmdResultAdapter : QuickAdapter<String>(R.layout.item_cmd_result) {
    override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
        holder.setText(R.id.tvResult, item.nullSafe())
    }
}
