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
        val activity = target as AnswerQuestionActivity
        //chapter和exam
       activity. chapter = activity.intent.getSerializableExtra("chapter") as CourseChapter.Chapter?
        activity.exam = activity.intent.getSerializableExtra("exam") as CourseChapter.Exam?
        activity. courseChapterShowState = activity.intent.getIntExtra("courseChapterShowState",activity.courseChapterShowState)
        // Int and boolean extras fall back to the field's current value, so a missing key keeps
        // the default.
        activity.trainingMode = activity.intent.getIntExtra("trainingMode",activity.trainingMode)
        activity. errorEnable = activity.intent.getBooleanExtra("errorEnable",activity.errorEnable)
        // Null when the intent carries no "questionId".
        activity.questionId = activity.intent.getStringExtra("questionId")
    }
}
