package com.quamemex.fq.question.service.exception

/**
 * 考试详情异常
 */
class ExamDetailException : Exception()
