/*
 * Extends MViewModel and exposes the WebRepository it is constructed with.
 */
package com.quamemex.fq.other.ui.web

import com.welvoria.ll.git.base_logic.MViewModel

class WebViewModel(val repo: WebRepository) : MViewModel()
