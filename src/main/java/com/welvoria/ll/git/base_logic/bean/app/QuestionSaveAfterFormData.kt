package com.welvoria.ll.git.base_logic.bean.app

import com.welvoria.ll.git.base_logic.ext.curTimeSecond

import java.math.BigDecimal

/**
 *
 *   des:  保存基本信息
 */
data class QuestionSaveAfterFormData(
    val courseId: String?,
    val courseName: String?,
    val courseVersion: Int,
    val recordVersion: Int,
    val lastScore: BigDecimal? =null,
    val lastAnswerTime: Long= curTimeSecond(),
) : ISaveRVFormData
