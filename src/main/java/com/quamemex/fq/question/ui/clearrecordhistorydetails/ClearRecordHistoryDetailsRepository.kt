/*
 * Gives the details view model access to the question API.
 */
package com.quamemex.fq.question.ui.clearrecordhistorydetails

import com.welvoria.ll.git.base_logic.api.ApiQuestion

class ClearRecordHistoryDetailsRepository (val api: ApiQuestion)
