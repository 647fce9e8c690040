package com.quamemex.fq.learn.ui.tikuvideoanalysis

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter locates this injector by the class name "<Activity>$$ARouter$$Autowired"
/** Hands the "videoId" extra of jumpTikuVideoAnalysis to the screen. */
class `TikuVideoAnalysisActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as TikuVideoAnalysisActivity
        // A missing extra leaves videoId unchanged; initView closes the screen if it is still
        // empty.
        substitute.videoId = substitute.intent.getStringExtra("videoId") ?: substitute.videoId
    }
}
