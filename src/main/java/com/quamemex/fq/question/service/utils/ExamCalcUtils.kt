/*
 * Recomputes a user's exam log from an exam definition by scoring every leaf question into its
 * matching log question, then adding up counts and score sums per group and for the whole exam.
 * calcUserExamLog resets the log and walks the exam's groups, calling calcQuestions for each one.
 * calcQuestions recurses through child questions and asks calcScore to pick a scorer by question
 * type. Whenever a group or question is missing from the log, DataRepo updates the log from the
 * exam and the whole calculation restarts on the refreshed log.
 */
package com.quamemex.fq.question.service.utils

import com.quamemex.fq.question.service.repo.DataRepo
import com.quamemex.fq.question.service.utils.score.CalcScoreMulti
import com.quamemex.fq.question.service.utils.score.CalcScoreShort
import com.quamemex.fq.question.service.utils.score.CalcScoreSingle
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import java.math.BigDecimal
import com.welvoria.ll.git.base_logic.bean.question.enums.QuestionType

/*
 * description: 考试数据计算
 */
object ExamCalcUtils {
    /**
     * 计算考试日志数据
     * @param examDetail       考试详情
     * @param userExamLog      用户考试日志
     * @param isTempSave       是否是临时保存
     */
    fun calcUserExamLog(
        examDetail: ExamDetail,
        userExamLog: UserExamLog,
        isTempSave: Boolean,
    ) {
        // 重置已有的数据
        userExamLog.prepare()
        // 考试ID、名称
        userExamLog.examId = examDetail.examId
        userExamLog.examName = examDetail.examName
        // 遍历考试的分组列表
        examDetail.groups.forEach { group ->
            // 从考试日志中找到该组
            var logGroup = userExamLog.groups.firstOrNull {
                it.groupId == group.groupId
            }
            if (logGroup == null) {
                // A group missing from the log is added from the exam detail, and the whole
                // calculation restarts on the refreshed log; this outer pass then stops.
                DataRepo().updateUserExamLog(examDetail, userExamLog)
                calcUserExamLog(examDetail, userExamLog, isTempSave)
                // Because forEach is inline, this return leaves calcUserExamLog itself, so the
                // remaining groups are counted only by the restarted call.
                return
            }
            // 递归计算分组的考试数据
            var aligned = false
            // aligned records whether the callback restarted the calculation; calcQuestions runs
            // synchronously, so the flag is set before the check below.
            calcQuestions(group.questions, logGroup!!, dataAlignment = {
                DataRepo().updateUserExamLog(examDetail, userExamLog)
                calcUserExamLog(examDetail, userExamLog, isTempSave)
                aligned = true
            })
            // After a restart the fresh call has already produced every total, so this pass must
            // stop before adding its own stale counts on top of them.
            if (aligned) return
            // 重置分组的数据
            logGroup!!.prepare()
            // 遍历分组中的问题
            logGroup.questions.run {
                // Each log question falls into exactly one of unanswered, correct or wrong, while
                // getScore and questionScore are summed for every question whatever its state.
                forEach { question ->
                    if (!question.isAnswer) {
                        // 该题未作答
                        logGroup.unanswered++
                    } else if (question.isRight) {
                        // 该题答对
                        logGroup.correctCount++
                    } else {
                        // 该题答错
                        logGroup.errorCount++
                    }
                    // 答对的分数
                    logGroup.scoreCount = BigDecimalUtils.add(logGroup.scoreCount, question.getScore)
                    // 计入总分的总分
                    logGroup.questionScoreCount = BigDecimalUtils.add(logGroup.questionScoreCount, question.questionScore)
                    // 题目所属分组
                    question.groupName = group.groupName
                }
            }
            // 汇总已答数据
            userExamLog.totalUnanswered += logGroup.unanswered
            // Exam-wide totals grow with += onto values that prepare() zeroed at the top, so that
            // reset has to come before any group is added.
            userExamLog.totalCorrectCount += logGroup.correctCount
            userExamLog.totalErrorCount += logGroup.errorCount
            userExamLog.totalQueCount += logGroup.questions.size
            // Achievement counts answered questions, so a group with one unanswered, one right and
            // one wrong question adds 3 to totalQueCount and 2 to achievement.
            userExamLog.achievement += logGroup.correctCount + logGroup.errorCount
            userExamLog.totalScore = BigDecimalUtils.add(userExamLog.totalScore, logGroup.scoreCount)
            userExamLog.queTotalScore = BigDecimalUtils.add(
                userExamLog.queTotalScore, logGroup.questionScoreCount
            )
        }
    }

    /* ******************************************** 以下是私有方法（递归计算分组的考试数据） *********************************************/

    /**
     * 递归计算分组的考试数据
     * @param questions 题目集合
     * @param logGroup 日志分组
     * @param dataAlignment 数据未对齐时的操作
     */
    private fun calcQuestions(
        questions: List<ExamDetail.Question>,
        logGroup: UserExamLog.Group,
        dataAlignment: () -> Unit,
    ) {
        // Only leaf questions are matched against the log; a question with children is never
        // looked up itself, and leaves at any depth are searched in the same flat
        // logGroup.questions list.
        questions.forEach { question ->
            if (!question.child.isNullOrEmpty()) {
                // 子题则递归计算
                calcQuestions(question.child, logGroup, dataAlignment)
            } else {
                // 从分组中找到该题
                val logQuestion = logGroup.questions.firstOrNull {//通过分组中找到该题
                    it.questionId == question.questionId
                }
                if (logQuestion == null) {
                    // The callback refreshes the log and recomputes it from the top, so this
                    // stale pass skips the question.
                    dataAlignment()
                    // return@forEach skips only this question, and the loop goes on to the next
                    // one.
                    return@forEach
                }
                // 答题的答案
                logQuestion!!.getScore = calcScore(question, logQuestion.answer)
                // 题目或子题的分数（单个子题的分数）
                logQuestion.questionScore = question.score
            }
        }
    }

    /**
     * 计算题目的得分情况
     * @param question 试卷的题目实体
     * @param answer  题目的答案
     */
    private fun calcScore(question: ExamDetail.Question, answer: MutableList<String>): BigDecimal {
        // SINGLE and JUDGE share the single-choice scorer, any type not listed falls back to it as
        // well, and a new scorer instance is created on every call.
        return when (question.questionType) {
            QuestionType.SINGLE, QuestionType.JUDGE -> {
                CalcScoreSingle().calcScore(question, answer)
            }

            QuestionType.MULTI -> {
                CalcScoreMulti().calcScore(question, answer)
            }

            QuestionType.SHORT_ANSWER -> {
                CalcScoreShort().calcScore(question, answer)
            }

            else -> CalcScoreSingle().calcScore(question, answer)
        }
    }

}
