package com.welvoria.ll.git.base_logic.bean.app

import android.graphics.Bitmap

/**
 * What is shared to invite friends into a group buy; thumb is the loaded share image.
 */
data class InviteJoinGroupShareInfo(
    var title: String? = null,
    var desc: String? = null,
    var url: String? = null,
    var shareImg: String? = null,
    var groupNumber: Int = 0,
    var joinNumber: Int = 0,
) {
    /**
     * Gson skips transient fields, so the loaded bitmap is never written to or read from JSON.
     */
    @Transient
    var thumb: Bitmap? = null

    /**
     * People still missing before the group is complete.
     */
    fun diffPeopleNum(): Int = groupNumber - joinNumber
}
