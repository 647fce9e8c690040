/*
 * Holds the ApiQuestion client for the clear-record-confirm screen and defines no methods.
 */
package com.quamemex.fq.question.ui.clearrecordconfirm

import com.welvoria.ll.git.base_logic.api.ApiQuestion

class ClearRecordConfirmRepository(
    val api: ApiQuestion
)
