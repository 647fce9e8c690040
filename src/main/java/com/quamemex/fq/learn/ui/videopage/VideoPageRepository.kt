/*
 * Wraps the ApiLearn client supplied by the video page DI module.
 */
package com.quamemex.fq.learn.ui.videopage

import com.welvoria.ll.git.base_logic.api.ApiLearn

class VideoPageRepository(val api: ApiLearn) {

}
