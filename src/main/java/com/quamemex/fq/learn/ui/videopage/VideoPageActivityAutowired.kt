/*
 * Copies intent extras into the matching VideoPageActivity fields when ARouter injection runs.
 */
package com.quamemex.fq.learn.ui.videopage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the class name "<Activity>$$ARouter$$Autowired"
class `VideoPageActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * Filled from ARouter each time inject runs; the injection below reads only int and string
     * extras.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a VideoPageActivity; any other type makes this cast throw
        // ClassCastException.
        val substitute = target as VideoPageActivity
        // Int extras fall back to the field's current value, so a missing "liveJumpType" or
        // "seekTime" keeps the activity's default. String extras have no fallback and set the
        // field to null when missing.
        substitute.liveJumpType =
            substitute.intent.getIntExtra("liveJumpType", substitute.liveJumpType)
        substitute.courseId =
            substitute.intent.getStringExtra("courseId")
        substitute.coursewareId =
            substitute.intent.getStringExtra("coursewareId")
        substitute.version =
            substitute.intent.getStringExtra("version")
        substitute.html =
            substitute.intent.getStringExtra("html")
        substitute.courseName =
            substitute.intent.getStringExtra("courseName")
        substitute.seekTime = substitute.intent.getIntExtra("seekTime", substitute.seekTime)
        substitute.coursewareName =
            substitute.intent.getStringExtra("coursewareName")
    }
}
