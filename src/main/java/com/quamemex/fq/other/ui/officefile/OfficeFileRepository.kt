/*
 * Holds the ApiOther client that the view model calls for agreement data.
 */
package com.quamemex.fq.other.ui.officefile

import com.welvoria.ll.git.base_logic.api.ApiOther

class OfficeFileRepository(val api: ApiOther) {

}
