/*
 * Forwards the received string to saveSelfNoteCategory along with the question id and the
 * activity's questionIndex. It also passes the existing note's id, or null when there is no note.
 */
package com.quamemex.fq.question.ui.answerquestion

import com.welvoria.ll.git.base_logic.bean.question.UserNote

/**
 * 笔记保存回调
 */
internal class NoteSaveCallback(
    private val activity: AnswerQuestionActivity,
    private val questionId: String,
    private val note: UserNote?
) : Function1<String, Unit> {

    override fun invoke(q: String) {
        activity.viewModel.saveSelfNoteCategory(
            questionId,
            q,
            activity.questionIndex,
            note?.id
        )
    }
}
