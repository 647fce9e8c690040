/*
 * Forwards a clicked course to clickCourse when any of three cases holds.
 */
package com.quamemex.fq.learn.ui.videopage

import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo

class CourseClickAction(
    private val course: WatListInfo,
    private val activity: VideoPageActivity
) : () -> Unit {
    override operator fun invoke() {
        // The cases are a video course, an audio course while the activity isVideo, or a live
        // course without returnFromLiveEnd. A live course also needs a nonzero liveJumpType.
        if ((course.isVideo || (activity.isVideo() && course.isAudio) || (course.isLive && !activity.returnFromLiveEnd)) && (!course.isLive || activity.liveJumpType != 0)) {
            activity.clickCourse(course)
        }
    }
}
