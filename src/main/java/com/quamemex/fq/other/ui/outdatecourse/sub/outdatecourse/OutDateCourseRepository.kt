/*
 * Keeps the ApiOther passed in at construction as the public api property.
 */
package com.quamemex.fq.other.ui.outdatecourse.sub.outdatecourse

import com.welvoria.ll.git.base_logic.api.ApiOther

class OutDateCourseRepository(
    val api: ApiOther
) {

}
