/*
 * Callbacks fired when a playback setting changes; PlaySettingsCache.changeListener persists and
 * syncs each one.
 */
package com.welvoria.ll.git.base_logic.utils.cache

interface PlaySettingsListener {
    fun can4GPlayChange()
    fun liveDefinitionChange(liveDefinition: String)
    fun backPlayVideoChange(backPlayVideo: Boolean)
    fun backPlayLiveChange(backPlayLive: Boolean)
}
