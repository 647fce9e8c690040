/*
 * Sends an error message to the server through ApiQuestion, tagged with the device id and the
 * current user's mobile number.
 */
package com.quamemex.fq.question.service.exception

import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.ext.getUser
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils

suspend fun ApiQuestion.postException(path: String, msg: String) {
    try {
        val bodyMap = HashMap<String, String>()
        bodyMap["path"] = path
        bodyMap["msg"] = "device=androidApp-${AppBaseUtils.getDeviceId()} mobile=${bodyMap.getUser().mobile} message=$msg"
        postOssError(bodyMap).process()
    } catch (e: Exception) {
        postMyException(e)
    }
}
