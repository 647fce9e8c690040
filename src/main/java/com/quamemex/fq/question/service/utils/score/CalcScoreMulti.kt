/*
 * Scores a multiple-choice answer, a list of selected option ids, against the options whose answer
 * flag is 1. With no wrong pick, a full match earns the question score, and under ratintRule 2 a
 * partial match earns the sum of the picked options' scores. Any wrong pick earns zero, or under
 * ratintRule 1 the negated sum of the wrong options' scores.
 */
package com.quamemex.fq.question.service.utils.score

import com.quamemex.fq.question.service.utils.BigDecimalUtils
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.ext.isEmpty

import java.math.BigDecimal
import com.welvoria.ll.git.base_logic.bean.question.enums.QuestionType

class CalcScoreMulti : ICalcScore {
    override fun calcScore(question: ExamDetail.Question, answer: MutableList<String>): BigDecimal {
        if (question.questionType != QuestionType.MULTI) {
            return BigDecimal.ZERO
        }

        if (isEmpty(answer)) {
            return BigDecimal.ZERO
        }

        val rightAnswer = getRightAnswer(question.questionOptions)

        // If no option is marked correct, any non-empty answer gets the full score.
        if (isEmpty(rightAnswer)) {
            return question.score ?: BigDecimal.ZERO
        }

        // Options whose answer flag is neither 0 nor 1 fall into neither list and are ignored.
        val correctAnswerSelected =
            question.questionOptions.filter { it.answer == 1.toShort() && answer.contains(it.optionId) }

        val wrongAnswerSelected =
            question.questionOptions.filter { it.answer == 0.toShort() && answer.contains(it.optionId) }

        // Example: correct options A, B and C each score 1. Picking A and B gives 2 under
        // ratintRule 2 and 0 otherwise. Picking A and a wrong D scoring 1 gives -1 under
        // ratintRule 1.
        return if (isEmpty(wrongAnswerSelected)) {
            when {
                //全对时一定得分
                correctAnswerSelected.size == rightAnswer.size -> question.score ?: BigDecimal.ZERO
                //漏选时按已选对选项计分
                question.ratintRule.toInt() == 2 -> sumScore(correctAnswerSelected)
                else -> BigDecimal.ZERO
            }
        } else when (question.ratintRule.toInt()) {
            //选错时扣除所选错误选项的分数
            1 -> BigDecimalUtils.multiply(sumScore(wrongAnswerSelected), BigDecimal("-1"))
            else -> BigDecimal.ZERO
        }
    }

    fun sumScore(options: List<ExamDetail.Option>): BigDecimal {
        // Starts from zero, so an empty list sums to zero.
        var score = BigDecimal.ZERO
        options.forEach {
            score = BigDecimalUtils.add(it.score, score)
        }
        return score
    }
}
