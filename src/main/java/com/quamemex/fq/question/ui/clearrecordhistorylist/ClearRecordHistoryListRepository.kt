/*
 * Holds the ApiQuestion client that the view model calls for history data.
 */
package com.quamemex.fq.question.ui.clearrecordhistorylist

import com.welvoria.ll.git.base_logic.api.ApiQuestion

class ClearRecordHistoryListRepository(val api: ApiQuestion) {
}
