/*
 * Startup task that has the Ali download repository restore its saved download state.
 */
package com.quamemex.fq.task

import com.quamemex.fq.main.database.repository.AliDownLoadRepository
import com.welvoria.ll.git.common.flow.MTask

/**
 * 恢复阿里云下载状态
 */
class AliDownLoadResetTask : MTask("AliDownLoadReset", true, false) {
    override fun run(name: String) {
        AliDownLoadRepository.getInstance().reStoreDownloadState()
    }
}
