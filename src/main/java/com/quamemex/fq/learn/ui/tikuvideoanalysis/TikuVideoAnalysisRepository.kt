/*
 * Holds the ApiLearn client that the view model calls through it.
 */
package com.quamemex.fq.learn.ui.tikuvideoanalysis

import com.welvoria.ll.git.base_logic.api.ApiLearn

class TikuVideoAnalysisRepository(
    val api: ApiLearn
) {

}
