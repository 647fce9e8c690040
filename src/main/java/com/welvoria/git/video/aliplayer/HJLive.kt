/*
 * Extends the shared player contract with live-only danmaku and gift-request toggles and a live
 * click listener.
 */
package com.welvoria.git.video.aliplayer

import com.welvoria.git.video.aliplayer.listeners.RLiveClickListener

interface HJLive : HJPlay {
    var showDanMu: Boolean
    var showAskGift: Boolean
    var listener: RLiveClickListener?
}
