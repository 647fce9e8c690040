/*
 * Holds the ApiLearn client for the live page and adds no behaviour of its own.
 */
package com.quamemex.fq.learn.ui.livepage

import com.welvoria.ll.git.base_logic.api.ApiLearn

class LivePageRepository(val api: ApiLearn)
