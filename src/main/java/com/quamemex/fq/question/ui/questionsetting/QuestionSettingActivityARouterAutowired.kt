/*
 * Fills QuestionSettingActivity's type field from the launching intent's int extra named type,
 * keeping the field's current value when that extra is absent.
 */
package com.quamemex.fq.question.ui.questionsetting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `QuestionSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as QuestionSettingActivity

        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
