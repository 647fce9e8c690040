/*
 * Repository that only holds the ApiLearn client passed to its constructor.
 */
package com.quamemex.fq.learn.ui.livereplay

import com.welvoria.ll.git.base_logic.api.ApiLearn

class LiveRePlayRepository(val api: ApiLearn)
