/*
 * Shows a full-screen control panel for playback cast to a TV. Its buttons call the TV methods of
 * `playView` to seek, play or pause, change volume, device, clarity or part. The popup sets itself
 * as `playView.tvPlayListener` to receive progress, state, error and clarity callbacks, which
 * drive the seek bar, time text and play button. `tvTotalDuration` and `tvProgress` are written
 * only by that listener and read by the seek and skip handlers, so skipping does nothing before
 * the first progress callback. `onDestroy` clears the listener again.
 */
package com.quamemex.fq.learn.pop

import android.app.Activity
import android.content.Context
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.JZUtils
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectErrorEnum
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectProState
import com.quamemex.fq.learn.ext.RHJPlayViewExt
import com.quamemex.fq.learn.ui.livereplay.LiveRePlayActivity
import com.quamemex.fq.learn.ui.videopage.VideoPageActivity
import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.PopTvPlayBinding
import com.lxj.xpopup.XPopup
import com.welvoria.git.video.aliplayer.RHJPlayView
import com.welvoria.git.video.aliplayer.RLiveView
import com.welvoria.git.video.aliplayer.RVideoView
import com.welvoria.git.video.aliplayer.listeners.TvPlayListener
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.lifeRecycle
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.offsetCenter
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.hideLoading
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.pop.adapter.TvOptAdapter
import com.welvoria.ll.git.base_logic.pop.base.CommonBotPopView
import com.welvoria.ll.git.base_logic.pop.base.FullPopView
import com.welvoria.ll.git.base_logic.pop.base.XPopCallback
import com.welvoria.ll.git.base_logic.showLoading
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.base_logic.video.data.VideoSingle
import com.welvoria.ll.git.base_logic.video.handleTVPlayErr
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.core.actTry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TvPlayPop(
    val ctx: Context,
    val playView: RHJPlayView
) : FullPopView<PopTvPlayBinding>(ctx) {
    /**
     * Last part picker shown, kept so its `onShow` can scroll it and `clickCourseSuc` can close
     * it.
     */
    var chosePartPop: CommonBotPopView? = null
    /**
     * In milliseconds, as the 15 * 1000 skips and `JZUtils.stringForTime` use it.
     */
    var tvTotalDuration = 0L //电视的总时长
    /**
     * True between touch start and release on the seek bar; while set, TV callbacks leave the bar
     * and time text alone.
     */
    private var onDragSeekBar = false
    var tvProgress = 0L //电视端的 当前视频进度
    override fun getImplLayoutId(): Int {
        return R.layout.pop_tv_play
    }

    override fun navigationBarColor(): Int {
        return com.welvoria.ll.git.base_logic.R.color.color_bg_home
    }

    override fun onCreate() {
        // Falls back to `actTry` when `ctx` is not an Activity; with neither, the popup closes at
        // once.
        val act = ctx as? Activity ?: actTry()
        if (act == null) {
            toast("未获取到当前页面，请重启后再试")
            dismiss()
            return
        }

        //初始化 toolbar
        binding.tool.run {
            title = ""
            if (act is AppCompatActivity) {
                act.setSupportActionBar(this)
                act.supportActionBar?.setDisplayHomeAsUpEnabled(true)//返回键
            }

            // Leaving through the toolbar needs confirmation; true from `TipPop` here means the
            // last button.
            setNavigationOnClickListener {
                XPopup.Builder(this@TvPlayPop.context)
                    .asCustom(TipPop(this@TvPlayPop.context, "温馨提示", "是否确定退出投屏", "取消", "确定") {
                        if (it) dismiss()
                    })
                    .show()
            }
        }

        binding.ivClose.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            dismiss()
        }

        //拦截边框区域的触摸事件
        binding.layoutBorder.hsvBorder.setOnTouchListener { _, _ ->
            true
        }

        binding.clChangeDev.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            if (RHJPlayViewExt.devList.isEmpty()) {
                toast("未获取到可用设备")
            } else {
                RHJPlayViewExt.devList?.run {
                    val nameList = map { it.name }
                    // One index picks both the shown name and the device, so `nameList` must stay
                    // in the same order as `devList`.
                    popOptChose("更换设备", nameList) {
                        binding.tvDevName.text = nameList[it]
                        playView.selectDevice(this[it])
                    }
                }
            }
        }

        //设备名，当前连接的设备
        binding.tvDevName.text = RHJPlayView.curDev?.name.nullSafe("未获取到可用设备")

        //清晰度，当前播放的清晰度
        binding.tvClarity.text = playView.getClarity()

        //电视当前播放进度 0-100
        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress is a percent of the total: 40 with a total of 600000 shows 240000 ms over
            // 600000 ms.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {//progress 0-100
                // Only drags rewrite the text here; programmatic updates come with their own text
                // from `onProgressUpdate`.
                if (fromUser) {
                    tvTotalDuration.run {
                        binding.tvTimeInfo.text = JZUtils.stringForTime(progress * this / 100) +
                                if (this > 0) "/" + JZUtils.stringForTime(this) else ""
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                onDragSeekBar = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeks once, on release: progress 25 of a 200000 ms total seeks to 50000.
                val seekDuration = tvTotalDuration * seekBar.progress / 100
                playView.seekToOnTv(seekDuration)
                onDragSeekBar = false
            }
        })
        playView.tvPlayListener = object : TvPlayListener {
            override fun onProgressUpdate(progress: Long, totalDuration: Long) {
                tvTotalDuration = totalDuration
                // The total is always stored, but progress, bar and text freeze during a drag so
                // the callback does not pull the thumb back.
                if (!onDragSeekBar) {//未拖动进度条时，响应回调
                    tvProgress = progress
                    // A progress of 0 leaves the bar and text as they were.
                    if (progress > 0L) {
                        // A total of 0 is replaced by 1 to avoid dividing by zero, and the result
                        // is capped: 90000 of 60000 gives 150, shown as 100.
                        val value = (progress * 100 / if (totalDuration == 0L) 1L else totalDuration)
                            .coerceAtMost(100L)
                        binding.sbProgress.setProgress(value.toInt())

                        binding.tvTimeInfo.text = JZUtils.stringForTime(progress) +
                                if (totalDuration > 0) "/" + JZUtils.stringForTime(totalDuration) else ""
                    }
                }
            }

            override fun onState(state: AliPlayerScreenProjectProState) {
                LogUtils.d("selectDeviceListener onState " + state.name)
                // Selected means playing, matching the play button handler.
                binding.ivPlayPause.isSelected = (state == AliPlayerScreenProjectProState.PLAYING)
            }

            override fun onError(error: AliPlayerScreenProjectErrorEnum) {
                error.handleTVPlayErr()
                binding.ivPlayPause.isSelected=false
                // Outside taps and back are disabled, so the user must choose to stop or to
                // recast.
                XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(
                        TipPop(
                            context, "发生错误", error.msg,
                            "结束投屏", "重新投屏"
                        ) {
                            if (it) {//重新投屏
                                // Reuses the device button, including its fast-click check and its
                                // empty-list toast.
                                binding.clChangeDev.performClick()//弹出列表
                            } else {//结束投屏
                                dismiss()
                            }
                        })
                    .show()
            }


            override fun onClarityChange(clarity: String) {
                binding.tvClarity.text = clarity
            }
        }


        //播放按钮
        binding.ivPlayPause.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Decides from the button's own selected state and flips it immediately; a later
            // `onState` callback sets it to the TV's real state.
            if (binding.ivPlayPause.isSelected) {//播放时
                playView.pauseTv()
            } else {//pause时
                playView.playTv()
            }
            binding.ivPlayPause.isSelected = !binding.ivPlayPause.isSelected
        }
        //快退、快进 15s
        binding.ivBack15Sec.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Skips are ignored until a progress callback has supplied a duration.
            if (tvTotalDuration <= 0L) return@setOnClickListener
            // Clamped at the start: from 10000 ms this gives -5000, seeked as 0.
            val seekDuration = (tvProgress - 15 * 1000).coerceAtLeast(0)
            playView.seekToOnTv(seekDuration)
        }
        binding.ivForward15Sec.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            if (tvTotalDuration <= 0L) return@setOnClickListener
            val seekDuration =
                (tvProgress + 15 * 1000).coerceAtMost(tvTotalDuration - 1000)
            playView.seekToOnTv(seekDuration)
        }

        //下一集按钮
        binding.tvNextPart.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // The loading dialog stays up until something hides it; `noNextPart` does so.
            showLoading("请稍后")
            playView.playNextPart()
        }


        //音量加减
        binding.flVolumeSub.setOnClickListener { setTvVolume(false) }
        binding.flVolumeAdd.setOnClickListener { setTvVolume(true) }

        //章节
        binding.llChangePart.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Part choice works only inside `VideoPageActivity`, whose course tree supplies the
            // list adapter.
            if (act !is VideoPageActivity) {
                toast("功能开发中")
                return@setOnClickListener
            }
            //章节
            val adapter = act.mCourseTreeListFragment?.getAdapter()
            if (adapter == null) {
                toast("没有课程列表，无法选集")
                return@setOnClickListener
            }
            XPopup.Builder(context)
                .setPopupCallback(object : XPopCallback {
                    override fun onShow() {
                        //滚动到最后一个选中的条目，使其居中
                        chosePartPop?.rvList?.let { rv ->
                            val selectIndex = adapter.data.indexOfLast { it.isSelect }
                            if (selectIndex >= 0) {
                                // Waits 50 ms, then scrolls on the main thread so the selected
                                // entry lands at `rv.offsetCenter()`.
                                GlobalScope.launch {
                                    delay(50L)
                                    withContext(Dispatchers.Main) {
                                        (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                            selectIndex, rv.offsetCenter()
                                        )
                                    }
                                }.lifeRecycle(null, this)
                            }
                        }
                    }
                })
                .asCustom(CommonBotPopView(context, "选集", adapter))
                .show()
                .apply { chosePartPop = this as CommonBotPopView }
        }

        //清晰度选择
        binding.llChangeClarity.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Video clarities are objects shown by `definitionDesc`; live clarities are already
            // strings and have no empty check.
            if (playView is RVideoView) {
                playView.getClarityArr()
                    .takeIf { !it.isEmpty() }
                    ?.run {
                        val optionArr = ArrayList<String>().apply {
                            this@run.forEach {
                                add(it.definitionDesc)
                            }
                        }
                        popOptChose("清晰度", optionArr) {
                            playView.switchClarity(this@run[it])
                        }
                    }
                    ?: toast("没有可切换的清晰度")
            } else if (playView is RLiveView) {
                playView.getClarityArr().run {
                    popOptChose("清晰度", this) {
                        playView.switchClarity(this[it])
                    }
                }
            } else {
                toast("尚不支持清晰度切换")
            }
        }

        refreshUI()
    }

    fun clickCourseSuc() {
        chosePartPop?.dismiss()
    }

    /**
     * A user request only shows the toast; otherwise the popup also closes.
     */
    fun noNextPart(fromUser: Boolean) {
        hideLoading(0)
        toast("没有下一集了")
        if (fromUser) return
        dismiss()
    }

    /**
     * 调整当前电视机的音量
     */
    private fun setTvVolume(isAdd: Boolean) {
        // Null means no device; the volume changes by 1 within 0 to 100, and the toasts block
        // moves past either end.
        val volume = playView.getTvVolume()
        if (volume == null) {
            toast("未发现可操作的设备")
            return
        }
        if (isAdd) {
            if (volume == 100) {
                toast("声音已经调到最大了")
                return
            }
            playView.setTvVolume(volume + 1)
        } else {
            if (volume == 0) {
                toast("声音已经调到最小了")
                return
            }
            playView.setTvVolume((volume - 1))
        }
    }


    fun popOptChose(
        title: String,
        optList: List<String>,
        call: (index: Int) -> Unit
    ) {
        // Shows the strings in a bottom sheet and reports the tapped position, so the caller
        // indexes its own list with it.
        val adapter = TvOptAdapter().apply {
            setNewData(optList)
        }

        val popView = XPopup.Builder(context)
            .asCustom(CommonBotPopView(context, title, adapter))
            .show()

        // The sheet is dismissed before the callback runs.
        adapter.setOnItemClickListener { _, _, position ->
            popView.dismiss()
            call.invoke(position)
        }
    }


    //刷新Ui
    fun refreshUI() {
        // Only those two hosts get names; the course name falls back to a placeholder, and the
        // chapter line tries courseware name, then chapter name, then a placeholder.
        val act = ctx as? Activity ?: actTry()
        if (act is VideoPageActivity || act is LiveRePlayActivity) {
            binding.tvCourseName.text =
                VideoSingle.videoProgress?.courseName.nullSafe("未知课程名称")
            binding.tvChapterName.text =
                VideoSingle.videoProgress?.coursewareName.nullSafe(
                    VideoSingle.videoProgress?.chapterName.nullSafe(
                        "未知章节名称"
                    )
                )
        }
    }


    override fun onDestroy() {
        // Detaches the listener so TV callbacks no longer touch this popup's views, then scrolls
        // the course tree back to its selection.
        playView.tvPlayListener = null
        val act = ctx as? Activity ?: actTry()
        if (act is VideoPageActivity) {
            act.mCourseTreeListFragment?.scroll2Select()
        }
        super.onDestroy()
    }
}
