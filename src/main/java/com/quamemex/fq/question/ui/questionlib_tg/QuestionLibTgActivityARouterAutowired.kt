/*
 * Copies the courseId, chapterIndex, isLastQue and title extras from a QuestionLibTgActivity's
 * launching Intent into its fields.
 */
package com.quamemex.fq.question.ui.questionlib_tg

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 由 ARouter 按类名查找调用，把 Intent 参数注入到 [QuestionLibTgActivity]
 */
class `QuestionLibTgActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )

        // Any other target type makes this cast throw ClassCastException.
        val substitute = target as QuestionLibTgActivity
        substitute.courseId = substitute.intent.getStringExtra("courseId")
        // Int and Boolean extras fall back to the field's current value, so absent keys keep -1
        // and false; the String extras become null when absent.
        substitute.chapterIndex = substitute.intent.getIntExtra("chapterIndex", substitute.chapterIndex)
        substitute.isLastQue = substitute.intent.getBooleanExtra("isLastQue", substitute.isLastQue)
        substitute.title = substitute.intent.getStringExtra("title")
    }
}
