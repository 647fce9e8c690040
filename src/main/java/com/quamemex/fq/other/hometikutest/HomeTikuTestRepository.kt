/*
 * Wraps the ApiHome client; the view model calls its endpoints through this.
 */
package com.quamemex.fq.other.hometikutest

import com.welvoria.ll.git.base_logic.api.ApiHome

class HomeTikuTestRepository(val api: ApiHome) {
}
