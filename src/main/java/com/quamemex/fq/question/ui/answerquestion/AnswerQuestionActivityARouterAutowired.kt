package com.quamemex.fq.question.ui.answerquestion

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter

/**
* ARouter加载所需字段
*/
class `AnswerQuestionActivity$$ARouter$$Autowired` : ISyringe{
    /**
     * Looked up on every inject; the fields below are read straight from the intent without it.
     */
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not an AnswerQuestionActivity.
        val t = target as AnswerQuestionActivity
        //chapter和exam
       t. chapter = t.intent.getSerializableExtra("chapter") as CourseChapter.Chapter?
        t.exam = t.intent.getSerializableExtra("exam") as CourseChapter.Exam?
        t. courseChapterShowState = t.intent.getIntExtra("courseChapterShowState",t.courseChapterShowState)
        // Int and boolean extras fall back to the field's current value, so a missing key keeps
        // the default.
        t.trainingMode = t.intent.getIntExtra("trainingMode",t.trainingMode)
        t. errorEnable = t.intent.getBooleanExtra("errorEnable",t.errorEnable)
        // Null when the intent carries no "questionId".
        t.questionId = t.intent.getStringExtra("questionId")
    }
}
