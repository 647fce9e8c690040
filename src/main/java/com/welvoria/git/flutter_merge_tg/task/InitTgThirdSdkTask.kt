/*
 * Synchronous UI-thread startup task that triggers the privacy-gated third-party SDK
 * initialisation.
 */
package com.welvoria.git.flutter_merge_tg.task

import com.welvoria.ll.git.common.flow.MTask

class InitTgThirdSdkTask : MTask("InitTgThirdSdk", async = false, onUIThread = true) {
    override fun run(name: String) {
        AgreePrivacyTaskTgUtils.initAll()
    }
}
