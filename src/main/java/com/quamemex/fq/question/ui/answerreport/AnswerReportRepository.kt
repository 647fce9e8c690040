package com.quamemex.fq.question.ui.answerreport

import com.welvoria.ll.git.base_logic.api.ApiQuestion

/**
 * 答题小结Repo
 */

class AnswerReportRepository(val api: ApiQuestion) {

}
