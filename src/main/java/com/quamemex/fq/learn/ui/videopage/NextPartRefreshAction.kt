/*
 * Ignores its Boolean argument and calls notifyDataSetChanged on mCourseTreeListFragment. It does
 * nothing while that field is null.
 */
package com.quamemex.fq.learn.ui.videopage

class NextPartRefreshAction(
    private val activity: VideoPageActivity
) : (Boolean) -> Unit {
    override operator fun invoke(result: Boolean) {
        activity.mCourseTreeListFragment?.notifyDataSetChanged()
    }
}
