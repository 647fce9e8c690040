/*
 * Holds the ApiLearn instance the view model uses for requests.
 */
package com.quamemex.fq.learn.ui.learnpage.sub.recommendgoods

import com.welvoria.ll.git.base_logic.api.ApiLearn

class RecommendGoodsRepository(
    val api: ApiLearn
)
