/*
 * Holds the ApiQuestion client, which AskQuestionListViewModel calls directly through repo.api.
 */
package com.quamemex.fq.question.ui.askquestionlist

import com.welvoria.ll.git.base_logic.api.ApiQuestion

class AskQuestionListRepository(val api: ApiQuestion) {

}
