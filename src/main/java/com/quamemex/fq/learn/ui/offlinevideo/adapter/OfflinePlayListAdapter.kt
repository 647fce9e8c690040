/*
 * Binds downloaded video resources into list rows, showing each one's playTitle and marking one
 * row as selected. notifySelect moves the selection flag: it clears isSelect on any item that has
 * it and sets it on the given index. It refreshes each changed row, so convert redraws that row's
 * title with its current selected state.
 */
package com.quamemex.fq.learn.ui.offlinevideo.adapter

import android.widget.TextView

import com.quamemex.fq.main.R
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource
import com.welvoria.ll.git.mvvm.extras.getRColor
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter
import com.ruffian.library.widget.RTextView

class OfflinePlayListAdapter : QuickAdapter<NewAliVodDownloadResource>(R.layout.item_offline_list) {

    fun notifySelect(index: Int) {
        // An index at or past itemCount changes nothing, while a negative index clears every
        // selection without setting a new one.
        if (itemCount > index) {
            this.data.forEachIndexed { i, resource ->
                if (resource.isSelect) {
                    resource.isSelect = false
                    notifyItemChanged(i)
                }
                // If the target row was already selected, it is cleared and then set again, so it
                // ends up selected and is notified twice.
                if (index == i) {
                    resource.isSelect = true
                    notifyItemChanged(i)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: NewAliVodDownloadResource?, position: Int) {
        // Background and colours are set again on every bind because view holders are reused
        // between rows.
        holder.itemView.setBackgroundResource(android.R.color.transparent)
        (holder.getView<RTextView>(R.id.tvTitle)).helper.setTextColorNormal(getRColor(com.welvoria.ll.git.base_logic.R.color.color_e0f, context))
        holder.setBackgroundResource(R.id.vLine, com.welvoria.ll.git.base_logic.R.color.color_12f)

        item?.let {
            holder.setText(R.id.tvTitle, it.playTitle())
            (holder.getView<TextView>(R.id.tvTitle)).isSelected = item.isSelect
        }
    }
}
