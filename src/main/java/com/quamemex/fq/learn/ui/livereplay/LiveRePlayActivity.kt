/*
 * Hosts playback of a recorded live course: the player view, a parts list and three companion
 * tabs. Player events come in through the VideoClickImp listener and drive how parts are picked
 * and when progress is saved. The view model's LiveData is observed to set the back icon, tip
 * dialogs and the data source that starts playback. State is shared with other components through
 * LiveRePlaySingle and VideoSingle (course, part playing, seek time). selectIndex points into
 * liveParts. initView needs viewModel.initData() to succeed before it sets up listeners, adds the
 * fragments and finally calls loadData.
 */
package com.quamemex.fq.learn.ui.livereplay

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import cn.jzvd.Jzvd
import com.gyf.immersionbar.ImmersionBar
import com.quamemex.fq.MainServiceHold
import com.quamemex.fq.learn.ext.getCourseNoteCountUser
import com.quamemex.fq.learn.ext.handSeekSwitch
import com.quamemex.fq.learn.ext.lookOtherCourse
import com.quamemex.fq.learn.ext.saveNote
import com.quamemex.fq.learn.ext.toBuyCourse
import com.quamemex.fq.learn.ui.livepage.IAskLogic
import com.quamemex.fq.learn.ui.livereplay.sub.RePlayListFragment
import com.quamemex.fq.learn.utils.VideoUtils
import com.quamemex.fq.main.databinding.ActivityLiveReplayBinding
import com.quamemex.fq.main.dialog.MyNoteDialog
import com.quamemex.fq.main.dialog.MyNoteHorizontalScreenDialog
import com.quamemex.fq.main.ui.learn.fragment.VideoCustomNoteFragment
import com.quamemex.fq.main.utils.AudioPlayerUtils
import com.quamemex.fq.main.utils.EvenBusUtils
import com.quamemex.fq.main.utils.VideoPlayerUtils
import com.quamemex.fq.main.video.fragment.live.LiveAskFragment
import com.quamemex.fq.main.video.fragment.live.LiveNoticeFragment
import com.quamemex.fq.main.video.utils.LivePlayerUtils
import com.quamemex.fq.main.video.utils.SmallVideoPlayerUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.welvoria.git.video.aliplayer.JZMediaVideoAli
import com.welvoria.git.video.aliplayer.pop.base.XPopAliCallback
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.statusBarDarkFont
import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.isNight
import com.welvoria.ll.git.base_logic.ext.lifeRecycle
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.iface.OnVPPageChangeListener
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.FileUtils
import com.welvoria.ll.git.base_logic.utils.subtitle.SubTitleUtils
import com.welvoria.ll.git.base_logic.video.VideoClickImp
import com.welvoria.ll.git.base_logic.video.data.VideoSingle
import com.welvoria.ll.git.base_logic.video.live.LiveRePlaySingle
import com.welvoria.ll.git.base_logic.video.pop.SelectPartsRePlayPop
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.observe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.git.video.aliplayer.bean.enums.RVideoStateType

/**
 * Registered with ARouter under RConfig.FtMain.LiveRePlayActivity, and it serves as both the
 * replay logic and the ask logic for its fragments.
 */
@Route(path = RConfig.FtMain.LiveRePlayActivity)
class LiveRePlayActivity :
    MActivity<ActivityLiveReplayBinding>(),
    ILiveRePlayLogic, IAskLogic {
    /**
     * A child Kodein container adds liveRePlayDIModule on top of the closest DI, and the view
     * model below is resolved from it.
     */
    override val di: LazyDI by subDI(closestDI()) {
        import(liveRePlayDIModule)
    }
    override val viewModel: LiveRePlayViewModel by instance()

    /**
     * Read from LiveRePlaySingle on every access, so it always reflects the shared course info;
     * addFragments dereferences it with !!, so it must be set by the time initView reaches that
     * call.
     */
    val courseInfo: CourseInfoData?
        get() = LiveRePlaySingle.courseInfo

    override fun initView() {
        // If initialization fails, the user is told the parameters were empty and the activity
        // finishes; the early return skips all player, observer and fragment setup.
        if (!viewModel.initData()) {
            toast("参数传递为空")
            finish()
            return
        }

        // Set before loadData runs at the end of initView, so the view model can call back into
        // this activity.
        viewModel.replayLogic = this
        viewModel.localFileCall = {

        }

        binding.ivBack.setOnClickListener {
            // The fast-click check debounces repeated taps on the back icon.
            if (!ClickUtils.isFastClick()) {
                onBackPressed()
            }
        }
        binding.ivLiveRecord.setOnClickListener {
            clickRecordAsk(false)
        }
        binding.videoView.setDecorView(window.decorView)

        binding.videoView.onCreate(
            VideoUtils.getInstance().getVideoDefinition(),
            VideoUtils.getInstance().getMusicDefinition(),
            false
        )
        binding.videoView.showMoreView(false)
        binding.videoView.showSelectPart(true)

        // ImmersionBar reports whether the device has a navigation bar, and the player is told so
        // it can lay out around it.
        ImmersionBar.with(this)
            .setOnBarListener {
                binding.videoView.setIsShowNavBar(it.hasNavigationBar())
            }

        binding.videoView.isQuamemex = AppConfig.isHJJY()
        // 控制问答、录制入口的显示
        binding.videoView.showRecordAsk = AppConfig.isHJJY()
        binding.videoView.setRVideoClickListener(object : VideoClickImp {
            // Once this player starts rendering, the small-video, live and audio player singletons
            // are destroyed, so only this one keeps playing.
            override fun onRenderingStart() {
                SmallVideoPlayerUtil.getInstance().onDestory()
                LivePlayerUtils.getInstance().onDestory()
                AudioPlayerUtils.getInstance().onDestroy()
            }

            override fun clickRetry() {
                // Retrying resumes from the current second; a value of 0 or less passes null
                // instead of a position.
                val playSec = binding.videoView.getPlaySecTime().toInt()
                viewModel.findOneVideo(true, if (playSec > 0) playSec else null)
            }

            override fun onCompletion() {
                clickNextPart(false)
            }

            override fun onPause() {
                saveProgress()
            }

            override fun lookOther() {
                lookOtherCourse()
            }

            override fun toBuy() {
                courseInfo?.toBuyCourse(viewModel.liveGoodsInfo.value)
            }

            // Several parts can share one vid as segments of the same video. Example: parts A
            // 0..600 and B 600..1200 on one vid; at second 700, B becomes partPlaying, selectIndex
            // takes B's index and the list is redrawn. At second 600 both ranges match, and
            // firstOrNull picks A.
            override fun progressChange(secTime: Long) {
                val parts = liveParts.value
                if (parts != null) {
                    val partList = parts.filter { it.vid == LiveRePlaySingle.partPlaying?.vid }
                    if (partList.size > 1) {
                        //判断一下多讲中当前的篇
                        val part = partList.firstOrNull {
                            secTime in it.start..it.end
                        }
                        if (part != null && part.index != LiveRePlaySingle.partPlaying?.index) {
                            LiveRePlaySingle.partPlaying = part
                            selectIndex = part.index
                            mRePlayListFragment?.notifySelect()
                        }
                    }
                    // Reaching the end second of the last part that shares this vid counts as
                    // finishing it, so playback moves on without waiting for onCompletion. If no
                    // part matches the playing vid, nothing happens here.
                    if (secTime == partList.lastOrNull()?.end) {
                        clickNextPart(false)
                    }
                }
            }

            // Debounced. It saves progress, then moves to the next entry in liveParts if there is
            // one. Otherwise it loads the next course from LiveRePlaySingle, and if there is none
            // it shows the end state. Example with 3 parts: selectIndex 1 goes to 2 and plays
            // parts[2]; at selectIndex 2 the check 3 > 3 fails and the next course is looked up.
            override fun clickNextPart(fromUser: Boolean) {
                if (ClickUtils.isFastClick()) return
                mSelectPartsPop?.dismiss()
                saveProgress()
                val parts = liveParts.value
                if (!parts.isNullOrEmpty() && parts.size > selectIndex + 1) {
                    selectIndex++
                    mRePlayListFragment?.notifySelect()
                    clickCourse(parts[selectIndex])
                    return
                }
                val course = LiveRePlaySingle.findNextVideo()
                if (course != null) {
                    // The shared course is replaced before findOneVideo(false), and the view model
                    // then loads that course's video.
                    LiveRePlaySingle.course = course
                    viewModel.findOneVideo(false)
                } else {
                    noNextVideo()
                }
            }

            // The popup reuses the list fragment's adapter. setVideoPop(true) is set each time
            // this runs and false on dismiss. The popup is built once and shown again on later
            // taps.
            override fun clickSelectParts() {
                val adapter = mRePlayListFragment?.adapter
                if (adapter == null) {
                    toast("没有课程列表")
                    return
                }
                adapter.setVideoPop(true)
                if (mSelectPartsPop == null) {
                    mSelectPartsPop = XPopup.Builder(this@LiveRePlayActivity)
                        .hasStatusBar(false)
                        .hasNavigationBar(false)
                        .hasShadowBg(false)
                        .popupPosition(PopupPosition.Right)
                        .setPopupCallback(object : XPopAliCallback {

                            override fun onShow() {
                                super.onShow()
                                // On show, the popup scrolls to the selected part; any exception
                                // from the cast or the scroll is ignored.
                                try {
                                    (mSelectPartsPop as SelectPartsRePlayPop).scroll2Select()
                                } catch (e: Exception) {
                                }

                            }

                            override fun onDismiss() {
                                super.onDismiss()
                                adapter.setVideoPop(false)
                            }

                        })
                        .asCustom(SelectPartsRePlayPop(this@LiveRePlayActivity, adapter))
                        .show()
                } else {
                    mSelectPartsPop?.show()
                }
            }

            override fun clickRecord() {
                clickRecordAsk(false)
            }

            override fun clickAsk() {
                clickRecordAsk(true)
            }


            override fun switchFullScreen(isFullScreen: Boolean) {
                if (!isFullScreen) {
                    //让它滑动到当前播放项
                    mRePlayListFragment?.scroll2Select()
                }
            }

        })

        observe(viewModel.loadState) {
            // 内容状态时使用视频页的返回图标与浅色状态栏字体
            if (it == STATE_CONTENT) {
                binding.ivBack.setImageResource(com.welvoria.git.video.aliplayer.R.mipmap.ic_video_back)
                statusBarDarkFont(false)
            } else {
                binding.ivBack.setImageResource(com.welvoria.ll.git.base_logic.R.mipmap.ic_back)
                statusBarDarkFont(!isNight())
            }
        }

        observe(viewModel.liveRoomInfo) {
            mLiveAskFragment?.setLiveRoomInfo(it)
            mLiveNoticeFragment?.setLiveRoomInfo(it)
        }

        // Both back and outside-touch dismissal are off, so only the button closes the tip; a
        // confirmed press finishes the activity, and the replay content stays hidden.
        observe(viewModel.liveExceptionTip) {
            binding.flReplayRoot.setVisible(false)
            XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(
                    TipPop(
                        this, "温馨提示", it,
                        null, "我知道了"
                    ) { confirmed ->
                        if (confirmed) {
                            finish()
                        }
                    }).show()
        }


        // A null source, which clickCourse posts for a part without a vid, releases every Jzvd
        // player and shows the error UI; a non-null source is set up and started.
        observe(viewModel.liveJZDataSource) {
            if (it == null) {
                Jzvd.releaseAllVideos()
                binding.videoView.changeUiToError()
            } else {
                binding.videoView.showSubTitle = VideoPlayerUtils.getInstance().showSubTitle()
                if (binding.videoView.showSubTitle) {
                    // A subtitle text file is written from the part's duration, its title and the
                    // next title. If the part has no next title, the next course's title is used.
                    // The file is attached only if it exists after writing.
                    LiveRePlaySingle.partPlaying?.let { part ->
                        val file = binding.videoView.getSubTitleFile()
                        val duration = part.duration
                        val partTitle = part.title
                        val nextTitle = part.nextTitle ?: LiveRePlaySingle.findNextVideo()?.title
                        FileUtils.writeTxt(
                            file,
                            SubTitleUtils.getTitleList(duration, partTitle, nextTitle)
                        )
                        if (file.exists()) {
                            binding.videoView.addExtSubtitle(file.absolutePath)
                        }
                    }
                }
                // Combined with the previous value, so once isMusic is true it stays true.
                binding.videoView.isMusic = VideoSingle.playingInfo?.isAudio == true|| binding.videoView.isMusic
                // The seek second from VideoSingle is handed over before setUp and start;
                // clickCourse sets it to a part's start when it changes source.
                binding.videoView.setSeekSecTime(VideoSingle.seeTime)
                binding.videoView.setUp(
                    it,
                    binding.videoView.get_screen(),
                    JZMediaVideoAli::class.java
                )
                binding.videoView.startVideoAfterPreloading()
                // Seeking rules depend on whether the course is finished (progressPercent of 100
                // or more, null counts as 0) and on the part's maxSeeTime.
                binding.videoView.handSeekSwitch(
                    VideoSingle.seeProgressBarType,
                    (LiveRePlaySingle.course?.progressPercent ?: 0) >= 100,
                    LiveRePlaySingle.partPlaying?.maxSeeTime
                )
                // After a 500 ms delay, the note fragment is switched on the main thread; the job
                // is tied to this activity through lifeRecycle.
                this.lifeRecycle(GlobalScope.launch {
                    delay(500)
                    withContext(Dispatchers.Main) {
                        mVideoCustomNoteFragment?.switchVideo()
                    }
                })
            }
        }

        observe(viewModel.liveQueNewTag) {
            // The new-question badge shows only for a count above zero.
            binding.ivQueNew.setVisible(it > 0)
        }
        // The fragments are created before loadData, so the list, notice and ask tabs exist when
        // data arrives.
        addFragments()
        viewModel.loadData(true)
    }

    /**
     * selectIndex is the position of the current part in liveParts, exposed to the list fragment
     * through ILiveRePlayLogic.
     */
    private var mRePlayListFragment: RePlayListFragment? = null
    override var selectIndex = 0

    /**
     * Built lazily by clickSelectParts and reused after that.
     */
    var mSelectPartsPop: BasePopupView? = null
    private var mLiveNoticeFragment: LiveNoticeFragment? = null
    private var mLiveAskFragment: LiveAskFragment? = null
    var mVideoCustomNoteFragment: VideoCustomNoteFragment? = null
    /**
     * Builds the four tabs (catalogue, notices, questions, notes) in the same order as
     * titleArrays; position in the title array and in the fragment list must match.
     */
    private fun addFragments() {
        mRePlayListFragment = RePlayListFragment.newInstance()
        mLiveNoticeFragment = LiveNoticeFragment.newInstance()
        mLiveAskFragment = LiveAskFragment.newInstance()
        mVideoCustomNoteFragment =
            VideoCustomNoteFragment.newInstance().also {
                it.setCourseInfoBean(courseInfo!!.courseId, courseInfo!!.type)
            }

        val titleArrays =
            arrayOf("目录", "通知", "提问", "笔记")
        binding.stl.setViewPager(
            binding.viewPager,
            titleArrays,
            this,
            arrayListOf<Fragment?>(
                mRePlayListFragment,
                mLiveNoticeFragment,
                mLiveAskFragment,
                mVideoCustomNoteFragment
            )
        )
        // A limit of 4 covers all three other pages, so no tab fragment is torn down when the user
        // swipes.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.addOnPageChangeListener(object: OnVPPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The record button shows only on the notes tab; the match is on the title text,
                // so that string and the array entry must stay equal.
                binding.ivLiveRecord.setVisible(titleArrays[position] == "笔记")
            }
        })
        if (mLiveAskFragment != null) {
            checkQueNewTag()
        }
    }

    /**
     * Runs behind loginClick. Ask snapshots the frame. Record needs a course, fetches the user's
     * note count and proposes the title course title + "_" + (count + 1), e.g. 2 existing notes
     * give "_3". A null course title becomes "". The dialog type depends on full screen.
     */
    private fun clickRecordAsk(isAsk: Boolean) {
        loginClick{
            if (isAsk) {
                showAskDialog(binding.videoView.isFullScreen())
            } else {
                val course = LiveRePlaySingle.course ?: return@loginClick
                viewModel.getCourseNoteCountUser(course.courseId, course.coursewareId, viewModel.repo.api) {
                    val customNoteBean = CustomNoteBean()
                    customNoteBean.setTitle(nullSafe(course.title, "") + "_" + (it + 1))
                    if (binding.videoView.isFullScreen()) {
                        val dialog =
                            MyNoteHorizontalScreenDialog(this@LiveRePlayActivity)
                        dialog.setOnMyNoteClickListener(object :
                            MyNoteHorizontalScreenDialog.OnMyNoteClickListener {
                            override fun onCancelClick() {}

                            override fun onSureClick(categoryName: String, des: String) {
                                saveNote(categoryName, des)
                            }
                        })
                        dialog.setTitle("新建课程笔记")
                        dialog.setCustomNoteBean(customNoteBean)
                        dialog.show()
                    } else {
                        val dialog = MyNoteDialog(this@LiveRePlayActivity, null)
                        dialog.setOnMyNoteClickListener(object: MyNoteDialog.OnMyNoteClickListener {
                            override fun onCancelClick() {}
                            override fun onSureClick(categoryName: String?, des: String?, url: String?, urlId: Int) {
                                saveNote(categoryName, des)
                            }
                        })
                        dialog.setTitle("新建课程笔记")
                        dialog.setCustomNoteBean(customNoteBean)
                        dialog.show()
                    }
                }
            }
        }
    }
    
    
    /**
     * Falls back to 0 when there is no course info.
     */
    override val version get() = courseInfo?.version ?: 0

    /**
     * The current frame is captured, and the ask dialog event is posted with that bitmap and the
     * current play second.
     */
    override fun showAskDialog(isFull: Boolean) {
        binding.videoView.snapshot { bitmap, _, _ ->
            EvenBusUtils.showAskDialogNew(
                isFull,
                bitmap,
                binding.videoView.getPlaySecTime().toInt()
            )
        }
    }

    /**
     * The note map is stored in LiveRePlaySingle before it is sent, and the note tab is refreshed
     * in the save callback.
     */
    fun saveNote(categoryName: String?, des: String?) {
        val map: HashMap<String, Any> = HashMap()
        map["title"] = categoryName.toString()
        map["noteContent"] = des.toString()
        LiveRePlaySingle.setNoteMap(map)
        viewModel.saveNote(viewModel.repo.api, map) {
            mVideoCustomNoteFragment?.refresh()
        }

    }


    /**
     * The current part's maxSeeTime is updated before switching. On the same vid it only seeks
     * when the current second is outside the new part's range. Example: at 100 with part 600..1200
     * it seeks to 600, and at 700 it stays put. A different vid sets seeTime to the part start and
     * hands the part to the view model.
     */
    override fun clickCourse(part: VideoBean.Parts) {
        if (part.vid == null) {
            toast("无效的视频源")
            viewModel.liveJZDataSource.postValue(null)
            return
        }
        updateMaxSeeTime()
        if (LiveRePlaySingle.partPlaying?.vid == part.vid) {
            LiveRePlaySingle.partPlaying = part
            val start = part.start
            val end = part.end
            val playSecTime = binding.videoView.getPlaySecTime()
            if (!(start <= playSecTime && playSecTime <= end)) {
                binding.videoView.seekTo(start)
            }
        } else {
            VideoSingle.seeTime = part.start
            viewModel.setPlayPart(part)
        }
    }

    /**
     * 将当前播放进度同步到同一视频源下所有讲的 maxSeeTime
     */
    private fun updateMaxSeeTime(playSec:Long? = null) {
        // maxSeeTime only rises: with a stored 300 and a current 250 nothing changes, while 400 is
        // written to every part sharing the vid.
        val playing = LiveRePlaySingle.partPlaying ?: return
        val secTime = playSec ?: binding.videoView.getPlaySecTime()
        val maxSeeTime = playing.maxSeeTime ?: 0L
        if (secTime > maxSeeTime) {
            liveParts.value?.filter { it.vid == playing.vid }?.forEach {
                it.maxSeeTime = secTime
            }
        }
    }

    override fun checkQueNewTag() {
        viewModel.checkQueNewTag()
    }

    private fun saveProgress(saveSec:Long? = null) {
        // Progress is saved only for try-listen or open courses.
        if (!LiveRePlaySingle.isTryListen && !LiveRePlaySingle.isOpenCourse) {
            return
        }
        if (LiveRePlaySingle.partPlaying?.vid.isEmpty()) return
        // Only replays or audio courses are recorded.
        if (!(LiveRePlaySingle.course?.liveIsPlayBack() == true || LiveRePlaySingle.course?.isAudio == true)) return
        // A copy of the shared progress is edited, so VideoSingle.videoProgress itself is not
        // modified here.
        val videoProgress = VideoSingle.videoProgress?.copy() ?: return
        val playSecTime = saveSec ?: binding.videoView.getPlaySecTime()
        // A second of 0 or less is never saved.
        if (playSecTime > 0) {
            videoProgress.seeTime = playSecTime

            updateMaxSeeTime(playSecTime)
            //记录最后一个视频播放进度
            LiveRePlaySingle.partPlaying?.resourceId?.let {
                videoProgress.resourceId = it
            }
            viewModel.saveVideoProgress(videoProgress)
        }
    }

    private fun noNextVideo() {
        // Any full-screen state is exited and playback is released before the end-of-content
        // layout is shown.
        Jzvd.backPress()
        Jzvd.releaseAllVideos()
        //试听完成的特殊处理，不离开页面
        if (!LiveRePlaySingle.isOpenCourse) {
            // Courses that are not open show the trial-complete layout when in trial, and the
            // not-purchased layout otherwise; open courses show play-complete.
            binding.videoView.setStateLayout(
                if (LiveRePlaySingle.isTryListen) {
                    RVideoStateType.STATE_TRY_LISTEN_COMPLETE
                } else {
                    RVideoStateType.STATE_NO_BUY
                }
            )
        } else {
            binding.videoView.setStateLayout(RVideoStateType.STATE_PLAY_COMPLETE)
        }
        // Clears the adapter's popup flag, because the parts popup may have been open when the
        // content ran out.
        mRePlayListFragment?.adapter?.setVideoPop(false)
    }

    override fun onResume() {
        // Jzvd resumes before super.onResume, and in onPause it is paused after super.onPause.
        Jzvd.goOnPlayOnResume()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.onDestroy()
        Jzvd.releaseAllVideos()
        // For open courses, checkUserLearn(true) is called on MainServiceHold.ms when it is not
        // null.
        if (courseInfo?.isOpenCourses() == true) MainServiceHold.ms?.checkUserLearn(true)
    }

    override fun onBackPressed() {
        // When Jzvd handles back itself, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override val layoutId = com.quamemex.fq.main.R.layout.activity_live_replay

    /**
     * Parts shown in the catalogue, shared through ILiveRePlayLogic; several entries may share one
     * vid and differ by start and end seconds.
     */
    override val liveParts = MutableLiveData<List<VideoBean.Parts>>()
    override fun isTransStatusBar() = true
}
