package com.quamemex.fq.learn.ui.offlinevideo

import com.alibaba.android.arouter.facade.template.ISyringe
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource

// ARouter locates this injector by the class name "<Activity>$$ARouter$$Autowired"
/**
 * Hands the downloaded item that jumpOfflineVideoActivity puts in the "bean" extra to the screen.
 */
class `OfflineVideoActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as OfflineVideoActivity
        // as? turns a missing extra, or one of another type, into null, so bean keeps its current
        // value.
        substitute.bean =
            substitute.intent.getSerializableExtra("bean") as? NewAliVodDownloadResource ?: substitute.bean
    }
}
