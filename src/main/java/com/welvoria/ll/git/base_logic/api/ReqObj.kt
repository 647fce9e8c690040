/*
 * Holds a single request body factory, created lazily on first access.
 */
package com.welvoria.ll.git.base_logic.api

import com.welvoria.ll.git.base_logic.api.request.IRequestBodyFactory

object ReqObj {
    val reqBody by lazy<IRequestBodyFactory> { ReqBodyFactory() }
}
