/*
 * Fills ClearRecordConfirmActivity's routed fields from the intent that launched it.
 */
package com.quamemex.fq.question.ui.clearrecordconfirm

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClearRecordConfirmActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val substitute = target as ClearRecordConfirmActivity
        // A missing "type" extra keeps the current value, 1 by default; a missing "courseId" sets
        // it to null.
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        substitute.courseId = substitute.intent.getStringExtra("courseId")
    }
}
