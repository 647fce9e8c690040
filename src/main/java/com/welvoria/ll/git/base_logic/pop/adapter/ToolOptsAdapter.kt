/*
 * Binds each option string into the row's text view and stretches that view to the parent's width;
 * a null item shows as empty text.
 */
package com.welvoria.ll.git.base_logic.pop.adapter

import android.view.ViewGroup
import android.widget.TextView

import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class ToolOptsAdapter : QuickAdapter<String>(R.layout.item_pop_tool) {
    override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
        holder.getView<TextView>(R.id.tvOpt).apply {
            layoutParams.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // The changed params object is assigned back to the view so it picks up the new
                // width.
                this@apply.layoutParams = this
            }
        }

        holder.setText(R.id.tvOpt, item ?: "")
    }
}
