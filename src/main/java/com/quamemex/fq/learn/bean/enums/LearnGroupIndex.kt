/*
 * Integer constants 0 to 3 naming the course category tabs.
 */
package com.quamemex.fq.learn.bean.enums

interface LearnGroupIndex {
    companion object {
        const val ALL = 0//我的课程
        const val LIVE = 1//直播课
        const val VIDEO = 2//视频课
        const val AUDIO = 3//音频课
    }
}
