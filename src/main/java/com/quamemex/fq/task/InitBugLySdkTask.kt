/*
 * Priority-101 startup task delegating crash-reporting setup to
 * AgreePrivacyTaskUtils.initBugLySdk.
 */
package com.quamemex.fq.task

import com.welvoria.ll.git.common.flow.MTask

class InitBugLySdkTask : MTask("InitBugLySdk", false, false, priority = 101) {
    override fun run(name: String) {
        AgreePrivacyTaskUtils.initBugLySdk()
    }
}
