/*
 * Builds a VideoException record from optional playback info, filling course and courseware fields
 * from its progress bean and tagging the message with today's date and the user's mobile.
 */
package com.quamemex.fq.main.video.utils

import com.quamemex.fq.main.video.model.AliVodVideoInfo
import com.welvoria.ll.git.base_logic.bean.app.VideoException
import com.welvoria.ll.git.base_logic.ext.getTodayDate
import com.welvoria.ll.git.base_logic.ext.user

class BeanUtils {

    companion object {
        @JvmStatic
        fun createVideoException(aliInfo: AliVodVideoInfo?, e: String): VideoException {
            return VideoException(
                aliInfo?.videoProgressBean?.courseId,
                aliInfo?.videoProgressBean?.courseName,
                aliInfo?.videoProgressBean?.coursewareId,
                aliInfo?.videoProgressBean?.coursewareName,
                aliInfo?.videoBean?.resouceVO?.videoId ?: aliInfo?.vidSts?.vid,
                "${getTodayDate()} ${user.mobile} $e"
            )
        }
    }
}
