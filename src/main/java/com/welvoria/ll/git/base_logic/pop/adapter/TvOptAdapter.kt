/*
 * Binds each string into the row's tvOpt text view, passing an empty-string default to nullSafe so
 * a null item still sets text.
 */
package com.welvoria.ll.git.base_logic.pop.adapter

import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class TvOptAdapter : QuickAdapter<String>(R.layout.item_tv_opt) {
    override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
        holder.setText(R.id.tvOpt, item.nullSafe(""))
    }
}
