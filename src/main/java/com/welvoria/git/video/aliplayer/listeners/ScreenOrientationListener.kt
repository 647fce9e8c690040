package com.welvoria.git.video.aliplayer.listeners

import android.content.Context
import android.view.OrientationEventListener
import android.view.WindowManager

/**
 * Reports the display rotation (Surface.ROTATION_0..ROTATION_270, so 1 and 3 are the two landscape
 * sides) each time it changes while enabled.
 */
class ScreenOrientationListener(private val context: Context) : OrientationEventListener(context) {

    /**
     * -1 matches no rotation, so the first reading after enabling is always reported. disable()
     * resets it.
     */
    private var lastRotation = -1
    private var listener: ((rotation: Int) -> Unit)? = null

    fun setOnOrientationChangedListener(listener: (rotation: Int) -> Unit) {
        this.listener = listener
    }

    override fun onOrientationChanged(orientation: Int) {
        // The device lies flat, so there is no orientation to report.
        if (orientation == ORIENTATION_UNKNOWN) return
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return
        // The display's rotation, not the sensor angle, so a screen locked to one orientation
        // gives no further calls.
        val rotation = wm.defaultDisplay.rotation
        if (rotation != lastRotation) {
            lastRotation = rotation
            listener?.invoke(rotation)
        }
    }

    override fun disable() {
        super.disable()
        lastRotation = -1
    }
}
