/*
 * Stores the given ApiLearn as a public api property, nothing else.
 */
package com.quamemex.fq.learn.ui.offlinevideo

import com.welvoria.ll.git.base_logic.api.ApiLearn

class OfflineVideoRepository constructor(val api: ApiLearn) {

}
