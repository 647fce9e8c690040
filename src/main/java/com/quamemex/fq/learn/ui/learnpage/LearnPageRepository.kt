/*
 * Holds the ApiLearn client for the learning page's data layer.
 */
package com.quamemex.fq.learn.ui.learnpage

import com.welvoria.ll.git.base_logic.api.ApiLearn

class LearnPageRepository(val api: ApiLearn)
