package com.quamemex.fq.question.service.bean

import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog

/**
 * 课程考试结果
 *
 * @param mergeRemoteExamDetail 合并后的远程试题
 * @param remoteExamLog 远程试题答题记录
 * @param mergeAllExamDetail 合并后的全部试题
 * @param mergeExamLog 合并后的答题记录
 */
class CourseExamResult(
    val mergeRemoteExamDetail: ExamDetail,
    val remoteExamLog: UserExamLog?,
    val mergeAllExamDetail: ExamDetail,
    val mergeExamLog: UserExamLog?
)
