/*
 * Waits until the view has a nonzero measured width and height, then unregisters itself. It then
 * sets the top margin in the given margin params to the view's height when the activity is in
 * audio mode, and to zero otherwise.
 */
package com.quamemex.fq.learn.ui.videopage

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.welvoria.ll.git.base_logic.widget.RatioImageView

class AfterMeasuredListener(
    private val view: View,
    private val params: ViewGroup.MarginLayoutParams,
    private val activity: VideoPageActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Runs once, as soon as the view has a measured size
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // The listener is removed before the margin is set, so later layout passes do not run
            // this again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val imageView = view as RatioImageView
            params.topMargin = if (activity.isAudio()) {
                imageView.height
            } else {
                0
            }
        }
    }
}
