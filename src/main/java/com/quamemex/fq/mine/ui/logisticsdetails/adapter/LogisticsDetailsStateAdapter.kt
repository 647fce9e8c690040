/*
 * Draws a vertical logistics timeline in which each row may show a tag icon, a status and a time.
 * Connector lines above and below each row join it to its neighbours. Known tags pick their icon
 * by index from the two parallel lists. Unknown tags fall back to the first icon. Only the first
 * tagged row in data is marked selected.
 */
package com.quamemex.fq.mine.ui.logisticsdetails.adapter

import android.widget.ImageView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.quamemex.fq.main.R
import com.welvoria.ll.git.base_logic.bean.mine.LogisticsState
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder

class LogisticsDetailsStateAdapter : BaseDelegateAdapter<LogisticsState>(
    LinearLayoutHelper(), R.layout.item_logistics_details_state
) {
    /**
     * tagList and drawableArr pair by index and must stay the same length and order; for example,
     * "运输中" at index 1 uses sel_logistics_transport_bg.
     */
    private val tagList = listOf("已下单", "运输中", "派送中", "已签收")
    private val drawableArr = listOf(
        R.drawable.sel_logistics_order_bg,
        R.drawable.sel_logistics_transport_bg,
        R.drawable.sel_logistics_send_bg,
        R.drawable.sel_round_select_bg,
    )

    override fun convert(holder: BaseViewHolder, item: LogisticsState?, position: Int) {
        val dimenPx = getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_18)
        // Only the first row gets top padding and only the last gets bottom padding, so a
        // single-row list gets both.
        holder.itemView.setPadding(0, if (position == 0) dimenPx else 0, 0,
            if (position == itemCount - 1) dimenPx else 0)

        val tag = item?.tag
        // The connector lines are hidden at the ends of the timeline. With 3 items, row 0 shows
        // only the bottom line, row 1 shows both and row 2 shows only the top line. A single item
        // shows neither.
        holder.setVisible(R.id.vLineTop, (position != 0 && itemCount > 1))
        holder.setVisible(R.id.vLineBot, (position != itemCount - 1 && itemCount > 1))
        holder.setVisible(R.id.ivIcon, !tag.isEmpty())
        holder.setGone(R.id.tvTag, tag.isEmpty())
        holder.setGone(R.id.tvState, item?.status.isEmpty())
        holder.setGone(R.id.tvTime, item?.time.isEmpty())
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        if (!tag.isEmpty()) {
            holder.setText(R.id.tvTag, tag)
            if (tagList.contains(tag)) {
                ivIcon.setImageResource(drawableArr[tagList.indexOf(tag)])
            } else {
                ivIcon.setImageResource(drawableArr[0])
            }

            // This scans the whole list on every bind. With tags [null, "运输中", "已下单"], only row 1
            // is selected.
            ivIcon.isSelected = data.indexOfFirst { !it.tag.isEmpty() } == position
        }
        if (!item?.status.isEmpty()) {
            holder.setText(R.id.tvState, item?.status)
        }
        if (!item?.time.isEmpty()) {
            holder.setText(R.id.tvTime, item?.time)
        }
    }
}
