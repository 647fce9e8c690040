/*
 * Slides a view in from, or out to, its top or bottom edge over 500 ms, moving it by its own
 * height. The visibility change, and the listener call after it, is posted at once when showing
 * and after the slide when hiding.
 */
package com.welvoria.git.video.aliplayer.utils

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.welvoria.git.video.aliplayer.listeners.RPlayClickListener

class AnimUtil {
    companion object {
        private fun setVisibleAnim(view: View, visible: Int, isTop: Boolean, listener: RPlayClickListener? = null) {
            // If the view is already in the target state, nothing animates and the listener is not
            // called.
            if (view.visibility == visible) {
                return
            }

            view.postDelayed({
                view.visibility = visible

                listener?.controlVisible(isTop, visible == View.VISIBLE)
            }, if (visible == View.VISIBLE) 0L else 500L)

            // Example, a top bar 120 px high: showing runs translationY from -120 to 0 and hiding
            // runs from 0 to -120; a bottom bar uses +120 instead.
            val animator = ObjectAnimator.ofFloat(
                view,
                "translationY",
                if (visible == View.VISIBLE) view.height * if (isTop) -1F else 1F else 0F,
                if (visible == View.VISIBLE) 0F else view.height * if (isTop) -1F else 1F
            ).apply {
                duration = 500
                interpolator = DecelerateInterpolator()
            }

            animator.start()
        }

        fun setTopVisibleAnim(view: View, visible: Int, listener: RPlayClickListener? = null) {
            setVisibleAnim(view, visible, true, listener)
        }

        fun setBotVisibleAnim(view: View, visible: Int, listener: RPlayClickListener? = null) {
            setVisibleAnim(view, visible, false, listener)
        }
    }
}
