package com.quamemex.fq.mine.ui.logisticsdetails.adapter

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.quamemex.fq.main.R
import com.welvoria.ll.git.base_logic.bean.mine.LogisticsDetails
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder

/**
 * Binds one header item showing the carrier name and waybill number, each prefixed with its
 * Chinese label and passed through nullSafe. It also registers tvCopy so the host can react to
 * taps on it.
 */
class LogisticsDetailsTopAdapter : BaseDelegateAdapter<LogisticsDetails>(
    SingleLayoutHelper(),
    R.layout.layout_logistics_details_top,
    1
) {
    override fun convert(holder: BaseViewHolder, item: LogisticsDetails?, position: Int) {
        // tvCopy is registered on every bind, so the host's child-click listener receives taps on
        // it.
        addChildClickViewIds(R.id.tvCopy)
        item?.run {
            holder.setText(R.id.tvExpressName, "承运人：${expressName.nullSafe()}")
            holder.setText(R.id.tvExpressNo, "运单号：${expressNo.nullSafe()}")
        }
    }
}
