package com.quamemex.fq.question.service.exception

/**
 * 保存用户答题进度异常
 */
class SaveUserCourseLogException : Exception()
