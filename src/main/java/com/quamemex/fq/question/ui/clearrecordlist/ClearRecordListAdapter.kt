/*
 * Binds each clear record to a row showing the course name and, when relevant, the last clear
 * time, with the row's enabled state following canClean.
 */
package com.quamemex.fq.question.ui.clearrecordlist

import com.quamemex.fq.question.R
import com.welvoria.ll.git.base_logic.bean.question.clear.ClearRecordBean
import com.welvoria.ll.git.base_logic.ext.formatTime
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class ClearRecordListAdapter : QuickAdapter<ClearRecordBean>(R.layout.item_que_clear_record) {


    override fun convert(holder: BaseViewHolder, item: ClearRecordBean?, pos: Int) {
        item?.apply {
            holder.setText(R.id.tvCourseName,courseName().nullSafe())
            // Hides the time when it is null or 0, or when the course can be cleared again; for
            // example, clearTime 0 hides it whatever canClean returns.
            holder.setGone(R.id.tvClearTime, clearTime() == null || clearTime() == 0L || canClean())
            holder.setText(R.id.tvClearTime, "最近清除时间：${clearTime()?.formatTime()}")
            holder.setEnabled(R.id.tvCourseName,canClean())
            holder.setEnabled(R.id.tvGoClear,canClean())
        }
    }
}
