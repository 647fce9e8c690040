/*
 * Adapts an Ali player to a Jzvd view for network video, handling quality tracks, audio or video
 * mode, playback speed, external subtitles, seeking and completion. When the player is prepared,
 * getDefTrackInfo rebuilds clarityArr from the VOD tracks of the current mode, sorted by
 * definition index in descending order. It returns the track that matches the remembered default,
 * or otherwise the first enum definition present. setTrackInfo records the chosen track, updates
 * the global default in AliConfig and shows its label, and the track-changed listener calls it
 * again after every successful switch. The host view is reached by casting jzvd to HJVideo or
 * RVideoView, and steps that need the view are skipped when the cast fails.
 */
package com.welvoria.git.video.aliplayer

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView

import cn.jzvd.Jzvd

import com.aliyun.player.AliPlayer
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidSts
import com.aliyun.subtitle.SubtitleView
import com.welvoria.git.video.aliplayer.bean.EAliVodDefinition
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition

/**
 * 网络视频
 */
class JZMediaVideoAli(jzvd: Jzvd) : JZMediaAli(jzvd) {

    /**
     * Outside listener that gets each switch result after this class has handled it.
     */
    private var trackChangedListener: IPlayer.OnTrackChangedListener? = null
    /**
     * Quality choices built by getDefTrackInfo. It is null until the first build, then cleared and
     * refilled on each call, so it holds only the current mode's tracks.
     */
    var clarityArr: MutableList<EAliVodDefinition>? = null
    private fun hjVideo(): HJVideo? {
        return jzvd as? HJVideo
    }

    private fun videoView(): RVideoView? {
        return jzvd as? RVideoView
    }

    /**
     * When set and subtitles are shown, seekTo waits 400 ms before seeking; the seek then resets
     * it to false.
     */
    var addSubtitle = false
    fun setOnTrackChangedListener(listener: IPlayer.OnTrackChangedListener) {
        trackChangedListener = listener
    }

    override fun configAliPlayer(aliPlayer: AliPlayer) {
        super.configAliPlayer(aliPlayer)
        // On success the new track is recorded, playback resumes if stopped, the outside listener
        // is told and rePlayOnTv runs. A failure is only forwarded.
        aliPlayer.setOnTrackChangedListener(object : IPlayer.OnTrackChangedListener {
            override fun onChangedSuccess(trackInfo: TrackInfo?) {
                trackInfo?.let {
                    setTrackInfo(it)
                    if (!this@JZMediaVideoAli.isPlaying) {
                        start()
                    }
                }
                trackChangedListener?.onChangedSuccess(trackInfo)
                rePlayOnTv()
            }

            override fun onChangedFail(trackInfo: TrackInfo?, errorInfo: ErrorInfo?) {
                trackChangedListener?.onChangedFail(trackInfo, errorInfo)
            }

        })
    }

    override fun selectTrack(index: Int) {
        aliPlayer?.selectTrack(index)
    }

    /**默认清晰度*/
    override fun onPrepared() {
        // Selects the default track before the base prepared handling runs. It records the track
        // only when no definition has been chosen yet, so an earlier choice is not overwritten
        // here.
        getDefTrackInfo()?.also {
            aliPlayer?.selectTrack(it.index)
            if (curEAliVodDefinition == null) {
                setTrackInfo(it)
            }
        }

        super.onPrepared()
    }

    override fun setClarityUrlSource() {
        // URL sources show a fixed clarity label rather than a track definition.
        hjVideo()?.setClarity("本地")
    }

    private fun setTrackInfo(trackInfo: TrackInfo) {
        var musicDef: EAliVodMusicDefinition? = null
        var videoDef: EAliVodVideoDefinition? = null
        // A successful lookup also becomes the global default in AliConfig, so later
        // getDefTrackInfo calls prefer the same definition. An unknown vodDefinition leaves the
        // default unchanged and the enum field null.
        if (isMusic) {
            musicDef = EAliVodMusicDefinition.getDefinition(trackInfo.vodDefinition)
            musicDef?.definition?.also {
                AliConfig.EAliVodMusicDefinitionDef = it
            }
        } else {
            videoDef = EAliVodVideoDefinition.getDefinition(trackInfo.vodDefinition)
            videoDef?.definition?.also {
                AliConfig.EAliVodVideoDefinitionDef = it
            }
        }
        curEAliVodDefinition = EAliVodDefinition(trackInfo, videoDef, musicDef)
        // The label is shown only when definitionDesc is not null.
        curEAliVodDefinition?.definitionDesc?.apply {
            hjVideo()?.setClarity(this)
        }
    }

    private fun getDefTrackInfo(): TrackInfo? {
        aliPlayer?.apply {
            val trackInfos = mediaInfo?.trackInfos
            // Returns null when there is no media info or no tracks.
            if (!trackInfos.isNullOrEmpty()) {
                if (clarityArr == null) clarityArr = ArrayList()
                clarityArr?.clear()
                // Only VOD tracks whose definition maps to an enum value are kept; three VOD
                // tracks with one unknown definition give two entries.
                trackInfos.forEach { info ->
                    if (TrackInfo.Type.TYPE_VOD == info.type) {
                        if (isMusic) {
                            val musicDef = EAliVodMusicDefinition.getDefinition(info.vodDefinition)
                            musicDef?.let {
                                clarityArr?.add(EAliVodDefinition(info, musicDefinition = it))
                            }
                        } else {
                            val videoDef = EAliVodVideoDefinition.getDefinition(info.vodDefinition)
                            videoDef?.let {
                                clarityArr?.add(EAliVodDefinition(info, videoDefinition = it))
                            }
                        }
                    }
                }
                if (isMusic) {
                    if (clarityArr?.isNullOrEmpty() == false) {
                        if (clarityArr!!.size > 1) {
                            clarityArr!!.sortByDescending {
                                it.musicDefinition?.index
                            }
                        }
                    }
                } else {
                    if (clarityArr?.isNullOrEmpty() == false) {
                        if (clarityArr!!.size > 1) {
                            clarityArr!!.sortByDescending {
                                it.videoDefinition?.index
                            }
                        }
                    }
                }
                // This scan covers every track, not only VOD ones. The first track that matches
                // the saved default wins.
                trackInfos.forEach {
                    if (isMusic) {
                        if (it.vodDefinition == AliConfig.EAliVodMusicDefinitionDef) {
                            return it
                        }
                    } else {
                        if (it.vodDefinition == AliConfig.EAliVodVideoDefinitionDef) {
                            return it
                        }
                    }
                }

                // As a fallback, the enum values are walked in declaration order and the first one
                // present in the tracks is returned, so enum order sets the priority.
                if (isMusic) {
                    for (definition in EAliVodMusicDefinition.values()) {
                        for (trackInfo in trackInfos) {
                            if (definition.definition == trackInfo.vodDefinition) {
                                return trackInfo
                            }
                        }
                    }
                } else {
                    for (definition in EAliVodVideoDefinition.values()) {
                        for (trackInfo in trackInfos) {
                            if (definition.definition == trackInfo.vodDefinition) {
                                return trackInfo
                            }
                        }
                    }
                }
            }
        }
        return null
    }


    override fun switchMusic(music: Boolean, call: () -> Unit) {
        jzvd.jzDataSource?.apply {
            // URL sources refuse a switch to audio; only VidSts sources change tracks.
            if (currentUrl is UrlSource) {
                if (music) toast("本地文件不支持音频切换")
            } else if (currentUrl is VidSts) {
                // An audio file cannot switch to video. Otherwise the mode is set before
                // getDefTrackInfo, so the list and the default are built for the new mode.
                if (isAudioFile && !music) {
                    toast("音频文件不能切换为视频播放")
                } else {
                    setIsMusic(music)
                    val trackInfo = getDefTrackInfo()
                    if (trackInfo == null) {
                        toast("暂无${if (music) "音频" else "视频"}播放源")
                    } else {
                        // call runs before selectTrack. The definition itself is updated later, in
                        // onChangedSuccess.
                        call()
                        aliPlayer?.selectTrack(trackInfo.index)
                    }
                }
            }
        }
    }

    override fun execStart() {
        hjVideo()?.let {
            val curSpeed = it.curSpeed
            // aliPlayer!! throws if the player has not been created. The speed is set only when it
            // differs from the view's.
            if (aliPlayer!!.speed != curSpeed) {
                setSpeed(curSpeed)
            }
        }

    }

    override fun checkExtSubtitle() {
        hjVideo()?.let {
            val extSubTitle = it.extSubtitle
            if (extSubTitle != null) {
                aliPlayer?.apply {
                    // The listener is registered before addExtSubtitle, so it is in place when the
                    // player reports the added track.
                    setOnSubtitleDisplayListener(object : IPlayer.OnSubtitleDisplayListener {
                        override fun onSubtitleExtAdded(trackIndex: Int, url: String?) {
                            // Only the track whose url equals the current subtitle path is
                            // selected and stored in curTrackIndex. Show and hide events for other
                            // tracks are ignored.
                            if (TextUtils.equals(hjVideo()?.curSubTitlePath, url)) {
                                curTrackIndex = trackIndex
                                aliPlayer?.selectExtSubtitle(trackIndex, true)
                            }
                        }

                        override fun onSubtitleShow(trackIndex: Int, id: Long, data: String?) {
                            if (trackIndex == curTrackIndex) {
                                val subtitle = SubtitleView.Subtitle()
                                subtitle.id = id.toString()
                                subtitle.content = data
                                videoView()?.subtitleView?.show(subtitle)
                                // The cast fails if the subtitle view or its first child is
                                // missing or is not a TextView; the shadow is then skipped.
                                try {
                                    val subtitleText = videoView()?.subtitleView?.getChildAt(0) as TextView
                                    subtitleText.setShadowLayer(10.0f, 1.0f, 3.0f, Color.BLACK)
                                } catch (ignored: Exception) {
                                }
                            }
                        }

                        override fun onSubtitleHide(trackIndex: Int, id: Long) {
                            if (trackIndex == curTrackIndex) {
                                videoView()?.subtitleView?.dismiss(id.toString())
                            }
                        }

                        override fun onSubtitleHeader(trackIndex: Int, header: String?) {

                        }
                    })
                }
                aliPlayer?.addExtSubtitle(extSubTitle)
            }
        }

    }

    override fun seekTo(duration: Long) {
        var time = duration
        // Targets under 5000 ms restart from the beginning: seekTo(3200) seeks to 0, while
        // seekTo(6000) stays at 6000.
        if (duration < 5000) {
            time = 0
        }
        // The delay is 400 ms only when subtitles are shown and addSubtitle is set, otherwise 0.
        jzvd.postDelayed({
            aliPlayer?.seekTo(time, IPlayer.SeekMode.Accurate)
            addSubtitle = false
        }, if (hjVideo()?.showSubTitle == true && addSubtitle) 400L else 0L)
    }

    override fun onCompletion() {
        hjVideo()?.playComplete()
        // When the timer asks for a pause, pauseByTimer takes the place of the base completion
        // handling.
        if (hjVideo()?.needPauseByTimer() == true) {
            hjVideo()?.pauseByTimer()
        } else {
            super.onCompletion()
        }
    }
}
