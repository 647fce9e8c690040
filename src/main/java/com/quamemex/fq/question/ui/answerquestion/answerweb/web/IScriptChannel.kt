/*
 * Receives a question right after the bridge has written new answers onto it.
 */
package com.quamemex.fq.question.ui.answerquestion.answerweb.web

import com.welvoria.ll.git.base_logic.bean.question.ExamDetail

interface IScriptChannel {
    // 保存当前试题
    fun saveQuestion(question: ExamDetail.Question)
}
