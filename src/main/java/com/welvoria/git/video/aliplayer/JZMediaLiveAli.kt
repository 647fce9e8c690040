/*
 * Live-stream backend that adapts the Ali player to the Jzvd view, handling clarity switches and
 * audio/video toggles by swapping the player's UrlSource. A clarity switch stores the target in
 * waitSwitchClarityIndex and replays the new source. The next onPrepared or onError then reports
 * the outcome, and either one clears the pending index. Views are reached by casting jzvd to
 * HJLive or RLiveView, so a failed cast simply skips those calls.
 */
package com.welvoria.git.video.aliplayer

import android.text.TextUtils
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd
import cn.jzvd.ext.loge
import com.aliyun.player.AliPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.source.UrlSource

class JZMediaLiveAli(jzvd: Jzvd) : JZMediaAli(jzvd) {
    private fun hjLive(): HJLive? {
        return (jzvd as? HJLive)
    }

    private fun liveView(): RLiveView? {
        return (jzvd as? RLiveView)
    }

    override fun configAliPlayer(aliPlayer: AliPlayer) {
        super.configAliPlayer(aliPlayer)
        // Live streams start playing as soon as preparation completes, on top of the base
        // configuration.
        aliPlayer.isAutoPlay = true
    }
    //************************************************************
    //***********************切换清晰度******start*******************
    //************************************************************

    private var waitSwitchClarityIndex: Int? = null
    /**
     * An index with no value in the data source does nothing. A value that is not a UrlSource with
     * a non-empty uri reports failure at once and drops the pending index.
     */
    override fun selectTrack(index: Int) {
        jzvd.jzDataSource?.getValueFromLinkedMap(index)?.let {
            waitSwitchClarityIndex = index
            if (it is UrlSource && !TextUtils.isEmpty(it.uri)) {
                rePlay(it)
            } else {
                liveView()?.showSwitchClarityResult(getSwitchClarityDesc(), false)
                waitSwitchClarityIndex = null
            }
        }
    }

    /**
     * Reads the clarity name of the pending index, so callers report the result before clearing
     * waitSwitchClarityIndex.
     */
    private fun getSwitchClarityDesc(): String? {
        return waitSwitchClarityIndex?.let { index ->
            (jzvd.jzDataSource?.getKeyFromDataSource(index))
        }
    }

    private fun rePlay(dataSource: UrlSource) {
        aliPlayer?.apply {
            // While projecting to a TV, the local player is neither stopped nor prepared; only the
            // source is swapped and the TV replay is triggered.
            if (!isTvPlay) stop()
            setDataSource(dataSource)
            if (!isTvPlay) prepare()
            rePlayOnTv()
        }
    }

    override fun onPrepared() {
        waitSwitchClarityIndex?.let { index ->
            jzvd.jzDataSource?.switchIndex(index)
            liveView()?.showSwitchClarityResult(getSwitchClarityDesc(), true)
            waitSwitchClarityIndex = null
        }
        setClarityUrlSource()
        super.onPrepared()
        jzvd.loge("onPrepared", "SAVED_SURFACE == null ? ${JZMediaInterface.SAVED_SURFACE == null}  ")
    }


    override fun onError(errorInfo: ErrorInfo) {
        waitSwitchClarityIndex?.let {
            liveView()?.showSwitchClarityResult(getSwitchClarityDesc(), false)
            waitSwitchClarityIndex = null
        }
        super.onError(errorInfo)
    }


    override fun setClarityUrlSource() {
        //更新清晰度
        getCurClarity()?.let { hjLive()?.setClarity(it) }
    }

    private fun getCurClarity(): String? {
        // A key not found in liveDefinitionArr yields null, so setClarity is not called and the
        // label stays as it was.
        jzvd.jzDataSource?.currentKey?.toString()?.takeIf { AliConfig.liveDefinitionArr.contains(it) }?.let { return it }
        return null
    }

    //在音频与视频播放之间切换
    override fun switchMusic(music: Boolean, call: () -> Unit) {
        // For audio, the position of "高清" in the clarity list (2) is used as the data-source
        // index. That entry's uri gets &onlyaudio=1 appended in a fresh UrlSource. If the entry is
        // not a UrlSource or has no value, the current URL is used instead.
        val source = jzvd.jzDataSource
        (if (music) {
            (source?.let { ds ->
                (AliConfig.liveDefinitionArr.indexOf("高清").takeIf { it >= 0 })?.let { index ->
                    when (val value = ds.getValueFromLinkedMap(index)) {
                        is UrlSource -> UrlSource().apply {
                            uri = value.uri + "&onlyaudio=1"
                        }
                        else -> null
                    }
                }
            } ?: source?.currentUrl)
        } else {
            (if (source?.isAudioFile == true) {
                // Switching back to video is refused for audio files, leaving the music flag and
                // the callback untouched.
                toast("音频文件不能切换为视频播放")
                return@switchMusic
            } else source?.currentUrl)
        })?.let {
            if (it is UrlSource) {
                // The flag is set and the caller's callback runs before the replay starts.
                setIsMusic(music)
                call()
                rePlay(it)
            } else {
                // A source that exists but is not a UrlSource.
                toast("未知播放源，切换音视频失败")
            }
        } ?: run {
            // There is no data source or no URL at all.
            toast("未知播放源，切换音视频失败")
        }
    }
}
