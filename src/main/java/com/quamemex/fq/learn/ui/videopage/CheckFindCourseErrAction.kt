/*
 * Ignores its Boolean argument. It completes checkFindCourseErrTask on the view model's
 * linkedTask, then calls doNextTask on the result.
 */
package com.quamemex.fq.learn.ui.videopage

class CheckFindCourseErrAction(
    private val activity: VideoPageActivity
) : (Boolean) -> Unit {
    override operator fun invoke(result: Boolean) {
        activity.viewModel.linkedTask
            .completeTask(activity.viewModel.checkFindCourseErrTask)
            .doNextTask()
    }
}
