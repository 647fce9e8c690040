/*
 * Handles the answer to the course-version prompt using the version held by the view model.
 */
package com.quamemex.fq.learn.ui.videopage

import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.video.data.VideoSingle

internal class SwitchCourseVersionAction(
    private val activity: VideoPageActivity
) : (Boolean) -> Unit {

    override fun invoke(isForce: Boolean) {
        val version = activity.viewModel.version
        // The pending version is cleared before branching, so each prompt can use it only once.
        activity.viewModel.version = null
        // A forced switch with a known version clears the waiting task and switches immediately.
        // Every other case reopens the playing item, unless it is live and liveJumpType is 0, and
        // then requests update content for the live course version.
        if (isForce && version != null) {
            activity.viewModel.linkedTask.waitTask = null
            activity.switchVersion(version)
            return
        }
        if (version == null) activity.toast("切换失败，版本号为空")
        val playingInfo = VideoSingle.playingInfo
        if (playingInfo != null) {
            if (!playingInfo.isLive || activity.liveJumpType != 0) {
                activity.clickCourse(playingInfo)
            }
        }
        val courseInfo = activity.liveCourseInfo.value
        if (courseInfo != null) {
            activity.viewModel.getCourseUpdateContent(courseInfo.version)
        }
    }
}
