/*
 * ARouter provider contract for the question module; getCourseId and getQuestionLibFragment may
 * return null, so callers must check.
 */
package com.welvoria.ll.git.base_logic.feature.ft_question

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface QuestionService : IProvider {
    fun jumpAnswerQuestionActivitySingle(examId: String, questionId: String)

    fun getCourseId(): String?
    fun getQuestionLibFragment(): Fragment?

}
