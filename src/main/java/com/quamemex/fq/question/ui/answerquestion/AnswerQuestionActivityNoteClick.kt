/*
 * Opens a note editor for the current question. A NotePop is built once per question id and kept
 * in the activity's notePops map, so later taps show the same popup again. Notes are only offered
 * when bottom options are enabled and the view model has finished loading course notes. Otherwise
 * the user gets a toast, and when notes are not yet loaded a new load starts for the index held in
 * the shared IntRef.
 */
package com.quamemex.fq.question.ui.answerquestion

import android.view.View

import com.quamemex.fq.question.pop.NotePop
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.bean.question.UserNote
import com.welvoria.ll.git.base_logic.bean.question.findNote
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.core.ClickUtils

import kotlin.jvm.internal.Ref

 class AnswerQuestionActivityNoteClick (
    private val clickedView: View,
    private val activity: AnswerQuestionActivity,
    private val questionIndex: Ref.IntRef
 ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (!ClickUtils.isFastClick()) {
                if (activity.enableBottomOption()) {
                    if (activity.viewModel.getCourseNoteSuc) {
                        val question: ExamDetail.Question? = activity.getQuestion(activity.qIndex)
                        val questionId = question?.questionId ?: ""
                        if (activity.notePops.containsKey(questionId)) {
                            val view = activity.notePops[questionId]
                            view?.show()
                        } else {
                            val userNotes: List<UserNote>? = activity.viewModel.userNotes
                            // With no notes loaded the popup starts empty, and userNote stays
                            // null.
                            val userNote = if (userNotes != null) {
                                userNotes.findNote(
                                    questionId
                                )
                            } else {
                                null
                            }
                            activity.notePops[questionId] = XPopup.Builder(activity)
                                .asCustom(
                                    NotePop(activity,
                                    userNote?.noteContent
                                    )
                                    {
                                        // Saves only when the popup reports true. It passes the
                                        // note found when this popup was created, which may be
                                        // null.
                                        if (it)  activity.saveNote(questionId, userNote)
                                    }
                                )
                                .show()
                        }
                    } else {
                        activity.toast("正在获取笔记内容，请稍后重试")
                        // Only starts the fetch, so the user has to tap again after it succeeds.
                        activity.viewModel.getCourseNote(questionIndex.element)
                    }
                } else {
                    activity.toast(
                        "${activity.exam!!.fmtMode()}不能记笔记"
                    )
                }
            }
        }

}
