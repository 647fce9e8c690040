/*
 * Shows the system notice as a single block in a vlayout list. A tap opens message detail, and the
 * close icon is exposed as a child click. An empty notice is not removed; its row collapses to
 * zero height and zero top margin.
 */
package com.quamemex.fq.other.find.adapters

import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.quamemex.fq.main.R
import com.quamemex.fq.main.utils.ARouterUtils
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder

/**
 *系统公告
 */
class SystemNoticeAdapter() :
    BaseDelegateAdapter<String>(SingleLayoutHelper(), R.layout.layout_home_system_notice, 1) {
    override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
        // Registers ivClose so the adapter's child click listener receives its taps.
        addChildClickViewIds(R.id.ivClose)
        holder.itemView.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                ARouterUtils.gotoMessageDetailActivity(6)
            }
        }
        holder.setText(R.id.tvSystemNotice, item.nullSafe())
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.setMargins(
                leftMargin,
                if (item.isEmpty()) 0 else getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_6),
                rightMargin,
                bottomMargin
            )
            // A non-empty notice gets a dp_40 height and a dp_6 top gap.
            height = if (item.isEmpty()) 0 else getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_40)
        }
    }
}
