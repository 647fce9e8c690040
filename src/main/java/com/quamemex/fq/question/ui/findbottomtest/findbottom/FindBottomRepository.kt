/*
 * Holds the ApiQuestion client for this screen and declares no methods.
 */
package com.quamemex.fq.question.ui.findbottomtest.findbottom

import com.welvoria.ll.git.base_logic.api.ApiQuestion

class FindBottomRepository(val api: ApiQuestion) {
}
