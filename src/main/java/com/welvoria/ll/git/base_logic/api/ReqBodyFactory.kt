/*
 * Supplies the shared request body factory with a new RequestObj each time getReq is called.
 */
package com.welvoria.ll.git.base_logic.api

import com.welvoria.ll.git.base_logic.api.request.RequestBodyFactory
import com.welvoria.ll.git.base_logic.api.request.RequestObj

class ReqBodyFactory : RequestBodyFactory() {
    override fun getReq(): RequestObj = RequestObj()
}
