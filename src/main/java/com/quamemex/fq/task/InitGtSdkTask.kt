/*
 * Priority-102 startup task delegating push setup to AgreePrivacyTaskUtils.initGtSdk.
 */
package com.quamemex.fq.task

import com.welvoria.ll.git.common.flow.MTask

class InitGtSdkTask : MTask("InitGtSdk", false, false, priority = 102) {
    override fun run(name: String) {
        AgreePrivacyTaskUtils.initGtSdk()
    }
}
