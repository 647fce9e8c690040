/*
 * A no-arg action that calls the activity's showOpenCourseDialog.
 */
package com.quamemex.fq.learn.ui.videopage

internal class ShowOpenCourseDialogAction(
    private val activity: VideoPageActivity
) : () -> Unit {

    override fun invoke() {
        activity.showOpenCourseDialog()
    }
}
