/*
 * Non-null totals for one course version: answers, average accuracy and practice count.
 */
package com.welvoria.ll.git.base_logic.bean.question.clear

data class CleanQueRecordCourseVersion(
    val courseVersion: Int,
    val answerCnt: Int, //总做题数
    val accuracy: Int, //平均正确率
    val practiceCnt: Int  //练习次数
)
