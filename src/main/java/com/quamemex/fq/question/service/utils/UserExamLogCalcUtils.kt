/*
 * Combines two user exam logs into one and recomputes its achievement count. merge first handles
 * missing logs, then unions groups by id and, inside shared groups, questions by id, keeping the
 * first log's entries and order and appending entries that only the second log has. Time spent and
 * browse position take the larger value, mergeCollect unions the favorites for one exam id, and
 * calcAchievement finally counts the answered questions.
 */
package com.quamemex.fq.question.service.utils

import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog

public object UserExamLogCalcUtils {
    /**
     * 合并数据
     * @param log1 日志1
     * @param log2 日志2
     */
    fun merge(log1: UserExamLog?, log2: UserExamLog?,examId:String): UserExamLog? {
        // When only one log exists it is returned as it is, not copied, after its achievement is
        // recalculated; two nulls give null.
        if (log1 == null && log2 == null) {
            return null
        } else if (log1 != null && log2 == null) {
            calcAchievement(log1)
            return log1
        } else if (log1 == null && log2 != null) {
            calcAchievement(log2)
            return log2
        }

        val userExamLog1 = log1!!.copy()
        val userExamLog2 = log2!!.copy()

        //合并考试分组
        val newExamGroups = mutableSetOf<String>() // 需要新增的
        // newExamGroups starts as the union of group ids from both logs, and every id handled
        // while walking log1 is removed, so what remains are ids that only log2 has. For example,
        // if log1 has groups A and B and log2 has B and C, A is kept, B is merged, and C is
        // appended, giving A, B, C.
        userExamLog1.groups?.forEach { examGroup ->
            newExamGroups.add(examGroup.groupId)
        }
        userExamLog2.groups?.forEach { examGroup ->
            newExamGroups.add(examGroup.groupId)
        }

        val groups = mutableListOf<UserExamLog.Group>()
        userExamLog1.groups?.forEach { myExamGroup ->
            val newExamGroup = userExamLog2.groups?.firstOrNull { it.groupId == myExamGroup.groupId }
            if (newExamGroup == null) {
                groups.add(myExamGroup)
                newExamGroups.remove(myExamGroup.groupId)
            } else {
                //合并分组问题
                val newQuestions = mutableSetOf<String>() // 需要新增的
                myExamGroup?.questions?.forEach { myQue ->
                    newQuestions.add(myQue.questionId)
                }
                newExamGroup.questions?.forEach { myQue ->
                    newQuestions.add(myQue.questionId)
                }
                val questions = mutableListOf<UserExamLog.Question>()
                myExamGroup?.questions?.forEach { question ->
                    val answerQuestion = newExamGroup?.questions?.firstOrNull {//通过分组中找到该题
                        it.questionId == question.questionId
                    }
                    if (answerQuestion == null) {
                        questions.add(question)
                        newQuestions.remove(question.questionId)
                    } else {
                        //以下是重点合并代码
                        if (question.answer.isNullOrEmpty()) {//日志1没有答案时，取日志2的答案
                            question.answer = answerQuestion.answer
                        }
                        questions.add(question)
                        newQuestions.remove(question.questionId)
                    }
                }
                // Questions found only in log2's group are appended after log1's questions, in
                // log2's order.
                if (newQuestions.isNotEmpty()) {
                    val nowQuestions = newExamGroup.questions?.filter { newQuestions.contains(it.questionId) }
                    questions.addAll(nowQuestions!!)
                }
                myExamGroup.questions = questions
                groups.add(myExamGroup)
                newExamGroups.remove(myExamGroup.groupId)
            }
        }
        if (newExamGroups.isNotEmpty()) {
            val nowGroups = userExamLog2.groups?.filter { newExamGroups.contains(it.groupId) }
            groups.addAll(nowGroups!!)
        }
        userExamLog1.groups = groups

        //合并考试时长
        userExamLog1.consumeTime = Math.max(userExamLog1.consumeTime, userExamLog2.consumeTime)
        //合并浏览下标
        userExamLog1.browseIndex = Math.max(userExamLog1.browseIndex, userExamLog2.browseIndex)
        //合并收藏
        mergeCollect(userExamLog1, userExamLog2.collectQuestions,examId)

        //计算成就值
        calcAchievement(userExamLog1)

        return userExamLog1
    }

    /**
     * 合并收藏
     * @param log1 日志1
     * @param collectQuestions2 日志2的收藏
     */
    private fun mergeCollect(
        log1: UserExamLog,
        collectQuestions2: UserCourseLog.CollectQuestions?,
        examId:String
    ) {
        // If log1 has no favorites container or an empty item list, log2's container replaces it
        // whole, even when that is null; if log2 has no items, log1 is left unchanged.
        if (log1.collectQuestions == null) {
            log1.collectQuestions = collectQuestions2
            return
        } else {
            if (log1.collectQuestions?.items.isNullOrEmpty()) {
                log1.collectQuestions = collectQuestions2
                return
            } else if (collectQuestions2 == null || collectQuestions2.items.isNullOrEmpty()) {//日志2没有收藏，不合并
                return
            }
            // Only the item whose examId equals the given examId is merged; log2's items for other
            // exams are ignored.
            val collect1 =  log1.collectQuestions?.items?.firstOrNull{it.examId==examId}
            val collect2 = collectQuestions2.items?.firstOrNull{it.examId==examId}
            if (collect1 == null && collect2!=null) {//log1没有收藏这门课的收藏，log2有，所以整合log2数据
                log1.collectQuestions?.items?.add(collect2)
            } else if (collect1 != null && collect2 != null) {
                // union keeps log1's ids first and drops duplicates, so [q1,q2] and [q2,q3] give
                // [q1,q2,q3] and a count of 3; the container's total is then summed again over all
                // of log1's items.
                collect1.questionIds = (collect1.questionIds.union(collect2.questionIds)).toList()
                collect1.collectCount = collect1.questionIds.size
                var sumCount = 0
                log1.collectQuestions?.items?.forEach {
                   sumCount += it.collectCount
                }
                log1.collectQuestions?.collectCount = sumCount
            }
        }
    }

    /**
     * 计算成就值
     * @param examLog 用户考试日志
     */
    private fun calcAchievement(examLog: UserExamLog?) {
        // Achievement is the number of questions flagged isAnswer across all groups and replaces
        // any earlier value; a null log is left untouched.
        var achievement = 0
        examLog?.groups?.forEach { group ->
            group.questions?.forEach { question ->
                question.let {
                    if (it.isAnswer) {
                        achievement++
                    }
                }
            }
        }
        examLog?.achievement = achievement
    }
}
