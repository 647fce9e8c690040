/*
 * Extension helpers on the user exam log that find a log question or an exam question by id, check
 * whether the exam is fully answered, and reset the counters before a recalculation.
 */
package com.quamemex.fq.question.service.utils

import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import java.math.BigDecimal
import java.util.UUID

/**
 * 在查找用户的某考试分数对应的考生时，可以通过 考试分组和题目ID来查找考生的作答记录。
 */
fun UserExamLog.findQuestion(question: ExamDetail.Question): UserExamLog.Question? {
    var userQuestion: UserExamLog.Question? = null
    // The question's own group is searched first; if that misses, every group is scanned, the
    // first question with the same id wins, and null is returned if none matches.
    if (!question.groupId.isNullOrEmpty()) {
        val logGroup = groups?.firstOrNull {
            it.groupId == question.groupId
        }
        userQuestion = logGroup?.questions?.firstOrNull {
            it.questionId == question.questionId
        }
        if (userQuestion != null) return userQuestion
    }
    question.groupId.isNullOrEmpty()
    // 在所有分组中查找该题
    groups.forEach {
        it.questions.forEach { q ->
            if (q.questionId == question.questionId) {
                return q
            }
        }
    }
    return userQuestion
}


fun UserExamLog.isFinishAnswer(): Boolean {
    // Returns true only if every question in every group is answered, so a log with no questions
    // counts as finished.
    groups.forEach { g ->
        g.questions.forEach { q ->
            if (!q.isAnswer) {
                return false
            }
        }
    }
    return true
}


//递归查找在那个子集中
fun UserExamLog.Question.findExamQuestion(questions: List<ExamDetail.Question>): ExamDetail.Question? {
    // The search is depth-first: a parent with children is never matched itself, only leaves are.
    for (q in questions) {
        if (!q.child.isNullOrEmpty()) {
            val result = findExamQuestion(q.child)
            if (result != null) {
                return result
            }
        } else {
            if (q.questionId == this.questionId) {
                return q
            }
        }
    }
    return null
}

fun UserExamLog.prepare() {
    // Every reset gets a fresh 32-character id, which is the UUID string without its dashes.
    historyId = UUID.randomUUID().toString().replace("-", "")
    submitTime = TimeUtils.getUnixTime()
    totalQueCount = 0
    queTotalScore = BigDecimal.ZERO
    totalScore = BigDecimal.ZERO
    achievement = 0
    totalCorrectCount = 0 // 总的答题，总的对题数目
    totalErrorCount = 0 // 总的答题，总的答错题数目
    totalUnanswered = 0 // 总的答题，总的未答题目数
}


fun UserExamLog.Group.prepare() {
    correctCount = 0
    errorCount = 0
    scoreCount = BigDecimal.ZERO
    unanswered = 0 // 该分组未答的题数
    questionScoreCount = BigDecimal.ZERO// 题目分数合计
}
