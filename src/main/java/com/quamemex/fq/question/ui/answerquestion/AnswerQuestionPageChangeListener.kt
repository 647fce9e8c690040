/*
 * Keeps the answer screen in step with swipes across AnswerWebFragment pages. Each selected page's
 * browseIndex is mapped through activity.indexArr to a question. That question then updates the
 * counter, the page data, the bottom sheet and the two other pagers, and the progress is cached.
 * Dragging past either end moves the outer pager back, shows a toast, or asks the activity for the
 * next question.
 */
package com.quamemex.fq.question.ui.answerquestion

import androidx.viewpager.widget.ViewPager
import com.quamemex.fq.question.ui.answerquestion.answerweb.AnswerWebFragment
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.iface.DragPageChangeListener

/**
 * 答题页面 ViewPager 滑动监听
 */
class AnswerQuestionPageChangeListener(
    pager: ViewPager,
    private val fragments: List<AnswerWebFragment>,
    private val activity: AnswerQuestionActivity,
    private val isSub: Boolean
) : DragPageChangeListener(pager) {

    override fun onPageSelected(position: Int) {
        val fragment = fragments[position]
        // browseIndex counts from zero, so for pos 4 the counter shows 5 and browseIndex in
        // userExamLog is set to 5.
        val pos = fragment.browseIndex
        // A browseIndex beyond indexArr skips every update and the cache sync, but checkQueryTable
        // still runs.
        if (activity.indexArr.size > pos) {
            activity.binding.tvCurNum.text = (pos + 1).toString()
            val qIndex = activity.indexArr[pos]
            activity.setCurPageData(qIndex)
            // A negative subIndex means the question has no sub-question, so the bottom sheet is
            // hidden.
            activity.showHideBottomSheet(qIndex.subIndex >= 0)
            if (qIndex.index != activity.binding.vpWebView.currentItem) {
                activity.binding.vpWebView.currentItem = qIndex.index
            }
            if (qIndex.subIndex != activity.binding.vpWebView2.currentItem && qIndex.subIndex >= 0) {
                activity.binding.vpWebView2.currentItem = qIndex.subIndex
            }
            activity.userExamLog?.browseIndex = pos + 1
            activity.syncCache()
        }
        activity.checkQueryTable()
    }

    override fun onDragFirst() {
        var flag = true
        if (isSub) {
            //检测 子题目 是否 第一题
            val lastFragmentBrowseIndex = fragments[0].browseIndex
            // When the first fragment's browseIndex is 0 there is no earlier entry, so the toast
            // is shown instead.
            if (activity.indexArr.size > lastFragmentBrowseIndex - 1 &&
                lastFragmentBrowseIndex - 1 >= 0
            ) {
                val qIndex = activity.indexArr[lastFragmentBrowseIndex - 1]
                activity.binding.vpWebView.currentItem = qIndex.index
                flag = false
            }
        }
        if (flag) {
            toast("已经是第一道题了！")
        }
    }

    override fun onDragLast() {
        // Asks for the question after the last fragment, for example 10 when its browseIndex is 9.
        activity.nextQuestion(fragments[fragments.size - 1].browseIndex + 1)
    }
}
