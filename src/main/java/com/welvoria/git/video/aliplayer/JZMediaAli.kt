/*
 * Adapts an Aliyun AliPlayer to the JZ video player's media interface, and can instead drive
 * playback on a TV through the screen-projection helper. prepare() builds a fresh player on
 * mMediaHandler, sets up network, buffering, cache, looping and listeners, then sets the data
 * source. For phone playback it attaches the saved surface; for TV playback it tags the player
 * with a hash of the URL. AliPlayer callbacks update isPlaying and mCurrentPosition and forward
 * events to jzvd, mostly through handler. In TV mode, onPrepared picks or searches for a device,
 * and a projection progress listener takes over position reporting until release() or
 * closeTvPlay() unregisters it.
 */
package com.welvoria.git.video.aliplayer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd
import cn.jzvd.ext.logd
import cn.jzvd.ext.toast
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.aliplayerscreenprojection.AliPlayerScreenProjectionHelper
import com.aliyun.player.aliplayerscreenprojection.Device
import com.aliyun.player.aliplayerscreenprojection.Projection
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectDev
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectProState
import com.aliyun.player.aliplayerscreenprojection.listener.AliPlayerScreenProjectDevListener
import com.aliyun.player.aliplayerscreenprojection.listener.AliPlayerScreenProjectProListener
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidSts
import com.welvoria.git.video.aliplayer.bean.EAliVodDefinition
import com.welvoria.git.video.aliplayer.ext.runOnUIThread
import com.welvoria.git.video.aliplayer.listeners.RPlayClickListener
import kotlin.math.max
import kotlin.math.min

/**
 * Implements every AliPlayer listener itself, so prepare() registers this one object for all eight
 * callbacks. Subclasses hook in through the open no-op methods execStart, setClarityUrlSource,
 * checkExtSubtitle, selectTrack and switchMusic.
 */
open class JZMediaAli(jzvd: Jzvd?) : JZMediaInterface(jzvd),
    IPlayer.OnPreparedListener,
    IPlayer.OnVideoSizeChangedListener,
    IPlayer.OnCompletionListener,
    IPlayer.OnErrorListener,
    IPlayer.OnInfoListener,
    IPlayer.OnSeekCompleteListener,
    IPlayer.OnRenderingStartListener,
    IPlayer.OnLoadingStatusListener {

    /**
     * Returns null when jzvd is not an HJPlay, so every HJPlay-specific callback in this class
     * does nothing for other Jzvd types.
     */
    internal fun hjPlay(): HJPlay? = jzvd as? HJPlay
    internal fun listener(): RPlayClickListener? = hjPlay()?.listenerPlay

    protected fun toast(tip: String) {
        jzvd.toast(tip)
    }

    /**
     * A new player is created by each prepare() and set to null by release(). Most members use
     * safe calls, so they do nothing between release and the next prepare.
     */
    var aliPlayer: AliPlayer? = null

    //仅播放音频（禁用视频）
    val isMusic get() = aliPlayer?.config?.mDisableVideo ?: false

    /**
     * With no argument it copies the HJPlay's own isMusic flag into mDisableVideo. Nothing happens
     * when jzvd is not an HJPlay, even if a value is passed. The config is read, changed and
     * written back with setConfig.
     */
    protected fun setIsMusic(isMusic: Boolean? = null) {
        hjPlay()?.apply {
            val config = this@JZMediaAli.aliPlayer?.config
            config?.mDisableVideo = isMusic ?: this.isMusic
            this@JZMediaAli.aliPlayer?.setConfig(config)
        }
    }

    /**
     * Set once onInfo has paused at the end of an episode, so that pause is issued only once; it
     * is cleared when the position falls back below the end.
     */
    private var playEndPauseMark = false //每集播放完毕标识

    /**
     * Both delegates are created on first use from jzvd's context; jzvd!! throws if this media was
     * built with a null Jzvd.
     */
    private val deviceDelegate: Device by lazy {
        AliPlayerScreenProjectionHelper.createDeviceDelegate(jzvd!!.context)
    }
    private val projectDelegate: Projection by lazy {
        AliPlayerScreenProjectionHelper.createProjectDelegate(jzvd!!.context)
    }

    /**
     * Decides which path prepare, start and onPrepared take.
     */
    val isTvPlay: Boolean get() = jzvd != null && jzvd.isPlayOnTv()

    // 切换tv播放
    fun onTvPlay() {
        // Switching to TV just runs prepare() again, which sees isTvPlay and enables projection
        // instead of attaching a surface.
        prepare()
    }

    /**
     * Acts only when a device was already chosen. Listeners are unregistered before registering
     * again, so the old progress listener is replaced. The projection then restarts with the same
     * hash key that prepare stored as user data.
     */
    fun rePlayOnTv() {
        if (!isTvPlay) {
            return
        }

        RHJPlayView.curDev?.also {
            unRegisterTvListener()
            Jzvd.setNeedSeekPhone2Tv(true)
            registerTvListener()
            projectDelegate.start(jzvd.jzDataSource!!.currentUrl.hashCode().toString())
        }
    }

    /**
     * In TV mode the phone player is never started; projectDelegate drives playback instead.
     */
    override fun start() {
        //投屏到电视中
        if (aliPlayer == null || isTvPlay) {
            return
        }
        isPlaying = true
        aliPlayer?.start()
        // Runs after the native start but before the playing state is posted to jzvd.
        execStart()
        handler.post {
            jzvd.onStatePlaying()
        }
    }

    open fun execStart() {}

    /**
     * Both handlers are created on the calling thread, so that thread needs a Looper. Building the
     * player is queued on mMediaHandler and runs later, not inside this call.
     */
    override fun prepare() {
        mMediaHandler = Handler()
        handler = Handler()
        mMediaHandler.post {

            aliPlayer = AliPlayerFactory.createAliPlayer(jzvd.context)
            // If the factory gives null, all setup is skipped and aliPlayer stays null.
            if (null == aliPlayer) return@post
            if (isTvPlay) {
                AliPlayerScreenProjectionHelper.enableLog(Jzvd.printLog)
            } else {
                setIsMusic()
            }

            if (!TextUtils.isEmpty(AliConfig.traceId)) {
                aliPlayer?.setTraceId(AliConfig.traceId)
            }

            // The config is fetched, edited and assigned back; mEnableProjection follows isTvPlay,
            // so the same player can feed the projection path.
            aliPlayer?.config?.apply {
                mNetworkTimeout = 5000
                mNetworkRetryCount = 2
                mMaxDelayTime = 5000
                mMaxBufferDuration = 50000
                mHighBufferDuration = 3000
                mStartBufferDuration = 500
                mEnableProjection = isTvPlay
            }?.also {
                aliPlayer?.config = it
            }

            //打开缓存功能
            aliCacheConfig(AliConfig.cachePath ?: (jzvd.context.cacheDir.absolutePath))
            // The looping flag comes from the HJPlay and is left untouched for other Jzvd types.
            hjPlay()?.apply {
                aliPlayer?.isLoop = looping
            }

            aliPlayer?.setOnPreparedListener(this)
            aliPlayer?.setOnVideoSizeChangedListener(this)
            aliPlayer?.setOnCompletionListener(this)
            aliPlayer?.setOnErrorListener(this)
            aliPlayer?.setOnInfoListener(this)
            aliPlayer?.setOnSeekCompleteListener(this)
            aliPlayer?.setOnRenderingStartListener(this)
            aliPlayer?.setOnLoadingStatusListener(this)

            // Runs after the listeners are set but before scaleMode is forced to SCALE_ASPECT_FIT
            // below, so any scale mode set in the listener's hook is overwritten.
            configAliPlayer(aliPlayer!!)

            val dataSource = jzvd.jzDataSource!!
            // objects[0] is expected to hold the display type as an Int; this cast sits outside
            // the try below.
            if (dataSource.objects != null) {
                Jzvd.setVideoImageDisplayType(dataSource.objects[0] as Int)
            }
            aliPlayer?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
            try {
                val currentUrl = dataSource.currentUrl
                // Only UrlSource and VidSts are passed to the player. For URL sources the
                // setClarityUrlSource hook runs before the source is set.
                when (currentUrl) {
                    is UrlSource -> {
                        setClarityUrlSource()
                        aliPlayer?.setDataSource(currentUrl)
                    }

                    is VidSts -> {
                        aliPlayer?.setDataSource(currentUrl)
                    }
                }
                // Phone mode checks subtitles and attaches the shared SAVED_SURFACE. TV mode
                // instead tags the player with the URL's hash, the same string later passed to
                // projectDelegate.start.
                if (!isTvPlay) {
                    checkExtSubtitle()
                    aliPlayer?.setSurface(Surface(SAVED_SURFACE))
                } else {
                    aliPlayer?.setUserData(currentUrl.hashCode().toString())
                }
                // Exceptions from source setup or prepare are only logged; jzvd gets no error
                // callback for them.
                aliPlayer?.prepare()
            } catch (e: Exception) {
                // message may be null, in which case the exception's text is logged.
                Log.e(TAG, e.message ?: e.toString())
            }
        }
    }

    open fun configAliPlayer(aliPlayer: AliPlayer) {
        listener()?.configAliPlayer(aliPlayer)
    }

    //获取循环播放配置并设置
    fun setIsLoop() {
        hjPlay()?.apply {
            aliPlayer?.isLoop = looping
        }
    }

    //设置该属性时全部播放器的剪切都会跟随改变
    fun setVideoDisplayType(type: Int) {
        // Skips when the type is unchanged. The display type is a static on Jzvd, so it is shared
        // by all players.
        if (Jzvd.VIDEO_IMAGE_DISPLAY_TYPE == type) return
        Jzvd.setVideoImageDisplayType(type)
    }

    open fun setClarityUrlSource() {}


    private fun aliCacheConfig(cacheDir: String) {
        if (aliPlayer == null) return
        val cacheConfig = CacheConfig()
        //开启缓存功能
        cacheConfig.mEnable = true
        //能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = 300
        //缓存目录的位置
        cacheConfig.mDir = cacheDir
        //缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
        cacheConfig.mMaxSizeMB = 200
        //设置缓存配置给到播放器
        aliPlayer?.setCacheConfig(cacheConfig)
    }

    var curEAliVodDefinition: EAliVodDefinition? = null

    // 检查外挂字幕，由子类实现
    open fun checkExtSubtitle() {}

    var curTrackIndex: Int = 0
    open fun selectTrack(index: Int) {}

    open fun switchMusic(music: Boolean, call: () -> Unit) {}

    /**
     * Affects only the phone player; TV playback is paused through pauseTv.
     */
    override fun pause() {
        if (aliPlayer != null) {
            isPlaying = false
            aliPlayer?.pause()
        }
    }

    override fun pauseTv() {
        projectDelegate.pause()
    }

    override fun playTv() {
        projectDelegate.play()
    }

    /**
     * Kept locally: start() and the AutoPlayStart info set it true, while pause, completion, error
     * and release set it false.
     */
    private var isPlaying = false
    override fun isPlaying() = isPlaying
    override fun seekTo(time: Long) {}

    /**
     * The time is converted to Int, so millisecond values above Int.MAX_VALUE wrap. Any exception
     * from the projection is printed and swallowed.
     */
    override fun seekToOnTv(time: Long) {
        try {
            projectDelegate.seek(time.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getTvVolume() = projectDelegate.volume
    override fun setTvVolume(volume: Int) = projectDelegate.setVolume(volume)

    /**
     * Clearing SAVED_SURFACE makes the next onSurfaceTextureAvailable run a full prepare. The
     * player is stopped and its surface detached before release, and TV listeners are dropped.
     */
    override fun release() {
        if (SAVED_SURFACE != null) {
            SAVED_SURFACE = null
        }
        isPlaying = false
        mCurrentPosition = 0
        if (aliPlayer != null) {
            aliPlayer?.stop()
            aliPlayer?.setSurface(null)
            aliPlayer?.release()
        }
        aliPlayer = null
        unRegisterTvListener()
    }

    var mCurrentPosition: Long = 0L

    /**
     * Reports the position cached from CurrentPosition info events or TV progress rather than
     * asking the player; it is 0 once aliPlayer is null.
     */
    override fun getCurrentPosition() = if (aliPlayer != null) mCurrentPosition else 0L
    override fun getDuration(): Long = aliPlayer?.duration ?: 0L

    /**
     * The same position in whole seconds, e.g. 65432 ms gives 65.
     */
    var mCurrentSecTime = 0L

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        // The player has a single volume, so the louder channel wins: (0.3, 0.8) sets 0.8.
        aliPlayer?.volume = max(leftVolume, rightVolume)
    }

    override fun setSpeed(speed: Float) {
        aliPlayer?.speed = speed
    }

    /**
     * The first texture releases any old player, is stored as SAVED_SURFACE and triggers prepare.
     * Later calls only reattach the saved texture to jzvd's TextureView and keep the current
     * player.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (SAVED_SURFACE == null) {
            release()
            SAVED_SURFACE = surface
            prepare()
        } else {
            jzvd.textureView!!.setSurfaceTexture(SAVED_SURFACE)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        aliPlayer?.surfaceChanged()
    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself, so SAVED_SURFACE
     * stays usable.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = false
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    override fun setSurface(surface: Surface) {
        aliPlayer?.setSurface(surface)
    }

    /**
     * In TV mode jzvd is not told the phone player is prepared. The remembered device is reused,
     * or a search starts whose results go to HJPlay.onDevSearchStop.
     */
    override fun onPrepared() {
        if (isTvPlay) {
            if (RHJPlayView.curDev == null) {
                searchDevices()
            } else {
                selectDevice(RHJPlayView.curDev!!)
            }
        } else {
            handler.post { jzvd.onPrepared() }
        }
    }

    /**
     * The device listener unregisters itself when the search stops, so each call delivers one
     * result list.
     */
    fun searchDevices() {
        deviceDelegate.registerDeviceListener(object : AliPlayerScreenProjectDevListener {
            override fun onDevSearchStart() {
                hjPlay()?.onDevSearchStart()
            }

            override fun onDevSearchStop() {
                deviceDelegate.unRegisterDeviceListener()
                hjPlay()?.onDevSearchStop(deviceDelegate.devicesList)
            }
        })

        deviceDelegate.searchDevices()
    }

    /**
     * Closes any current projection first, so listeners are not doubled. The device is stored in
     * RHJPlayView.curDev for onPrepared and rePlayOnTv to reuse. duration comes from the prepared
     * player, so this must run after preparation.
     */
    fun selectDevice(dev: AliPlayerScreenProjectDev) {
        //关闭已有链接
        closeTvPlay()

        RHJPlayView.curDev = dev

        deviceDelegate.setErrorListener { error -> runOnUIThread { hjPlay()?.tvPlayListener?.onError(error) } }
        deviceDelegate.selectDevice(dev)

        // 设置投屏的总时长
        // The projection duration is an Int in milliseconds, so durations above Int.MAX_VALUE
        // would wrap.
        projectDelegate.setDuration(duration.toInt())

        Jzvd.setNeedSeekPhone2Tv(true)
        registerTvListener()
        projectDelegate.start(jzvd.jzDataSource!!.currentUrl.hashCode().toString())
    }

    private var isRegisterTvListener = false
    /**
     * totalDuration is captured once at registration, and every later progress percent is computed
     * against that value.
     */
    private fun registerTvListener() {
        val totalDuration = duration
        projectDelegate.registerProListener(object : AliPlayerScreenProjectProListener {
            override fun onProgressUpdate(progress: Int) {
                if (isRegisterTvListener) {
                    runOnUIThread {
                        jzvd.onTvPlaying()
                        Jzvd.tvNeedSeekTime = progress.toLong()
                        mCurrentPosition = progress.toLong()
                        mCurrentSecTime = progress.toLong() / 1000
                        listener()?.progressChange(mCurrentSecTime)

                        val position = mCurrentPosition

                        // E.g. position 30000 of 120000 gives 25. A zero total is treated as 1,
                        // and the result is capped at 100.
                        val percent = min(position * 100 / if (totalDuration == 0L) 1 else totalDuration, 100L)

                        jzvd?.onProgress(percent.toInt(), position, totalDuration)
                        hjPlay()?.tvPlayListener?.onProgressUpdate(progress.toLong(), totalDuration)
                    }
                }
            }

            override fun onStateChanged(state: AliPlayerScreenProjectProState) {
                if (isRegisterTvListener) {
                    runOnUIThread {
                        // A STOPPED state within 3000 ms of the end counts as completion: with a
                        // total of 120000, stopping at 117500 fires onCompletion, while stopping
                        // at 110000 does not.
                        if (state == AliPlayerScreenProjectProState.STOPPED && mCurrentPosition + 3000 >= totalDuration) {
                            listener()?.onCompletion()
                        }
                        hjPlay()?.tvPlayListener?.onState(state)
                    }
                }
            }
        })
        projectDelegate.setErrorListener { error ->
            mCurrentPosition = 0
            runOnUIThread { hjPlay()?.tvPlayListener?.onError(error) }
        }
        // Set last. Both callbacks check it, so events arriving after unRegisterTvListener are
        // dropped.
        isRegisterTvListener = true
    }

    fun closeTvPlay() {
        unRegisterTvListener()
        try {
            projectDelegate.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any step may throw; exceptions are printed and the flag is cleared regardless.
     */
    private fun unRegisterTvListener() {
        try {
            projectDelegate.unRegisterProListener()
            projectDelegate.setErrorListener(null)
            deviceDelegate.setErrorListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isRegisterTvListener = false
    }

    //记录初次进入播放内页的旋转角度
    private var initialRotation: Int = -1
    /**
     * The first size event fixes initialRotation from the per-URL cache, or saves the current
     * videoRotation when nothing is stored. This class never resets it to -1. Whenever the
     * stream's rotation later differs, the texture view is rotated to the initial angle.
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {
        aliPlayer?.apply {
            if (initialRotation == -1) {
                val url = jzvd.jzDataSource!!.currentUrl
                if (getCacheRotation(url) == -1) {
                    jzvd.logd(TAG, "第一次播放, 记录角度:${videoRotation}")
                    initialRotation = videoRotation
                    saveCacheRotation(
                        url,
                        videoRotation
                    )
                } else {
                    jzvd.logd(
                        TAG, "第一次播放, 获取角度:${
                            getCacheRotation(url)
                        }"
                    )
                    initialRotation = getCacheRotation(url)
                }
            }
            if (initialRotation != videoRotation) {
                jzvd.logd(TAG, "角度应旋转:${initialRotation}")
                Jzvd.setTextureViewRotation(initialRotation)
            }
            handler.post { jzvd.onVideoSizeChanged(videoWidth, videoHeight) }
        }
    }


    /**
     * The cached position goes back to 0, so getCurrentPosition reports the start after
     * completion.
     */
    override fun onCompletion() {
        isPlaying = false
        mCurrentPosition = 0
        handler.post {
            jzvd.onCompletion()
        }
    }

    /**
     * The HJPlay callback is posted through handler, while listener().onError runs directly on the
     * callback thread.
     */
    override fun onError(errorInfo: ErrorInfo) {
        isPlaying = false
        mCurrentPosition = 0
        handler.post {
            hjPlay()?.onAliError(errorInfo)
        }

        listener()?.onError(errorInfo)
    }

    override fun onInfo(infoBean: InfoBean) {
        infoBean.let {
            if (it.code == InfoCode.AutoPlayStart) {
                isPlaying = true
            } else if (it.code == InfoCode.BufferedPosition) {
                val currentDuration = duration
                // Buffered position against duration, e.g. 45000 of 90000 gives 50; a zero
                // duration is treated as 1.
                val percent = it.extraValue * 100 / if (currentDuration == 0L) 1 else currentDuration
                handler.post {
                    jzvd.setBufferProgress(percent.toInt())
                }
            } else if (it.code == InfoCode.CurrentPosition) {
                Jzvd.tvNeedSeekTime = it.extraValue
                mCurrentPosition = it.extraValue
                mCurrentSecTime = it.extraValue / 1000
                listener()?.progressChange(mCurrentSecTime)
                hjPlay()?.apply {
                    // The end is measured in whole seconds: with duration 90500 the end second is
                    // 90, so position 90000 (90 s) pauses once. Seeking back below 90 s clears the
                    // mark, so the next end pauses again.
                    if (playEndPause) {
                        val isCurrentPlayEnd = mCurrentSecTime >= this@JZMediaAli.duration / 1000
                        if (isCurrentPlayEnd && !playEndPauseMark) {
                            playEndPauseMark = true
                            this@JZMediaAli.jzvd.pause()
                        }
                        if (!isCurrentPlayEnd && playEndPauseMark) playEndPauseMark = false
                    }
                }
            } else
                handler.post(Runnable {
                    jzvd.onInfo(FROM_ALIYUN_PLAYER_INFO, it.code.value)
                })
        }
    }

    override fun onSeekComplete() {
        handler.post { jzvd.onSeekComplete() }
    }

    override fun onRenderingStart() {
        handler.post { hjPlay()?.onRenderingStart() }
    }

    /**
     * The loading callbacks go through runOnUIThread rather than handler.
     */
    override fun onLoadingBegin() {
        runOnUIThread {
            hjPlay()?.onLoadingBegin()
        }
    }

    override fun onLoadingProgress(percent: Int, kbps: Float) {
        runOnUIThread {
            hjPlay()?.onLoadingProgress(percent, kbps)
        }
    }

    override fun onLoadingEnd() {
        runOnUIThread {
            hjPlay()?.onLoadingEnd()
        }
    }

    //保存视频角度到本地
    fun saveCacheRotation(url: Any, rotation: Int) {
        // Stored in the private ALIYUN_ROTATION preferences under "rotate:" plus the source's
        // toString(), so the same source must print the same text to hit the cache.
        if (jzvd == null) return
        jzvd.context.getSharedPreferences("ALIYUN_ROTATION", Context.MODE_PRIVATE)
            .edit().putInt("rotate:$url", rotation).apply()
    }

    //获取本地已经保存的视频角度
    fun getCacheRotation(url: Any): Int {
        // -1 means no angle is stored, or there is no jzvd.
        if (jzvd == null) return -1
        return jzvd.context.getSharedPreferences("ALIYUN_ROTATION", Context.MODE_PRIVATE)
            .getInt("rotate:$url", -1)
    }

    //截图
    fun snapshot(call: (Bitmap?, Int, Int) -> Unit) {
        // A new snapshot listener is set on each call before snapshot(). Without a player the
        // callback runs at once with null, 0, 0.
        aliPlayer?.apply {
            setOnSnapShotListener { bitmap, width, height -> call(bitmap, width, height) }
            snapshot()
        } ?: call(null, 0, 0)
    }

    companion object {
        private const val TAG = "JZMediaAli"
        private const val FROM_ALIYUN_PLAYER_INFO = 5768
    }

}
