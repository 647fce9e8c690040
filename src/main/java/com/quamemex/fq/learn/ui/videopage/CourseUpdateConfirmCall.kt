/*
 * When the user confirms a course update, this passes the first log entry's version (0 if that
 * version is null) and the chosen update version to the view model, then completes the
 * course-update check task so the linked task chain runs its next task.
 */
package com.quamemex.fq.learn.ui.videopage

import com.welvoria.ll.git.base_logic.bean.app.CourseUpdateLog
import com.welvoria.ll.git.base_logic.pop.CourseUpdatePopCall

internal class CourseUpdateConfirmCall(
    private val listLog: List<CourseUpdateLog>?,
    private val activity: VideoPageActivity
) : CourseUpdatePopCall {

    override fun onCall(updateVersion: Int) {
        activity.apply {
            // listLog must be non-null and hold at least one entry here; otherwise the !! or the
            // [0] index throws.
            viewModel.userConfirmCourseUpdateVersion(listLog!![0].version ?: 0, updateVersion)
            viewModel.linkedTask
                .completeTask(viewModel.checkCourseUpdateTask)
                .doNextTask()
        }
    }
}
