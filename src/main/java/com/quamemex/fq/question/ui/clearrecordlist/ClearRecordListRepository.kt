/*
 * Holds the ApiQuestion client that the view model calls through repo.api.
 */
package com.quamemex.fq.question.ui.clearrecordlist

import com.welvoria.ll.git.base_logic.api.ApiQuestion

class ClearRecordListRepository(val api: ApiQuestion)
