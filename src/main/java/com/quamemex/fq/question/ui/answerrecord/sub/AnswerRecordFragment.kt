/*
 * Lists one kind of answer record from the cached course log, chosen by the index argument:
 * submitted papers or unfinished drafts. The list is rebuilt on every resume and sorted newest
 * first by submitTime. An empty list switches the page to the empty state. Tapping a submitted
 * record opens its report. Tapping a draft resumes it; if the cached chapter or exam is missing, a
 * notice is shown and the draft is deleted from both the adapter and the course log.
 */
package com.quamemex.fq.question.ui.answerrecord.sub

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.FragmentAnswerRecordBinding
import com.quamemex.fq.question.service.impl.QDataCache
import com.quamemex.fq.question.service.repo.DataRepo
import com.quamemex.fq.question.ui.answerrecord.sub.adapter.AnswerRecordAdapter
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.EmptyViewModel
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.Router
import kotlin.jvm.JvmStatic
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY
import com.welvoria.ll.git.base_logic.bean.question.enums.ExamTrainingMode

class AnswerRecordFragment : MFragment<FragmentAnswerRecordBinding>() {

    override val layoutId: Int = R.layout.fragment_answer_record

    /**
     * The only use of this view model here is switching between the empty and content load states.
     */
    private val emptyViewModel by viewModels<EmptyViewModel>()
    override val viewModel: MViewModel get() = emptyViewModel

    private var adapter: AnswerRecordAdapter? = null

    override fun getEmptyRetry(): Boolean = false


    private var index: Int = 0

    override fun initView() {
        // Missing arguments fall back to 0, which is SUBMIT_RECORD.
        index = arguments?.getInt(ARG_INDEX) ?: 0
    }


    override fun onResume() {
        super.onResume()
        // Rebuilding on resume, not in lazyLoad, refreshes the list each time the page returns to
        // the foreground, e.g. after leaving the answer screen.
        showUI()
    }

    private fun showUI() {

        val userCourseLog = QDataCache.userCourseLog
        // Browse-mode drafts are dropped from the shared cached log itself, not only from this
        // view, before anything is counted or shown.
        userCourseLog?.unCompleteAnswer = (userCourseLog?.unCompleteAnswer?.filterNot { it.trainingMode == ExamTrainingMode.BROWSE })

        // SUBMIT_RECORD reads history; any other index, including CACHE_RECORD, reads
        // unCompleteAnswer.
        val isEmpty = if (index == SUBMIT_RECORD) userCourseLog?.history.isEmpty()
        else userCourseLog?.unCompleteAnswer.isEmpty()

        // 259：空数据，260：有数据
        getStateView(STATE_EMPTY)?.setRetryTip("")
        viewModel.setLoadState(if (isEmpty) STATE_EMPTY else STATE_CONTENT, true, true, true)

        if (!isEmpty) {
            // The adapter is created and attached on the first non-empty load; later resumes reuse
            // it and only replace its data.
            if (adapter == null) {
                adapter = AnswerRecordAdapter()
                binding.rv.adapter = adapter
            }
            var log = userCourseLog
            if (index == SUBMIT_RECORD) {
                // The sort is done in place on the cached list, so the course log itself keeps
                // newest-first order, e.g. submitTime 300, 200, 100.
                log?.history?.sortByDescending { it.submitTime }

                adapter?.setNewData(log?.history)
            } else {
                log?.unCompleteAnswer?.sortByDescending { it.submitTime }

                adapter?.setNewData(log?.unCompleteAnswer)

            }
            adapter?.setNewData(if (index == SUBMIT_RECORD) log?.history else log?.unCompleteAnswer)
            adapter?.setOnItemClickListener { _, _, position ->
                val item = adapter?.getItem(position)
                item?.run {
                    // Items are handled by their runtime type; any other type is ignored.
                    when (this) {
                        is UserCourseLog.History -> {
                            Router.jumpAnswerReport(null, history = this)
                        }

                        is UserCourseLog.UnCompleteAnswer -> {
                            val repo = DataRepo()
                            // The draft is handed to a new DataRepo before the cached chapter and
                            // exam are read.
                            repo.setUnCompleteAnswer(this)
                            val (chapter, exam) = QDataCache.chapter to QDataCache.exam

                            // Resuming needs both the chapter and the exam; if either is missing,
                            // the paper is treated as withdrawn.
                            if (chapter != null && exam != null) {
                                Router.jumpAnswerQuestionActivity(chapter, exam, 4, this.trainingMode, true)
                            } else {
                                XPopup.Builder(requireContext())
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(TipPop(requireContext(), "该试卷已下架", null, null, "知道了"))
                                    .show()

                                // The draft is removed from the adapter and from the repository's
                                // current course log. The page state is then recomputed from that
                                // log, so removing the last draft shows the empty state.
                                adapter?.remove(position)
                                repo.curCourseLog.invoke()?.unCompleteAnswer?.remove(this)
                                viewModel.setLoadState(
                                    if (repo.curCourseLog.invoke()?.unCompleteAnswer.isEmpty()) STATE_EMPTY else STATE_CONTENT,
                                    true,
                                    true,
                                    true
                                )
                                // True is posted to QCourseLogSync after the draft list has
                                // changed.
                                MApp.vm!!.QCourseLogSync.setData(true)
                            }
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }

    override fun lazyLoad() {

    }

    companion object {
        /**
         * These are the tab indices, in the order the activity creates its pages.
         */
        const val SUBMIT_RECORD = 0
        const val CACHE_RECORD = 1

        private const val ARG_INDEX = "index"

        @JvmStatic
        fun newInstance(index: Int): AnswerRecordFragment {
            val fragment = AnswerRecordFragment()
            val args = Bundle()
            args.putInt(ARG_INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }
}
