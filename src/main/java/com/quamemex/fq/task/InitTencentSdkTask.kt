/*
 * Priority-100 startup task delegating X5 setup to AgreePrivacyTaskUtils.initTencentSdk.
 */
package com.quamemex.fq.task

import com.welvoria.ll.git.common.flow.MTask

class InitTencentSdkTask : MTask("InitTencentSdk", false, false, priority = 100) {
    override fun run(name: String) {
        AgreePrivacyTaskUtils.initTencentSdk()
    }
}
