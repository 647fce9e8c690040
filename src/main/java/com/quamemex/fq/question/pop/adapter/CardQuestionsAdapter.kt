/*
 * Renders an answer card as a six-column grid of numbered cells, one per UserExamLog.Question,
 * choosing each cell's look from the constructor flags and that question's answer state.
 */
package com.quamemex.fq.question.pop.adapter

import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.quamemex.fq.question.R
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.ruffian.library.widget.RTextView

class CardQuestionsAdapter(
    val startIndex: Int,
    val curIndex: Int,
    val cardShowError: Boolean,
    val isLikeCollect:Boolean,
    val showMarkFlag: Boolean
) : BaseDelegateAdapter<UserExamLog.Question>(
    GridLayoutHelper(6).apply { setAutoExpand(false) },
    R.layout.item_card_question
) {

    override fun convert(holder: BaseViewHolder, item: UserExamLog.Question?, position: Int) {
        item?.let {
            // The error view is used only when cardShowError is set outside collect mode; every
            // other flag combination shows the normal numbered cell.
            val isNormalType =if (cardShowError && !isLikeCollect) false else true
            holder.setGone(R.id.tvNormalSort, !isNormalType)
            holder.setGone(R.id.tvOtherSort, isNormalType)
            holder.setGone(R.id.ivMarkFlag, !showMarkFlag || 0.toShort() == it.markFlag)
            if (isNormalType) {
                holder.getView<RTextView>(R.id.tvNormalSort).run {
                    // Numbers continue from startIndex, so with startIndex 20 and position 0 the
                    // cell reads 21.
                    text = (startIndex + position + 1).toString()

                    if(isLikeCollect){//搜藏模式下背景
                        isSelected = false
                    }else{
                        // Answered questions get the selected background, except the current one,
                        // which shows the pressed state instead.
                        isSelected = it.isAnswer && position != curIndex //刷题模式背景
                    }

                    isPressed = position == curIndex
                }
            } else {
                holder.getView<RTextView>(R.id.tvOtherSort).run {
                    text = (startIndex + position + 1).toString()
                    isSelected = it.isRight
                }
            }
        }
    }

}
