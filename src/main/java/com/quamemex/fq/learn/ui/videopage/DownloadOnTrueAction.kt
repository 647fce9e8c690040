/*
 * Runs the activity's downloadFun only when given true. False does nothing.
 */
package com.quamemex.fq.learn.ui.videopage

class DownloadOnTrueAction(
    private val activity: VideoPageActivity
) : (Boolean) -> Unit {
    override operator fun invoke(result: Boolean) {
        if (result) activity.downloadFun()
    }
}
