package com.quamemex.fq.question.ui.questionlib_tg

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 由 ARouter 按类名查找调用，把 Intent 参数注入到 [QuestionLibTgActivity]
 */
class `QuestionLibTgActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    /**
     * Extras override the field defaults; courseId and title become null when absent, while
     * chapterIndex and isLastQue keep their current values.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )

        // The cast holds because ARouter picks this injector by the target's class name.
        val den = target as QuestionLibTgActivity
        den.courseId = den.intent.getStringExtra("courseId")
        den.chapterIndex = den.intent.getIntExtra("chapterIndex", den.chapterIndex)
        den.isLastQue = den.intent.getBooleanExtra("isLastQue", den.isLastQue)
        den.title = den.intent.getStringExtra("title")
    }
}
