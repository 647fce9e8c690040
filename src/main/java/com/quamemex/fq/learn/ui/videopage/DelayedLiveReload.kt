/*
 * Suspends for timeMillis, then calls the view model's reLoad on the main dispatcher. If the
 * coroutine is cancelled during the delay, the reload is skipped.
 */
package com.quamemex.fq.learn.ui.videopage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayedLiveReload(
    timeMillis: Long,
    activity: VideoPageActivity
) =
    delay(timeMillis).let {
        withContext(Dispatchers.Main) {
            activity.viewModel.reLoad()
        }
    }
