package com.quamemex.fq.question.service.exception

/**
 * 保存考试异常
 */
class SaveExamLogException : Exception()
