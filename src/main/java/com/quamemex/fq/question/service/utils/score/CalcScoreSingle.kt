/*
 * Scores single-choice and true/false questions. A match, or a question with no option flagged
 * correct, earns the full score. A miss earns zero, or the negated question score under ratintRule
 * 1.
 */
package com.quamemex.fq.question.service.utils.score

import com.quamemex.fq.question.service.utils.BigDecimalUtils
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.ext.isEmpty

import java.math.BigDecimal
import com.welvoria.ll.git.base_logic.bean.question.enums.QuestionType

class CalcScoreSingle : ICalcScore {
    override fun calcScore(question: ExamDetail.Question, answer: MutableList<String>): BigDecimal {
        if (question.questionType != QuestionType.SINGLE && question.questionType != QuestionType.JUDGE) {
            return BigDecimal.ZERO
        }

        if (isEmpty(answer)) {
            return BigDecimal.ZERO
        }

        val rightAnswer = getRightAnswer(question.questionOptions)
        // Compares only answer[0] with the first correct option; later entries are ignored.
        if (isEmpty(rightAnswer) || rightAnswer[0].optionId == answer[0]) {
            return question.score ?: BigDecimal.ZERO
        }

        return when (question.ratintRule.toInt()) {
            //答错时扣分
            1 -> BigDecimalUtils.multiply(question.score, BigDecimal("-1"))
            else -> BigDecimal.ZERO
        }
    }
}
