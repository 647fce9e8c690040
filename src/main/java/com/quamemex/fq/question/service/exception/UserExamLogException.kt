package com.quamemex.fq.question.service.exception

/**
 * 获取用户考试记录异常
 */
class UserExamLogException : Exception()
