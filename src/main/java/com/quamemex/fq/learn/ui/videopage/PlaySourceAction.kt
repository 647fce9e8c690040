/*
 * Prepares the video view and starts playing the given source. First it may write and attach a
 * generated subtitle file. Then it resets the activity's per-play flags, works out the start
 * offset, binds the source to the Ali media engine and starts playback, applies the seek-bar rules
 * and, when casting, refreshes the TV popup.
 */
package com.quamemex.fq.learn.ui.videopage

import cn.jzvd.JZDataSource
import com.quamemex.fq.learn.ext.RHJPlayViewExt
import com.quamemex.fq.learn.ext.handSeekSwitch
import com.quamemex.fq.main.utils.VideoPlayerUtils
import com.welvoria.git.video.aliplayer.JZMediaVideoAli
import com.welvoria.ll.git.base_logic.utils.FileUtils
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.base_logic.utils.subtitle.SubTitleUtils
import com.welvoria.ll.git.base_logic.video.data.VideoSingle

internal class PlaySourceAction(
    private val activity: VideoPageActivity,
    private val source: JZDataSource
) : () -> Unit {
    override fun invoke() {

        //显示字幕
        activity.binding.videoView.showSubTitle = VideoPlayerUtils.getInstance().showSubTitle()
        // The subtitle text comes from the playing item's duration and title and from the next
        // video's title. It is written to the view's subtitle file, which is attached only if it
        // exists on disk afterwards. Any exception is printed and playback still goes ahead, just
        // without subtitles.
        if (activity.binding.videoView.showSubTitle) {
            try {
                VideoSingle.playingInfo?.apply {
                    val subTitleFile = activity.binding.videoView.getSubTitleFile()
                    FileUtils.writeTxt(
                        subTitleFile,
                        SubTitleUtils.getTitleList(duration, title, VideoSingle.findNextVideo()?.title)
                    )
                    if (subTitleFile.exists()) {
                        activity.binding.videoView.addExtSubtitle(subTitleFile.absolutePath)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // These flags are reset before setUp so that render and error callbacks for the new source
        // are not mixed up with state left over from the previous one.
        activity.backCheckPlay = true
        activity.apply {
            isRenderFirst = false
            videoPlayErr = false
        }

        activity.binding.videoView.apply {
            // By precedence this parses as (isVideo && playingInfo is audio) || isMusic.
            isMusic = activity.isVideo() && VideoSingle.playingInfo?.isAudio == true || isMusic
            //处理传入的播放记录时间
            if (activity.seekTime == -1) {
                // -1 means no offset was passed in, so the stored watch position is used, for
                // example seeTime 42 gives seekTime 42.
                activity.seekTime = VideoSingle.seeTime.toInt()
            }
            if (activity.seekTime > 0) {
                setSeekSecTime(activity.seekTime.toLong())
                // The offset is cleared once it has been applied, so a later replay of this action
                // starts from 0 unless it is given a new offset.
                activity.seekTime = 0
            } else setSeekSecTime(0)

            LogUtils.e("开始播放："+source.currentUrl)
            setUp(source, get_screen(), JZMediaVideoAli::class.java)

            startVideoAfterPreloading()
            // Seek-bar behaviour depends on the course's progress-bar type, a completion flag and
            // the resource's maximum watched time.
            handSeekSwitch(VideoSingle.seeProgressBarType,
                VideoSingle.playingInfo?.progressPercent ?: 0 >= 100,
                VideoSingle.videoBean?.resouceVO?.maxSeeTime
            )
        }
        // While casting to a TV, the TV popup is refreshed so that it shows the newly started
        // item.
        if (activity.isPlayOnTv) (RHJPlayViewExt.tvPlayPop)?.refreshUI()
    }
}
