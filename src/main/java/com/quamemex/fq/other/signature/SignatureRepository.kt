/*
 * Holds the ApiHome instance that the signature view model calls through.
 */
package com.quamemex.fq.other.signature

import com.welvoria.ll.git.base_logic.api.ApiHome

class SignatureRepository(val api: ApiHome) {

}
