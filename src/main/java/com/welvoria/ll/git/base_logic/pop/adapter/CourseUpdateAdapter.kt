/*
 * Binds each course update log row: a tag line with the date and version description, and the log
 * content rendered as HTML in a rich text view. A null item leaves the row's views untouched.
 */
package com.welvoria.ll.git.base_logic.pop.adapter

import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.bean.app.CourseUpdateLog
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.utils.TimeUtil
import com.welvoria.ll.git.base_logic.widget.RichTextView
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class CourseUpdateAdapter : QuickAdapter<CourseUpdateLog>(R.layout.item_course_update) {
    override fun convert(holder: BaseViewHolder, item: CourseUpdateLog?, position: Int) {
        item?.apply {
            // createTime is taken as seconds and multiplied by 1000 before formatting as a
            // year-month-day date, so 86400 becomes 86400000 ms; a null createTime shows a fixed
            // fallback label instead.
            val time = createTime?.run { TimeUtil.get().format(this * 1000L, "yyyy年MM月dd日") } ?: "未知时间"
            holder.setText(R.id.tvTag, time + "   " + updateVersionDesp.nullSafe(""))
            with(holder.getView<RichTextView>(R.id.tvLogs)) {
                setHtml(content.nullSafe())
            }
        }

    }
}
