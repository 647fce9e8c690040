package com.quamemex.fq.question.ui.findbottomtest

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills FindBottomTestActivity's fields from its intent when ARouter injects it; only courseId is
 * read.
 */
class `FindBottomTestActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FindBottomTestActivity
        // Null when the intent has no "courseId".
        substitute.courseId = substitute.intent.getStringExtra("courseId")
    }
}
