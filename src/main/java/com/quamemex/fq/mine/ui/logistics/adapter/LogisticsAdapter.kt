/*
 * Fills one item_logistics row per logistics item. It shows courseware, name with phone, the
 * address label followed by province, city, area and street, and courier name with tracking
 * number.
 */
package com.quamemex.fq.mine.ui.logistics.adapter

import com.quamemex.fq.main.R
import com.welvoria.ll.git.base_logic.bean.mine.LogisticsItem
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class LogisticsAdapter : QuickAdapter<LogisticsItem>(R.layout.item_logistics) {
    override fun convert(holder: BaseViewHolder, item: LogisticsItem?, position: Int) {
        // Runs on every bind so the host can receive taps on llLogisticsDetails.
        addChildClickViewIds(R.id.llLogisticsDetails)
        // A null item sets no text on the row.
        item?.apply {
           holder.setText(R.id.tvCourseware, courseware.nullSafe())
            holder.setText(R.id.tvUserInfo, "$name  $phone")
            holder.setText(R.id.tvAddress, "地址：${provinceName}${cityName}${areaName}$address")
            holder.setText(R.id.tvCourier, "$expressName  $expressNo")
        }
    }

}
