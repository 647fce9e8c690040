/*
 * Binds each asked-question item into a row: its title, a bold-prefixed question text taken from
 * the item's entry list, the time of the last entry, and a state label whose text and
 * selected/enabled flags follow the state code.
 */
package com.quamemex.fq.question.ui.askquestionlist.adapter

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.widget.TextView
import com.binaryfork.spanny.Spanny
import com.quamemex.fq.question.R
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskLstItemBean
import com.welvoria.ll.git.base_logic.ext.formatTime
import com.welvoria.ll.git.mvvm.extras.getRString
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter
import com.ruffian.library.widget.RTextView

class AskQuestionListAdapter : QuickAdapter<QuestionAskLstItemBean>(R.layout.item_ask_question_list) {
    override fun convert(holder: BaseViewHolder, item: QuestionAskLstItemBean?, position: Int) {
        // A null item returns early and leaves the row's views as they were.
        item ?: return
        holder.setText(R.id.tvTitle, item.title ?: "")
        val tvAskContent = holder.getView<TextView>(R.id.tvAskContent)
        // findLast takes the newest entry of type 0, so for types [0, 1, 0] the third entry's
        // content is shown; a null list or no type-0 entry gives an empty string.
        val askContent = item.list?.findLast { it.type == 0 }?.content ?: ""
        tvAskContent.text = Spanny("问题：",StyleSpan(Typeface.BOLD)).append(askContent)
        // The time comes from the last entry of any type, which can be a different entry from the
        // one used for the question text.
        holder.setText(R.id.tvTime, item.list?.lastOrNull()?.let { it.dateTime.formatTime() } ?: "")
        val tvAnswerState = holder.getView<RTextView>(R.id.tvAnswerState)
        // Both flags are reset before the when because rows are reused, so a row last bound as
        // state 1 or 3 would otherwise keep selected or disabled.
        tvAnswerState.isSelected = false
        tvAnswerState.isEnabled = true
        when(item.state){
            1 -> {
                tvAnswerState.text = "已回答"
                tvAnswerState.isSelected = true
            }
            2 -> {
                tvAnswerState.text = "未回答"
            }
            3 -> {
                tvAnswerState.text = "追问中"
                tvAnswerState.isEnabled = false
            }
            else -> {
                // Any state value other than 1, 2 or 3 shows the default string resource, with the
                // flags left at their reset values.
                tvAnswerState.setText(item.getRString(com.welvoria.ll.git.base_logic.R.string.default_string))
            }
        }
    }

}
