/*
 * Startup task that pre-initializes the Aliyun PrivateService with the context from getCtx().
 */
package com.quamemex.fq.task

import com.aliyun.private_service.PrivateService
import com.welvoria.ll.git.base_logic.ext.getCtx
import com.welvoria.ll.git.common.flow.MTask

class InitAliServiceTask : MTask("InitAliService", false, false) {

    override fun run(name: String) {
        PrivateService.preInitService(getCtx())
    }

}
