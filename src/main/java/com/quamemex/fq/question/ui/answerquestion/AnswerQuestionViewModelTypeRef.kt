package com.quamemex.fq.question.ui.answerquestion

import org.kodein.type.TypeReference

/**
 * AnswerQuestionViewModel 的 Kodein TypeReference
 */
class AnswerQuestionViewModelTypeRef : TypeReference<AnswerQuestionViewModel>()
