/*
 * Copies launch arguments from the target activity's intent into its fields when ARouter calls
 * inject, so the fields are only filled after inject runs. The chapter and exam extras are cast to
 * nullable types. The int and boolean extras fall back to the activity's current field values when
 * their keys are absent.
 */
package com.quamemex.fq.question.ui.answerquestion

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter

/**
* ARouter加载所需字段
*/
class `AnswerQuestionActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService::class.java)
        // Throws if inject receives null or any object that is not an AnswerQuestionActivity.
        val substitute = target as AnswerQuestionActivity
        //chapter和exam
       substitute. chapter = substitute.intent.getSerializableExtra("chapter") as CourseChapter.Chapter?
        substitute.exam = substitute.intent.getSerializableExtra("exam") as CourseChapter.Exam?
        substitute. courseChapterShowState = substitute.intent.getIntExtra("courseChapterShowState",substitute.courseChapterShowState)
        substitute.trainingMode = substitute.intent.getIntExtra("trainingMode",substitute.trainingMode)
        substitute. errorEnable = substitute.intent.getBooleanExtra("errorEnable",substitute.errorEnable)
        // getStringExtra gives null when the key is absent, so an earlier questionId is
        // overwritten with null.
        substitute.questionId = substitute.intent.getStringExtra("questionId")
    }
}
