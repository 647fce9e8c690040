/*
 * Wraps an ApiQuestion instance, exposed publicly as api, for the note list.
 */
package com.quamemex.fq.question.ui.notelist

import com.welvoria.ll.git.base_logic.api.ApiQuestion

class NoteListRepository(val api: ApiQuestion)
