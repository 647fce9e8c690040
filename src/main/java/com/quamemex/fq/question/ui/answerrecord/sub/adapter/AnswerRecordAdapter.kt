/*
 * Binds each row of the answer-record list, whose items can be finished records or unfinished
 * answers. The item's runtime type decides which text fields are filled and which of the two
 * areas, the stats block or the unfinished count, is visible; the mode then chooses the icon.
 */
package com.quamemex.fq.question.ui.answerrecord.sub.adapter

import com.quamemex.fq.question.R
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.ext.format
import com.welvoria.ll.git.base_logic.ext.formatTime
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

/**
 * 答题记录列表
 */

class AnswerRecordAdapter : QuickAdapter<Any>(R.layout.item_answer_record) {

    override fun convert(holder: BaseViewHolder, item: Any?, position: Int) {
        item?.run {
            // These defaults remain for an item of any other type: mode 1 hides the icon, and a
            // true flagHistory shows the stats block.
            var mode: Int = 1
            var title: String = ""
            var time: Long = 0
            var flagHistory = true
            when (this) {
                is UserCourseLog.History -> {
                    mode = this.trainingMode
                    title = this.examName
                    //答题统计
                    holder.setText(R.id.tvCorrectCount, "答对${this.correctCount}道")
                    holder.setText(R.id.tvCorrectRate, "正确率${this.correctRate}%")
                    holder.setText(R.id.tvSumScore, "得分${this.totalScore.format()}分")
                    time = this.submitTime
                }
                is UserCourseLog.UnCompleteAnswer -> {
                    mode = this.trainingMode
                    title = this.examName
                    flagHistory = false
                    holder?.setText(R.id.tvUnCompleteCount, "已完成${this.achievement}道")
                    time = this.submitTime
                }
            }
            // Mode 2 gets the error-questions image and any other mode gets the collection image,
            // which the next line only leaves visible for mode 3.
            holder?.setBackgroundResource(R.id.vIcon, if (mode == 2) R.mipmap.ic_error_questions else R.mipmap.ic_collection_questions)
            holder?.setGone(R.id.vIcon, mode != 2 && mode != 3)//2错题 3收藏
            holder?.setText(R.id.tvTitle, title)
            // The two areas are toggled in opposite directions so exactly one shows; for example,
            // an UnCompleteAnswer sets flagHistory to false, hiding llHistory and showing
            // tvUnCompleteCount.
            holder?.setGone(R.id.llHistory, !flagHistory)
            holder?.setGone(R.id.tvUnCompleteCount, flagHistory)
            holder?.setText(R.id.tvTime, time.formatTime())
        }
    }
}
