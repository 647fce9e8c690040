/*
 * Holds an ApiOther client and declares no methods of its own.
 */
package com.quamemex.fq.other.ui.web

import com.welvoria.ll.git.base_logic.api.ApiOther

class WebRepository(val api: ApiOther) {

}
