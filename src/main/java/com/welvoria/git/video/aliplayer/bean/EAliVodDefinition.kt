package com.welvoria.git.video.aliplayer.bean

import com.aliyun.player.nativeclass.TrackInfo
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition

/**
 * Wraps either a video or an audio definition; the description prefers the video one and falls
 * back to the audio one, then "NAN".
 */
data class EAliVodDefinition(
    val trackInfo: TrackInfo? = null,
    val videoDefinition: EAliVodVideoDefinition? = null,
    val musicDefinition: EAliVodMusicDefinition? = null) {

    val definitionDesc: String
        get() = videoDefinition?.desc ?: musicDefinition?.desc ?: "NAN"

    /**
     * Two instances match when both carry a video definition with the same definition value, or
     * both carry an audio one; otherwise the data-class comparison of all fields decides.
     */
    override fun equals(other: Any?): Boolean {
        if (other is EAliVodDefinition) {
            if (videoDefinition != null && other.videoDefinition != null) {
                return videoDefinition.definition.equals(other.videoDefinition.definition)
            }
            if (musicDefinition != null && other.musicDefinition != null) {
                return musicDefinition.definition.equals(other.musicDefinition.definition)
            }
        }
        // Reached when neither kind is set on both sides, so mixed video/audio pairs fall back to
        // the data-class comparison.
        return super.equals(other)
    }

    /**
     * One instance can match another on its video value and a third on its audio value, so every
     * instance carrying a definition shares one hash; the rest use the inherited hash.
     */
    override fun hashCode(): Int =
        if (videoDefinition == null && musicDefinition == null) super.hashCode() else 0
}
