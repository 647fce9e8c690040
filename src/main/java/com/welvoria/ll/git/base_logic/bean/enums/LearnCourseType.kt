/*
 * Integer codes for a lesson's media kind; question groups use ten, apart from the one-to-three
 * media codes.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface LearnCourseType {
    companion object {
        const val VIDEO = 1      //视频
        const val AUDIO = 2      //音频
        const val LIVE = 3       //直播
        const val QUESTION = 10  //题组
    }
}
