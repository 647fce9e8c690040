/*
 * Copies the intent extras url, title and autoTitle into the matching WebActivity fields when
 * ARouter injects that activity.
 */
package com.quamemex.fq.other.ui.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    public override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a WebActivity makes this cast throw.
        val substitute: WebActivity = target as WebActivity
        substitute.url = substitute.getIntent().getStringExtra("url")
        substitute.title = substitute.getIntent().getStringExtra("title")
        // If the intent has no autoTitle extra, the field keeps its current value.
        substitute.autoTitle = substitute.getIntent().getBooleanExtra("autoTitle", substitute.autoTitle)
    }
}
