/*
 * Calls the activity's onBackPressed only when given true. False does nothing.
 */
package com.quamemex.fq.learn.ui.videopage

class BackPressOnTrueAction(
    private val activity: VideoPageActivity
) : (Boolean) -> Unit {
    override operator fun invoke(result: Boolean) {
        if (result) activity.onBackPressed()
    }
}
