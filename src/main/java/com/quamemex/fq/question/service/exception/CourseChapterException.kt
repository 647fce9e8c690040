package com.quamemex.fq.question.service.exception

/**
 * 章节获取异常
 */
class CourseChapterException : Exception()
