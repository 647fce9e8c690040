/*
 * Binds each CleanRecordHistory to one item_que_clear_record_history row, showing its course name
 * and its latest clear time after a fixed label.
 */
package com.quamemex.fq.question.ui.clearrecordhistorylist

import com.quamemex.fq.question.R
import com.welvoria.ll.git.base_logic.bean.question.clear.CleanRecordHistory
import com.welvoria.ll.git.base_logic.ext.formatTime
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class ClearRecordHistoryListAdapter : QuickAdapter<CleanRecordHistory>(R.layout.item_que_clear_record_history) {
    override fun convert(holder: BaseViewHolder, item: CleanRecordHistory?, position: Int) {
        // A null item sets no text, so the row keeps whatever its views already showed.
        item?.let {
            holder.setText(R.id.tvCourseName, item.courseName().nullSafe())
            // When clearTime() is null, the safe call yields null and the template prints the word
            // null after the label.
            holder.setText(R.id.tvClearTime, "最近清除时间：${item.clearTime()?.formatTime()}")
        }
    }
}
