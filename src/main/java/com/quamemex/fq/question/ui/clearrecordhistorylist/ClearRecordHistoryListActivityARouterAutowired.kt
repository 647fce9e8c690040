/*
 * Sets ClearRecordHistoryListActivity's type from the launching intent's "type" int extra, keeping
 * the field's current value when the extra is absent.
 */
package com.quamemex.fq.question.ui.clearrecordhistorylist

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClearRecordHistoryListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`target`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target that is not this activity fails the cast with an exception.
    `target`.run { this as ClearRecordHistoryListActivity}.let {
      it.type = it.intent.getIntExtra("type", it.type)
    }
  }
}
