/*
 * Shows the course update popup with the log list. It passes a CourseUpdateConfirmCall built from
 * the same list and activity.
 */
package com.quamemex.fq.learn.ui.videopage

import com.welvoria.ll.git.base_logic.bean.app.CourseUpdateLog
import com.welvoria.ll.git.base_logic.pop.CourseUpdatePopJvm

class CourseUpdateLogAction(
    private val activity: VideoPageActivity,
    private val listLog: List<CourseUpdateLog>
) : () -> Unit {
    override operator fun invoke() {
        CourseUpdatePopJvm.show(activity, listLog, CourseUpdateConfirmCall(listLog, activity))
    }
}
