/*
 * Supplies one shared audio-focus listener that acts on whichever player Jzvd.CURRENT_JZVD holds.
 * A transient loss pauses that player, and a permanent loss releases every video. All other focus
 * changes are ignored, so regaining focus does not resume playback.
 */
package cn.jzvd.listeners

import android.media.AudioManager
import android.util.Log
import cn.jzvd.Jzvd

object VideoListeners {
    var onAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                // Transient loss pauses by clicking the first play view, reusing its toggle logic;
                // only acts while playing.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    try {
                        val jzvd = Jzvd.CURRENT_JZVD
                        if (jzvd != null && jzvd._state == Jzvd.STATE_PLAYING) {
                            jzvd.playViews[0].performClick()
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                    // The hash code belongs to the anonymous listener object, which tells listener
                    // instances apart in the log.
                    Log.d("JZVD", "AUDIOFOCUS_LOSS_TRANSIENT [" + this.hashCode() + "]")
                }

                AudioManager.AUDIOFOCUS_LOSS -> {
                    Jzvd.releaseAllVideos()
                    Log.d("JZVD", "AUDIOFOCUS_LOSS [" + this.hashCode() + "]")
                }

                else -> {}
            }
        }
    }
}
