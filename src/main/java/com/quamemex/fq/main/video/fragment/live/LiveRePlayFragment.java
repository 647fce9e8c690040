/*
 * Plays back a recorded live lesson inside an activity. The player is taken from the
 * LivePlayerUtils singleton and embedded under a 240dp "preparing" overlay, beside four tabs for
 * chapters, notices, questions and the lecturer. Data arrives through the activity-scoped
 * LiveReplayViewModel's live data, and through player callbacks that resume saved progress, seek
 * to each part's start, step to the next part near its end and offer sharing and downloads. The
 * fields videoCurrentTime, videoDuration, isFirst and isFirstProgress are shared between those
 * callbacks and saveProgressVideo, which reports the position through SingleHttp. Views must be
 * bound and the view model fetched before initView runs.
 */
package com.quamemex.fq.main.video.fragment.live;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.GoodsShareBean;
import com.quamemex.fq.main.bean.LiveDefinitionBean;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.OnItemClickListener;
import com.quamemex.fq.main.share.dialog.GoodsShareDialog;
import com.quamemex.fq.main.ui.download.fragment.VideoDownDialogFragment;
import com.quamemex.fq.main.utils.BitmapUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.utils.GeTuiEventManager;
import com.quamemex.fq.main.utils.ShareUtils;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.video.listener.AliVodDefaultPlayerViewListener;
import com.quamemex.fq.main.video.model.AliVodPlayerConfig;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.quamemex.fq.main.video.view.popwindow.LiveDefinitionPopupWindow;
import com.quamemex.fq.main.video.viewmodel.LiveReplayViewModel;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.git.video.aliplayer.AliConfig;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.bean.learn.GoodSimpleInfo;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveRoomInfo;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.video.live.LiveSingle;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 直播回放
 */
@Deprecated
public class LiveRePlayFragment extends Fragment {
    /**
     * Container that receives both the shared player view and the tvVideoBg overlay in
     * initLiveView.
     */
    RelativeLayout rlLive;
    SlidingTabLayout slideTab;
    ViewPager viewPager;
    /**
     * Tab titles set in initFragment; index i names fragments.get(i), so both must keep the same
     * order.
     */
    private String[] name = null;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    RelativeLayout rlRoot;
    /*直播刷新视图*/
    ConstraintLayout loadingStatusBg;
    LinearLayout loadErrorView;
    LinearLayout loadingView;
    ImageView loadImage;
    /**
     * Taken from loadImage's background only when the error view is tapped; StopLoading stops it
     * only when it has been set.
     */
    private AnimationDrawable anim;
    /*目录*/
    private RePlayChapterFragment mRePlayChapterFragment;
    /*通知*/
    private LiveNoticeFragment mLiveNoticeFragment;
    /*提问*/
    private LiveAskFragment mLiveAskFragment;
    /*讲师*/
    private LiveTeacherFragment mLiveTeacherFragment;
    /*阿里云播放器封装类*/
    private AliVodPlayerView aliVodPlayerView;

    /**
     * True means the next player state 3 should seek to the current part's start; reset to true on
     * each new video and after a part completes.
     */
    private boolean isFirst = true;
    /**
     * Allows the saved-progress resume only once, because the shown code sets it to false and
     * never back to true.
     */
    private boolean isFirstProgress = true;

    private LiveReplayViewModel viewModel;

    private TextView tvVideoBg;

    /**
     * Last reported playback position in whole seconds; -1 means no position has arrived yet, and
     * saveProgressVideo then sends nothing.
     */
    private int videoCurrentTime = -1;
    /**
     * Video length in seconds from onAliVodPlayerVideoChangeListener; it starts at 1 and is
     * compared with the saved progress before resuming.
     */
    private int videoDuration = 1;
    /**
     * Goods id from getShareGoodsInfo; while it is empty, every share path returns without doing
     * anything.
     */
    private String mSkuId;
    TitleView errorBack;
    RelativeLayout rlRootVideo;
    DanmakuView danmakuView;
    private VideoProgressBean videoProgressBean;
    private GoodsShareDialog shareDialog;
    private WatListInfo wateList;
    /**
     * Pull URLs from the latest room info; the definition popup cannot open without them.
     */
    private LiveRoomInfo.PullUrlBean pullUrlBean;
    /*视频清晰度*/
    private LiveDefinitionPopupWindow liveDefinitionPopupWindow;
    /**
     * Last list built by initDefinition, read by position when a popup item is clicked so indexes
     * match what the popup shows.
     */
    private List<LiveDefinitionBean> definition;
    /**
     * Created on first use and reused, so the isShowing check can stop a second copy of the
     * dialog.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public LiveRePlayFragment() {
    }

    /**
     * The arguments bundle stays empty; all inputs come from LivePlayerUtils and the
     * activity-scoped view model.
     */
    public static LiveRePlayFragment newInstance() {
        Bundle args = new Bundle();

        LiveRePlayFragment fragment = new LiveRePlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_live1, container, false);
        bindView(view);
        // Scoped to the activity, so the same LiveReplayViewModel instance is returned to anything
        // else that asks for it from this activity. It must exist before initView, which calls
        // viewModel.getLiveRoomInfo.
        viewModel = new ViewModelProvider(requireActivity()).get(LiveReplayViewModel.class);
        initView(view);
        obserableRemoteData();
        return view;
    }

    private void initView(View view) {
        // Balanced by unregister in onDestroy. EventBus rejects a class with no @Subscribe method,
        // which handleSignState supplies.
        EventBus.getDefault().register(this);
        if (StatusBarUtil.checkDeviceHasNavigationBar(getActivity())) {
            // Pads the root by the navigation bar height so content is not drawn under the bar.
            rlRoot.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeightIfRoom(getActivity()));
        }

        // With no watch list the method stops here, leaving no player, tabs, listeners or playback
        // for this fragment.
        wateList = LivePlayerUtils.getInstance().getWatListInfo();

        if (wateList == null) {
            return;
        }

        // initLiveView must come before initListener and startPlay, because both use
        // aliVodPlayerView, which it assigns.
        initLiveView();

        viewModel.getLiveRoomInfo();

        initFragment();

        initListener();

        startPlay();

        //观察课程页面暂停
        LifecycleJvm.observe(this, MApp.vm.COURSE_PAUSE.getData(), action -> {
            if (aliVodPlayerView != null) {
                aliVodPlayerView.pause();
            }
        });

        if (aliVodPlayerView != null) {
            // A global switch hides the share button on both the full-screen and the mini control
            // bars.
            if (AliConfig.hideShare) {
                aliVodPlayerView.fullScreenControlView.hideShare();
                aliVodPlayerView.miniScreenControlView.hideShare();
            }
        }
    }

    /**
     * Builds a VideoProgressBean from the view model's watch list and course info, then sends it
     * with videoCurrentTime in seconds. It does nothing when no position has been reported, when
     * the player config is live, or when the watch list is missing. It is called after each part
     * completes, from the play-list listener and from onDestroy.
     */
    public void saveProgressVideo() {

        if (videoCurrentTime == -1) {
            return;
        }

        if (aliVodPlayerView != null) {
            AliVodPlayerConfig playerConfig = aliVodPlayerView.getPlayerConfig();
            if (playerConfig != null) {
                if (playerConfig.isLive()) {
                    return;
                }
            }
        }

        // A fresh bean is made on each call, so values from an earlier save never leak into this
        // one.
        videoProgressBean = new VideoProgressBean();

        if (viewModel.getWateList() == null) {
            return;
        }

        videoProgressBean.setCourseId(viewModel.getWateList().getCourseId());

        if (viewModel.getCourseInfoBean() != null) {
            videoProgressBean.setCourseName(viewModel.getCourseInfoBean().getCourseName());
            videoProgressBean.setCourseType(viewModel.getCourseInfoBean().getType());
            videoProgressBean.setCoverThumbUrl(viewModel.getCourseInfoBean().getCoverUrl());
            videoProgressBean.setCoursewareName(viewModel.getCourseInfoBean().getLiveCoursewareName());
            videoProgressBean.setGoodsId(viewModel.getCourseInfoBean().getGoodsId());
            videoProgressBean.setIsOpenCourse(viewModel.getCourseInfoBean().getIsOpenCourse());
            // When course info exists, its course id overwrites the one taken from the watch list
            // just above.
            videoProgressBean.setCourseId(viewModel.getCourseInfoBean().getCourseId());
            videoProgressBean.setCourseType(viewModel.getCourseInfoBean().getType());
            videoProgressBean.setVersion(viewModel.getCourseInfoBean().getVersion());
        }

        videoProgressBean.setChapterId(viewModel.getWateList().getChapterId());
        videoProgressBean.setChapterName(viewModel.getWateList().getChapterName());
        videoProgressBean.setCoursewareId(viewModel.getWateList().getCoursewareId());
        // The watch-list title overwrites the courseware name set from course info, so the title
        // always wins here.
        videoProgressBean.setCoursewareName(viewModel.getWateList().getTitle());
        videoProgressBean.setTypeId(viewModel.getWateList().getTypeId());
        // Resource id comes from the part the chapter tab marks as current; it is omitted when no
        // part is selected.
        if (mRePlayChapterFragment.getCurPart() != null) {
            videoProgressBean.setResourceId(mRePlayChapterFragment.getCurPart().getResourceId());
        }

        if (aliVodPlayerView != null) {
            if (aliVodPlayerView.getAliVodVideoInfo() != null) {
                if (aliVodPlayerView.getAliVodVideoInfo().getVideoBean() != null) {
                    videoProgressBean.setDuration(aliVodPlayerView.getAliVodVideoInfo().getVideoBean().getDuration());
                }
            }
        }

        // videoCurrentTime is in seconds, truncated from the millisecond positions reported by the
        // player.
        SingleHttp.getInstance().saveVideoProgress(videoCurrentTime, videoProgressBean);

    }

    /*初始化直播视图*/
    private void initLiveView() {

        /*初始化视频*/
        LivePlayerUtils.getInstance().initVideo(getActivity());
        // The player view is owned by the LivePlayerUtils singleton; this fragment only lays it
        // out and adds it to rlLive.
        aliVodPlayerView = LivePlayerUtils.getInstance().getVideoPlayer();

        if (aliVodPlayerView.fullScreenControlView != null) {
            aliVodPlayerView.fullScreenControlView.hideMoreBtn();
        }

        // 240dp tall, the same height as the overlay below, so the overlay covers the player
        // exactly.
        RelativeLayout.LayoutParams aliparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(240));

        aliVodPlayerView.setLayoutParams(aliparams);

        rlLive.addView(aliVodPlayerView);

        // Added after the player, so RelativeLayout draws it on top until startPlay's delayed task
        // hides it.
        tvVideoBg = new TextView(getContext());
        tvVideoBg.setGravity(Gravity.CENTER);
        tvVideoBg.setBackgroundResource(R.drawable.alivod_palyer_tip_bg);
        RelativeLayout.LayoutParams textViewparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(240));
        tvVideoBg.setLayoutParams(textViewparams);
        tvVideoBg.setText("正在准备...");
        tvVideoBg.setTextSize(16);
        tvVideoBg.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.white));

        rlLive.addView(tvVideoBg);

        /*播放器控制开关配置*/
        initLivePlayerView();
    }

    /**
     * Registers three observers tied to the view lifecycle, so they stop when the view is
     * destroyed.
     */
    private void obserableRemoteData() {
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getLiveRoomInfoMutableLiveData(), liveRoomInfo -> {

            // For non-null room info, records the analytics event, keeps the pull URLs for the
            // definition popup, stores the welcome text in LiveSingle's static field, and stamps
            // the watch list's courseware id onto the room info.
            if (liveRoomInfo != null) {
                GeTuiEventManager.gsManagerEnentAttribute("查看直播详情", "直播标题", liveRoomInfo.getLiveTitle());
                pullUrlBean = liveRoomInfo.getPullUrl();
                LiveSingle.LIVE_WELCOME_TEMPLATE = liveRoomInfo.getWelcomeWord();
                liveRoomInfo.setCoursewareId(viewModel.getWateList().getCoursewareId());
            }

            // The notice and question tabs receive the value even when it is null.
            mLiveAskFragment.setLiveRoomInfo(liveRoomInfo);

            mLiveNoticeFragment.setLiveRoomInfo(liveRoomInfo);

            if (liveRoomInfo != null) {
                mLiveTeacherFragment.setTeacherId(liveRoomInfo.getLecturerId());
            } else {
                mLiveTeacherFragment.setTeacherId(null);
            }


            // Share-goods lookup runs again on every room-info emission, using the course id held
            // in the view model.
            getShareGoodsInfo();

        });

        /*回放结束*/
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getAllRePlayComplete(), event -> {
            // When the view model reports that every replay has finished, the player shows its
            // course status view with code 3.
            aliVodPlayerView.showCourseStatusViewListener(3);
        });

        /*播放下一个*/
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getFindNextRePlay(), event -> {
            // Moving on to the next replay refetches room info and restarts playback through the
            // same 500 ms delayed path.
            viewModel.getLiveRoomInfo();
            startPlay();
        });

    }

    /*播放器控制类配置*/
    private void initLivePlayerView() {
        // Marks the session as a replay. With isLive false, the isLive checks in saveProgressVideo
        // and the player listeners let progress saving, seeking and next-part logic run.
        AliVodPlayerConfig playerConfig = new AliVodPlayerConfig();
        playerConfig.setLive(false);
        playerConfig.setLiveVideo(true);
        aliVodPlayerView.setPlayerConfig(playerConfig);
        aliVodPlayerView.setLoop(false);
        aliVodPlayerView.switchScale();
    }

    /**
     * Runs the start on the player view after 500 ms. It hands the course and courseware ids to
     * LivePlayerUtils, starts playback and hides the overlay. The task reads course info from the
     * view model, so course info must be set by the time it runs.
     */
    private void startPlay() {
        if (aliVodPlayerView != null) {
            aliVodPlayerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LivePlayerUtils.getInstance().setVideoInfo(viewModel.getCourseInfoBean().getCourseId(),
                            viewModel.getWateList().getCoursewareId());
                    LivePlayerUtils.getInstance().audioPlay();
                    tvVideoBg.setVisibility(View.GONE);
                }
            }, 500);
        }
    }

    /**
     * Builds the four tabs in the same order as their titles. setOffscreenPageLimit with the list
     * size keeps every page alive once it has been created, instead of dropping pages as the user
     * swipes away.
     */
    private void initFragment() {
        name = new String[]{"目录", "通知", "提问", "讲师"};
        mRePlayChapterFragment = RePlayChapterFragment.newInstance(wateList);
        mLiveNoticeFragment = LiveNoticeFragment.newInstance();
        mLiveAskFragment = LiveAskFragment.newInstance();
        mLiveTeacherFragment = LiveTeacherFragment.newInstance();
        fragments.add(mRePlayChapterFragment);
        fragments.add(mLiveNoticeFragment);
        fragments.add(mLiveAskFragment);
        fragments.add(mLiveTeacherFragment);

        slideTab.setViewPager(viewPager, name, getActivity(), fragments);
        viewPager.setOffscreenPageLimit(fragments.size());

        // Styles each tab's badge view, if the tab layout supplies one, with a fixed colour, 9sp
        // text and a single line.
        for (int i = 0; i < fragments.size(); i++) {
            MsgView msgView = slideTab.getMsgView(i);
            if (msgView != null) {
                msgView.setBackgroundColor(getActivity().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
                msgView.setTextSize(9);
                msgView.setLines(1);
            }
        }

    }

    /**
     * Needs the goods id from getShareGoodsInfo; until that arrives, tapping share does nothing.
     */
    private void toShare() {
        if (TextUtils.isEmpty(mSkuId)) return;

        shareDialog = new GoodsShareDialog(getActivity(), mSkuId);
        shareDialog.show();

        if (viewModel.getCourseInfoBean() != null) {
            GeTuiEventManager.gsManagerEnentAttribute("课程详情-分享", "课程名称", viewModel.getCourseInfoBean().getCourseName());
        }

    }

    /**
     * Safe to call before any retry, because anim is only assigned when the error view is tapped.
     */
    private void StopLoading() {
        if (anim != null) {
            anim.stop();
        }
    }


    /**
     * Called on player state 3 when a newer download resource is attached to the current video. It
     * pauses playback and refreshes the chapter list, then offers either downloading the latest
     * courseware or playing online.
     */
    private void checkCourseOverDue() {

        if (getActivity() == null) {
            return;
        }

        if (aliVodPlayerView == null) {
            return;
        }
        aliVodPlayerView.pause();

        mRePlayChapterFragment.reFreshList(aliVodPlayerView.getAliVodVideoInfo().getCoursewareId());

        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity());
        }

        // The pause and list refresh above still run each time; only a second copy of the dialog
        // is prevented.
        if (confirmDialog.isShowing()) {
            return;
        }

        confirmDialog.setCanceledOnTouchOutside(false);

        confirmDialog.setTitle("课件内容已更新")
                .setContent("该课件内容已更新，无法使用本地缓存课件进行学习")
                .setBtRight("下载最新课件")
                .setBtLeft("立即在线播放")
                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        confirmDialog.dismiss();
                        aliVodPlayerView.pause();
                        // Clearing the newer resource in both branches stops the next state 3 from
                        // opening this dialog again.
                        aliVodPlayerView.getAliVodVideoInfo().setNewAliVodDownloadResource(null);
                        downloadFun();
                    }

                    @Override
                    public void onCancelClick() {
                        confirmDialog.dismiss();
                        aliVodPlayerView.start();
                        aliVodPlayerView.getAliVodVideoInfo().setNewAliVodDownloadResource(null);
                    }
                }).show();

    }

    /**
     * Opens the download dialog as a child fragment for the current course, then records an
     * analytics event with the course name.
     */
    private void downloadFun() {
        VideoDownDialogFragment.newInstance(viewModel.getCourseInfoBean()).show(getChildFragmentManager(), "");
        GeTuiEventManager.gsManagerEnentAttribute("课程详情-下载", "课程名称", viewModel.getCourseInfoBean().getCourseName());

    }


    private void initListener() {

        // Player load results from LivePlayerUtils: an error shows the error panel and hides the
        // spinner, while success hides the whole loading background.
        LivePlayerUtils.getInstance().setCallBack(new LivePlayerUtils.CallBack() {
            @Override
            public void onError() {

                // Skips the UI changes once the fragment is detached or the activity is finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                loadingStatusBg.setVisibility(View.VISIBLE);
                loadErrorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);

                StopLoading();

                if (aliVodPlayerView.aliVodPlayerTipPopupWindow != null) {
                    aliVodPlayerView.aliVodPlayerTipPopupWindow.dismiss();
                }

            }

            @Override
            public void onSuccess() {
                if (getActivity() != null) {
                    loadingStatusBg.setVisibility(View.GONE);
                    StopLoading();
                }
            }
        });

        // Retry shows the loading panel, starts the loading animation taken from loadImage's
        // background, and replays through startPlay.
        loadErrorView.setOnClickListener(v -> {
            loadingStatusBg.setVisibility(View.VISIBLE);
            loadErrorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            anim = (AnimationDrawable) loadImage.getBackground();
            if (anim != null) {
                anim.start();
            }
            startPlay();
        });

        // The title bar shown with the error panel finishes the activity when its left button is
        // tapped.
        errorBack.setLeftClickListener(v -> requireActivity().finish());

        errorBack.setTitleName("");

        aliVodPlayerView.addAliVodPlayerViewListener(new AliVodDefaultPlayerViewListener() {

            /*清晰度切换*/
            @Override
            public void switchLiveDefinition(View view){

                // Definitions come only from the room info's pull URLs, so nothing opens before
                // room info has arrived.
                if (pullUrlBean == null) return;

                // The popup and its list are built once, from the pull URLs present on the first
                // tap; later room info does not rebuild them.
                if (liveDefinitionPopupWindow == null){
                    liveDefinitionPopupWindow = new LiveDefinitionPopupWindow(getContext(),aliVodPlayerView);
                    liveDefinitionPopupWindow.setDefinition(initDefinition(pullUrlBean));
                    liveDefinitionPopupWindow.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void ItemClick(int position) {
                            if (definition == null || definition.size() == 0) return;
                            String url = definition.get(position).getUrl();
                            UrlSource urlSource = new UrlSource();
                            urlSource.setUri(url);
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }
                liveDefinitionPopupWindow.show(view);
            }

            // All seeks and the overdue check happen on state 3. A saved-progress resume takes
            // priority; otherwise the player seeks to the current part's start once per video.
            @Override
            public void onAliVodPlayerStateChangedListener(int playerState) {
                super.onAliVodPlayerStateChangedListener(playerState);

                AliVodPlayerConfig playerConfig = aliVodPlayerView.getPlayerConfig();

                if (aliVodPlayerView != null && LivePlayerUtils.getInstance().getObservableCurrentVideoVOBean() != null) {

                    // Resumes only the first time, when seeking is allowed and saved progress is
                    // non-zero. For example, with videoDuration 3600 and saved progress 1200, abs
                    // is 2400, which is over 10, so playback seeks to 1,200,000 ms and isFirst is
                    // cleared. With saved progress 3595, abs is 5, so playback falls through to
                    // the part-start seek.
                    if (playerState == 3 && isFirstProgress && LivePlayerUtils.getInstance().getVideoProgressBean().isAllowSeek() && LivePlayerUtils.getInstance().getVideoProgressBean().getCurrentProgress() != 0) {

                        if (playerConfig.isLive()) {
                            return;
                        }

                        isFirstProgress = false;

                        final int currentProgress = LivePlayerUtils.getInstance().getVideoProgressBean().getCurrentProgress();

                        int abs = Math.abs(videoDuration - currentProgress);

                        if (abs > 10) {
                            isFirst = false;
                            LivePlayerUtils.getInstance().checkSeekResult(currentProgress);
                            // Progress is kept in seconds, while the seek takes milliseconds.
                            aliVodPlayerView.onControlSeekTo(currentProgress * 1L * 1000L);
                            return;
                        }


                    }

                    if (playerState == 3 && isFirst && !playerConfig.isLive()) {
                        isFirstProgress = false;
                        isFirst = false;
                        /*单位为毫秒，可以调用seekTo方法寻贴到指定位置*/
                        long position = LivePlayerUtils.getInstance().getObservableCurrentVideoVOBean().getStart() * 1000L;
                        aliVodPlayerView.onControlSeekTo(position);
                    }
                    /*课程是否过期*/
                    if (playerState == 3 && playerConfig.isLive() == false) {
                        // The overdue dialog opens only when the player holds a newer download
                        // resource for this courseware.
                        if (aliVodPlayerView.getAliVodVideoInfo().getNewAliVodDownloadResource() != null) {
                            checkCourseOverDue();
                            return;
                        }
                    }

                }
            }

            @Override
            public void onAliVodPlayerVideoChangeListener(long duration, MediaInfo mediaInfo) {
                super.onAliVodPlayerVideoChangeListener(duration, mediaInfo);
                // The cast applies to duration before the division, so milliseconds become whole
                // seconds: 3,600,500 ms gives 3600. Setting isFirst lets the next state 3 seek to
                // the new part's start.
                videoDuration = (int) duration / 1000;
                isFirst = true;
            }

            @Override
            public void onAliVodPlayerInfoListener(InfoBean infoBean) {
                super.onAliVodPlayerInfoListener(infoBean);

                switch (infoBean.getCode()) {

                    // extraValue holds the current position in milliseconds.
                    case CurrentPosition:
                        long extraValue = infoBean.getExtraValue();

                        VideoBean.Parts part = LivePlayerUtils.getInstance().getObservableCurrentVideoVOBean();

                        if (aliVodPlayerView != null && part != null) {

                            AliVodPlayerConfig playerConfig = aliVodPlayerView.getPlayerConfig();

                            long end = part.getEnd() * 1000L;

                            long abs = Math.abs(end - extraValue);

                            // Advances when within 300 ms of the part's end or past it, only for
                            // replays, and only when the part's end does not exceed its duration.
                            // For example, an end of 600 s gives 600000 ms, so position 599800
                            // gives abs 200 and triggers checkVid(-1, null).
                            boolean isNeedNextPlay = (abs <= 300 || extraValue >= end) && playerConfig.isLive() == false && (part.getEnd() <= part.getDuration());

                            if (isNeedNextPlay) {
                                Log.i("当前进度", "end" + end + "extraValue" + extraValue);
                                LivePlayerUtils.getInstance().checkVid(-1, null);
                            }

                            // Integer division truncates: 599800 ms is stored as 599 s.
                            videoCurrentTime = (int) (extraValue / 1000);

                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onControlMusic() {
                super.onControlMusic();
            }

            @Override
            public void onControlPlayNext() {
                super.onControlPlayNext();
                // If no position has been reported yet, 0 is sent instead of -1.
                if (videoCurrentTime == -1) {
                    videoCurrentTime = 0;
                }
                LivePlayerUtils.getInstance().checkVid(-1, videoCurrentTime);
            }

            @Override
            public void onAliVodPlayerPlayEnd() {
                super.onAliVodPlayerPlayEnd();
                // End of playback is passed to LivePlayerUtils with code -2 and no position.
                LivePlayerUtils.getInstance().checkVid(-2, null);
            }

            @Override
            public void onAliVodPlayerAllPlayEnd() {
                super.onAliVodPlayerAllPlayEnd();
            }

            @Override
            public void replayPartsComplete() {
                super.replayPartsComplete();
                // Progress is saved before isFirst is reset and the view model moves to the next
                // watch-list entry, so the finished part's position is reported.
                saveProgressVideo();
                isFirst = true;
                viewModel.playNextWatListInfo();
            }

            @Override
            public void onGiftClick() {
            }

            @Override
            public void onAskClick() {
                // The question dialog is requested through the app's EventBus helper.
                EvenBusUtils.showAskDialog(true);
            }

            @Override
            public void onControlFullScreen() {
                super.onControlFullScreen();
            }

            @Override
            public void onMiniControlShare() {
                super.onMiniControlShare();
                toShare();
            }

            @Override
            public void onFullScreenControlShareWechatFriend() {
                super.onFullScreenControlShareWechatFriend();
                // Calls the same method getBack uses to leave full screen, fetches share data for
                // the goods id, and shares it with way 0; the space variant below uses way 1.
                aliVodPlayerView.fullScreen();
                if (TextUtils.isEmpty(mSkuId)) return;
                SingleHttp.getInstance().getGoodsShareInfo(mSkuId, new SingleHttp.OnLoadingListener<GoodsShareBean>() {
                    @Override
                    public void onFinish(GoodsShareBean data) {
                        if (data != null) {
                            getBitmap(0, data);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart() {

                    }
                });
            }

            @Override
            public void onFullScreenControlShareWechatSpace() {
                super.onFullScreenControlShareWechatSpace();
                aliVodPlayerView.fullScreen();
                if (TextUtils.isEmpty(mSkuId)) return;
                SingleHttp.getInstance().getGoodsShareInfo(mSkuId, new SingleHttp.OnLoadingListener<GoodsShareBean>() {
                    @Override
                    public void onFinish(GoodsShareBean data) {
                        if (data != null) {
                            getBitmap(1, data);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart() {

                    }
                });
            }

            @Override
            public void onDanMuIsOpen(boolean isOpen) {
                super.onDanMuIsOpen(isOpen);
            }

            @Override
            public void onSendDanMuClick() {

            }
        });

        // Saves progress whenever the player's play-list listener fires.
        aliVodPlayerView.addPlayListListener(() -> {
            saveProgressVideo();
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Downloads the share image and attaches it as the thumbnail before sharing with the given
     * way. The share runs through runOnUiThread because the bitmap callback may arrive off the
     * main thread, and the share-success report is tied to the course id.
     */
    private void getBitmap(int shareWay, GoodsShareBean data) {
        if (TextUtils.isEmpty(data.getImage())) {
            return;
        }
        BitmapUtils.returnBitMap(data.getImage(), bitmap -> {
            if (getActivity() != null) {
                data.setThumb(bitmap);
                getActivity().runOnUiThread(() -> {
                    ShareUtils.getInstance().shareGoods(data, shareWay);
                });
                SingleHttp.getInstance().shareSuccess(viewModel.getCourseInfoBean().getCourseId());
            }
        });

    }

    /**
     * 初始化清晰度列表
     */
    public List<LiveDefinitionBean> initDefinition(LiveRoomInfo.PullUrlBean definitionModels) {
        // Lists up to four definitions in a fixed order: smooth, standard, high, then ultra. URLs
        // that are absent or empty are skipped, so if only the standard and high URLs exist,
        // position 0 is standard. The result is also stored in definition so that popup click
        // positions line up.
        List<LiveDefinitionBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(definitionModels.getLld())) {
            LiveDefinitionBean liveDefinitionBean = new LiveDefinitionBean();
            liveDefinitionBean.setName("流畅");
            liveDefinitionBean.setUrl(definitionModels.getLld());
            list.add(liveDefinitionBean);
        }

        if (!TextUtils.isEmpty(definitionModels.getLsd())) {
            LiveDefinitionBean liveDefinitionBean = new LiveDefinitionBean();
            liveDefinitionBean.setName("标清");
            liveDefinitionBean.setUrl(definitionModels.getLsd());
            list.add(liveDefinitionBean);
        }

        if (!TextUtils.isEmpty(definitionModels.getLhd())) {
            LiveDefinitionBean liveDefinitionBean = new LiveDefinitionBean();
            liveDefinitionBean.setName("高清");
            liveDefinitionBean.setUrl(definitionModels.getLhd());
            list.add(liveDefinitionBean);
        }

        if (!TextUtils.isEmpty(definitionModels.getLud())) {
            LiveDefinitionBean liveDefinitionBean = new LiveDefinitionBean();
            liveDefinitionBean.setName("超清");
            liveDefinitionBean.setUrl(definitionModels.getLud());
            list.add(liveDefinitionBean);
        }
        definition = list;
        return list;
    }

    /**
     * Asks the server for the goods tied to this course. With no goods, both control bars hide
     * their share button; otherwise the goods id enables sharing.
     */
    private void getShareGoodsInfo() {
        SingleHttp.getInstance().getShareGoodInfo(viewModel.getCourseInfoBean().getCourseId(), new SingleHttp.OnLoadingListener<GoodSimpleInfo>() {
            @Override
            public void onFinish(GoodSimpleInfo data) {
                if (data == null) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        aliVodPlayerView.fullScreenControlView.hideShare();
                        aliVodPlayerView.miniScreenControlView.hideShare();
                    }
                    return;
                }

                mSkuId = data.getSkuId();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Progress is saved first, while the player and view model data are still available. Then
        // the player singleton is released and the sticky "live_end" event is posted, so
        // subscribers that register later still receive it.
        saveProgressVideo();
        super.onDestroy();
        LivePlayerUtils.getInstance().onDestory();
        EventBus.getDefault().postSticky("live_end");
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the player is in full screen, back only leaves full screen. Otherwise the mini controls
     * handle back and the activity finishes, and it also finishes when there is no player at all.
     */
    public void getBack() {
        if (aliVodPlayerView != null) {
            if (aliVodPlayerView.getIsFullScreen()) {
                aliVodPlayerView.fullScreen();
            } else {
                aliVodPlayerView.onMiniControlBack();
                requireActivity().finish();
            }
        } else {
            requireActivity().finish();
        }

    }

    /**
     * An empty main-thread subscriber for String events; it also gives EventBus the subscriber
     * method that register requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSignState(String state) {
    }

    /**
     * Looks up every view from the inflated layout; errorBack is the view with id title.
     */
    private void bindView(View bindSource) {
        this.rlLive = bindSource.findViewById(R.id.rl_live);
        this.slideTab = bindSource.findViewById(R.id.slide_tab);
        this.viewPager = bindSource.findViewById(R.id.view_pager);
        this.rlRoot = bindSource.findViewById(R.id.rl_root);
        this.rlRootVideo = bindSource.findViewById(R.id.rl_root_video);
        this.danmakuView = bindSource.findViewById(R.id.danmakuView);
        this.loadingStatusBg = bindSource.findViewById(R.id.loading_status_bg);
        this.errorBack = bindSource.findViewById(R.id.title);
        this.loadErrorView = bindSource.findViewById(R.id.load_error);
        this.loadingView = bindSource.findViewById(R.id.loading);
        this.loadImage = bindSource.findViewById(R.id.loading_animation);
    }

}
