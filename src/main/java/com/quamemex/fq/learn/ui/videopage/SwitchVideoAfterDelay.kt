/*
 * Waits delayTime milliseconds without blocking and then, on the main thread, asks the note
 * fragment and the Q&A fragment, where present, to switch video; it must be called from a
 * coroutine.
 */
package com.quamemex.fq.learn.ui.videopage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun VideoPageActivity.switchVideoAfterDelay(
    delayTime: Long
) {
    delay(delayTime)
    withContext(Dispatchers.Main) {
        mVideoCustomNoteFragment?.switchVideo()
        mCourseAskListFragment?.switchVideo()
    }
}
