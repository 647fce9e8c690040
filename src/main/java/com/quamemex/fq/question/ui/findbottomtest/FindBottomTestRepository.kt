/*
 * Exposes an ApiHome that the view model calls directly for requests.
 */
package com.quamemex.fq.question.ui.findbottomtest

import com.welvoria.ll.git.base_logic.api.ApiHome

class FindBottomTestRepository(val api: ApiHome) {

}
