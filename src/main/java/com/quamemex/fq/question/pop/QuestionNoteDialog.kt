package com.quamemex.fq.question.pop

import com.lxj.xpopup.XPopup
import com.quamemex.fq.question.ui.answerquestion.AnswerQuestionActivity
import com.welvoria.ll.git.base_logic.bean.question.findNote
import com.welvoria.ll.git.base_logic.ext.toast

/**
 * The note of the question at [index] of the answer screen, written in a [NotePop]. The notes of
 * the paper are loaded once ([count] notes a page); until they are, the tap asks for them again.
 * One pop is kept per question, so its text stays while the screen is open.
 */
class QuestionNoteDialog(
    private val activity: AnswerQuestionActivity,
    val courseId: String,
    private val index: AnswerQuestionActivity.QIndex,
    private val count: Int,
) {
    fun show() {
        if (!activity.enableBottomOption()) {
            activity.toast("${activity.exam!!.fmtMode()}不能记笔记")
            return
        }
        val viewModel = activity.viewModel
        if (!viewModel.getCourseNoteSuc) {
            activity.toast("正在获取笔记内容，请稍后重试")
            viewModel.getCourseNote(count)
            return
        }
        val questionId = activity.getQuestion(index)?.questionId ?: ""
        activity.notePops[questionId]?.let {
            it.show()
            return
        }
        val userNote = viewModel.userNotes?.findNote(questionId)
        val questionIndex = activity.getQuestionIndex()
        var pop: NotePop? = null
        pop = NotePop(activity, userNote?.noteContent) { submit ->
            if (submit) {
                viewModel.saveSelfNoteCategory(questionId, pop!!.noteContent, questionIndex, viewModel.userNotes?.findNote(questionId)?.id)
            }
        }
        activity.notePops[questionId] = XPopup.Builder(activity).asCustom(pop).show()
    }
}
