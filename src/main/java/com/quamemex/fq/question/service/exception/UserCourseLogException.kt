package com.quamemex.fq.question.service.exception

/**
 * 获取用户课程进度异常
 */
class UserCourseLogException : Exception()
