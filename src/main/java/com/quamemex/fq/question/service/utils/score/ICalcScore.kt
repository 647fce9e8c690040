/*
 * Shared contract for per-type scorers; getRightAnswer keeps the options whose answer flag is 1.
 */
package com.quamemex.fq.question.service.utils.score

import com.welvoria.ll.git.base_logic.bean.question.ExamDetail

import java.math.BigDecimal

interface ICalcScore {
    fun calcScore(question: ExamDetail.Question, answer: MutableList<String>): BigDecimal
    fun getRightAnswer(options: MutableList<ExamDetail.Option>) =
        options.filter { it.answer == 1.toShort() }
}
