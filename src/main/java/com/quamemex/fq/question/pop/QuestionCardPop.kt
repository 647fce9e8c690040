/*
 * Shows the answer card for an exam log as a bottom sheet at 92% of the PopUtils maximum height.
 * onCreate picks which header to show, wires close to call(false) and submit to call(true), then
 * builds a vlayout DelegateAdapter and fills it through setData. Tapping a question cell closes
 * the sheet and reports a one-based position through switchQuestion. setData relies on mAdapter,
 * so it must not run before onCreate.
 */
package com.quamemex.fq.question.pop

import android.content.Context
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.PopQuestionCardBinding
import com.quamemex.fq.question.pop.adapter.CardQuestionsAdapter
import com.quamemex.fq.question.utils.QuestionCardUtils
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.pop.base.BottomPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils

class QuestionCardPop(
    context: Context,
    val userExamLog: UserExamLog,
    val cardShowError: Boolean,
    val isLikeCollect: Boolean,
    val showMarkFlag: Boolean,
    private val switchQuestion: (Int) -> Unit = {},
    private val call: (Boolean) -> Unit = {},
) : BottomPopView<PopQuestionCardBinding>(context) {

    override fun getImplLayoutId() = R.layout.pop_question_card
    override fun getMaxHeight(): Int = (PopUtils.getMaxHeight(context) * 0.92).toInt()

    override fun onCreate() {
        // The normal layout shows unless cardShowError is set, in which case isLikeCollect
        // decides; the submit button appears only when cardShowError is false.
        val isNormal = if (!cardShowError) true else isLikeCollect
        binding.llNormal.setVisible(isNormal)
        binding.llOther.setVisible(!isNormal)
        binding.tvSubmit.setVisible(!cardShowError)

        binding.ivClose.setOnClickListener {
            dismiss()
            call.invoke(false)
        }

        binding.tvSubmit.setOnClickListener {
            dismiss()
            call.invoke(true)
        }
        layoutManager =
            VirtualLayoutManager(context)
        binding.rvQuestions.layoutManager = layoutManager
        mAdapter = DelegateAdapter(layoutManager, true)
        setData(userExamLog)
        binding.rvQuestions.adapter = mAdapter
    }

    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var mAdapter: DelegateAdapter

    fun setData(userExamLog: UserExamLog) {
        QuestionCardUtils.setCardData(
            mAdapter, userExamLog, cardShowError, isLikeCollect, showMarkFlag
        ) { adapter, _, index ->
            dismiss()
            // The position is the adapter's startIndex plus the tapped index plus one, so
            // startIndex 10 and index 2 give 13.
            switchQuestion.invoke((adapter as CardQuestionsAdapter).startIndex + index + 1)
        }
    }


}
