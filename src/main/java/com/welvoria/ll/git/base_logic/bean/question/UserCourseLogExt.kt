/*
 * Finds an exam's latest submission history that is not error-question training, and checks
 * whether that submission was today. isSubmitToday relies on findRecentHistoryFilterError, which
 * filters, sorts newest first and returns the head. A null list, a null examId or no match gives
 * null, so isSubmitToday returns false.
 */
package com.welvoria.ll.git.base_logic.bean.question

import com.welvoria.ll.git.base_logic.bean.question.enums.ExamTrainingMode
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil

/**
 * 今天是否提交过而且不是错题训练模式
 */

fun List<UserCourseLog.History>?.isSubmitToday(examId: String?): Boolean =
    findRecentHistoryFilterError(examId)?.let { TimeDiffUtil.isToday(it.submitTime) } ?: false


fun List<UserCourseLog.History>?.findRecentHistoryFilterError(examId: String?): UserCourseLog.History? {
    if (examId != null) {
        // Only histories for this exam count, and those of error-question training are dropped; a
        // null mode is kept.
        this?.filter { it.examId == examId && (it.trainingMode == null || it.trainingMode != ExamTrainingMode.ERROR_QUESTION) }
            ?.toMutableList()
            ?.also { mutableList ->
                if (mutableList.size > 1) {
                    // With o2 compared first, the sort is by submitTime descending. For example,
                    // times 100, 300, 200 become 300, 200, 100, and the history at 300 is
                    // returned.
                    mutableList.sortWith(Comparator { o1, o2 -> compareValues(o2.submitTime, o1.submitTime) })
                }
                if (mutableList.isNotEmpty()) {
                    return mutableList[0]
                }
            }
    }
    return null
}
