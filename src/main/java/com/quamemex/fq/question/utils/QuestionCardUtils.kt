/*
 * Rebuilds the answer card in a vlayout DelegateAdapter from a UserExamLog. Each group becomes a
 * title adapter followed by a question adapter.
 */
package com.quamemex.fq.question.utils

import android.view.View

import com.alibaba.android.vlayout.DelegateAdapter
import com.quamemex.fq.question.pop.adapter.CardQuestionsAdapter
import com.quamemex.fq.question.pop.adapter.CardTitleAdapter
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.bean.question.getShowGroupName
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import kotlin.math.max

object QuestionCardUtils {

    /**
     * cardShowError 答案卡是否只展示错题
     * showMarkFlag 是否展示标记打标按钮
     */
    fun setCardData(mAdapter: DelegateAdapter, userExamLog: UserExamLog,
                    cardShowError: Boolean,
                    isLikeCollect: Boolean = false,
                    showMarkFlag: Boolean = false,
                    listener: ((adapter: BaseDelegateAdapter<*>, view: View, position: Int) -> Unit)? = null
    ) {
        // Clearing first keeps repeated calls from stacking adapters for the same groups.
        mAdapter.clear()
        var sectionStartIndex = 0
        //大题#题索引位置(当前显示的题目)
        var currentBrowseIndex = max(0,userExamLog.browseIndex -1)
        for (group in userExamLog.groups) {

            mAdapter.addAdapter(
                CardTitleAdapter(
                    getShowGroupName(group.groupId, group.groupName)
                )
            )
            // If groups have 3 and 4 questions and browseIndex is 5, the index starts at 4. The
            // first group gets -1 and the index drops to 1, so the second group highlights its
            // question 1. Once the index turns negative, every later group gets -1.
            val groupBrowseIndex = if (group.questions.size > currentBrowseIndex &&
                    currentBrowseIndex >= 0 ) currentBrowseIndex else -1

            currentBrowseIndex -= group.questions.size

            mAdapter.addAdapter(
                    CardQuestionsAdapter(sectionStartIndex, groupBrowseIndex, cardShowError, isLikeCollect, showMarkFlag).apply {
                        setNewData(group.questions)
                        if (listener != null)
                            setOnItemClickListener(listener)
                    })

            // This gives each group's first question its overall offset, for example 0 and then 3.
            sectionStartIndex += group.questions.size
        }
        mAdapter.notifyDataSetChanged()

    }

}
