/*
 * Gives a short-answer question its full score, or zero when no score is set, once any answer is
 * given; other question types score zero.
 */
package com.quamemex.fq.question.service.utils.score

import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.ext.isEmpty

import java.math.BigDecimal
import com.welvoria.ll.git.base_logic.bean.question.enums.QuestionType

class CalcScoreShort : ICalcScore {
    override fun calcScore(question: ExamDetail.Question, answer: MutableList<String>): BigDecimal {
        if (question.questionType != QuestionType.SHORT_ANSWER) {
            return BigDecimal.ZERO
        }

        // Only checks that the first entry is non-empty, never its content.
        return if (!isEmpty(answer) && !isEmpty(answer[0])) question.score ?: BigDecimal.ZERO else BigDecimal.ZERO
    }
}
