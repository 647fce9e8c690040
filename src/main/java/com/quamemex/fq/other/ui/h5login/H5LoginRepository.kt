/*
 * Holds the ApiOther client that H5LoginDIModule passes in; it declares no methods.
 */
package com.quamemex.fq.other.ui.h5login

import com.welvoria.ll.git.base_logic.api.ApiOther

class H5LoginRepository(val api: ApiOther) {

}
