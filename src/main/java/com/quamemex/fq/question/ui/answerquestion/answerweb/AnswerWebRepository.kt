/*
 * Holds an ApiQuestion instance and declares no methods of its own.
 */
package com.quamemex.fq.question.ui.answerquestion.answerweb

import com.welvoria.ll.git.base_logic.api.ApiQuestion

class AnswerWebRepository(val api: ApiQuestion) {

}
