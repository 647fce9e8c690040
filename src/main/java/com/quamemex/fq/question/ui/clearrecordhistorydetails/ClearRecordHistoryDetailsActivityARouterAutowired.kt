/*
 * Copies the launch intent's extras into the public fields of ClearRecordHistoryDetailsActivity.
 * Each numeric extra falls back to the field's current value when absent.
 */
package com.quamemex.fq.question.ui.clearrecordhistorydetails

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Router自动获取注入参数实现类
 *
 */
class `ClearRecordHistoryDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        // Any other target type makes this cast throw a ClassCastException.
        val substitute = target as ClearRecordHistoryDetailsActivity

        // A null id falls back to 0.
        substitute.id = substitute.intent.getIntExtra("id", substitute.id ?:0)
        // There is no default here, so a missing extra sets courseId to null.
        substitute.courseId = substitute.intent.getStringExtra("courseId")
        substitute.createTime = substitute.intent.getLongExtra("createTime", substitute.createTime)
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
