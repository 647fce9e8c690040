/*
 * Drives a full-screen audio player screen that borrows its player view, progress record and
 * course from the AudioPlayerUtils singleton instead of owning a player. bindView looks up widgets
 * and routes their clicks to onViewClicked. findView reads several of those widgets, so it needs
 * bindView to have run first; it then fetches the shared player, matches the play button and
 * spinning cover to the player's state, and attaches a listener. initData registers for EventBus,
 * shows the lesson count and then either starts playback or waits for an agreement check. Player
 * callbacks and the timer, speed and lesson dialogs keep the widgets and the shared progress
 * record in step.
 */
package com.quamemex.fq.main.video.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.common.CommonActivity;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.VideoTimeDialog;
import com.quamemex.fq.main.dialog.VideoTreeDialog;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.OnItemClickListener;
import com.quamemex.fq.main.share.dialog.GoodsShareDialog;
import com.quamemex.fq.main.ui.download.fragment.VideoDownDialogFragment;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AnimatorUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.video.contract.BigAudioContract;
import com.quamemex.fq.main.video.enums.EAliVodTimer;
import com.quamemex.fq.main.video.listener.AliVodDefaultPlayerViewListener;
import com.quamemex.fq.main.video.presenter.BigAudioPresenter;
import com.quamemex.fq.main.video.utils.TimeFormater;
import com.quamemex.fq.main.video.view.AliAudioPlayerView;
import com.quamemex.fq.main.video.view.AliVodPlayerSurfaceView;
import com.quamemex.fq.main.widget.CircleSeekBar;
import com.quamemex.fq.main.widget.DrawableTextView;
import com.quamemex.fq.main.widget.IndicatorSeekBar;
import com.quamemex.fq.main.widget.MyListCustomView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.bean.learn.GoodSimpleInfo;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own IBigAudioView for the presenter and as the IndicatorSeekBar listener. Dragging
 * the bar moves the circular progress right away, and the player seeks only when the drag is
 * released.
 */
public class BigAudioFragment extends BasePresenterFragment<BigAudioPresenter, BigAudioContract.IBigAudioView> implements BigAudioContract.IBigAudioView,
        IndicatorSeekBar.OnIndicatorSeekBarChangeListener {


    /**
     * Playback position in whole seconds. It starts as the value passed in the arguments, and each
     * CurrentPosition event replaces it with milliseconds divided by 1000, so 12 345 ms becomes
     * 12. setInfo uses it to place both progress widgets.
     */
    private int videoCurrentTime;


    /**
     * Local handle on the singleton's progress record. Most paths re-read it from AudioPlayerUtils
     * before use. After a timer or speed change it is passed back through setVideoProgressBean.
     */
    private VideoProgressBean audioProgressBean;
    /**
     * Player view held by AudioPlayerUtils. This screen adds and removes only its own listener on
     * it. Releasing the player happens only through destoryAudio.
     */
    private AliAudioPlayerView aliAudioPlayerView;
    /**
     * Kept so onDestroyView can remove the exact instance that findView added.
     */
    private AliVodDefaultPlayerViewListener playerViewListener;

    private View mBtnLeft;
    private View mBtnRight;
    private TextView tvTitle;
    private ImageView nivPic;

    /**
     * Untyped handles used only to attach click listeners in bindView. Several of them point at
     * the same widgets as the typed fields above: iv_play, tv_time, mv_xun, mv_down, mv_speed and
     * mv_list.
     */
    private View mIvPlay;
    private View mIvPlayLeft;
    private View mIvPlayRight;
    private View mTvTime;
    private View mMvXun;
    private View mMvDown;
    private View mMvSpeed;
    private View mMvList;
    private MyListCustomView mvDown; // 下载
    private MyListCustomView mvSpeed;
    private MyListCustomView mvLoop;
    private DrawableTextView tvTime;//定时
    private DrawableTextView tvList;//共多少节
    private ImageView ivPlay;
    private IndicatorSeekBar indicatorSeekBar;
    private CircleSeekBar cvProgress;

    /**
     * Row labels for the timer dialog, filled once in EAliVodTimer.values() order. The tapped row
     * position is what gets passed to EAliVodTimer.getIndex.
     */
    private List<String> timeData = new ArrayList<>();
    /**
     * Row labels for the speed dialog, filled once in EAliVodSpeed.values() order. The tapped
     * position goes to EAliVodSpeed.getIndex and is stored as the speed index.
     */
    private List<String> speedData = new ArrayList<>();

    /**
     * Cleared on the first started state. The saved resume position is therefore applied by a seek
     * only once per fragment instance.
     */
    private boolean isFirst = true;
    /**
     * Rotation loaded from R.anim.rotate_music with a linear interpolator so it turns at a steady
     * speed. It runs on the cover only while the player is started.
     */
    private Animation animation;


    //增加定时关闭
    private VideoTimeDialog videoTimeDialog;
    /**
     * The speed picker reuses VideoTimeDialog, built with 1 where the timer dialog passes 0. Both
     * dialogs are created lazily and then reused.
     */
    private VideoTimeDialog videoSpeedDialog;
    /**
     * Replaced with a new dialog every time the lesson list is opened.
     */
    private VideoTreeDialog videoTreeDialog;
    /**
     * Read from the arguments. It is consulted only when the handout button is tapped, to choose
     * which detail screen to open or whether to finish the activity.
     */
    private int type;

    /**
     * Course taken from AudioPlayerUtils in findView. When it is null, initData shows no lesson
     * count, starts no playback and registers no COURSE_PAUSE observer, and the download label
     * lookup is skipped.
     */
    private CourseInfoBean courseInfoBean;
    private GoodsShareDialog shareDialog;
    private ConfirmDialog confirmDialog;
    private View mRightIcon;
    private View mMvTeacher;
    /**
     * Separate from confirmDialog and created only once. It is not shown again while it is already
     * showing.
     */
    private ConfirmDialog confirmDialogDown;
    /**
     * Set true at the end of every showHintDialog call and never reset in this class. After any
     * hint has appeared, later try-listen end callbacks are ignored for the life of this instance.
     */
    private boolean tryListenDialogShowing;

    public BigAudioFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the start position in seconds and the type into the arguments, which getBundle reads
     * back.
     */
    public static BigAudioFragment newInstance(int videoCurrentTime, int type) {
        BigAudioFragment fragment = new BigAudioFragment();
        Bundle args = new Bundle();
        args.putInt("videoCurrentTime", videoCurrentTime);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void getBundle(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key, so both fields default to 0.
        this.videoCurrentTime = bundle.getInt("videoCurrentTime");//视频播放进度
        this.type = bundle.getInt("type");
    }

    @Override
    protected void initListener() {
        indicatorSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        // The isRegistered check avoids EventBus throwing when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        resetDownBtnStatus();
        observeDownBtnStatus();
        // Returning here also skips the COURSE_PAUSE observer below, so without a course nothing
        // pauses the player from that source.
        if (courseInfoBean == null) return;
        // The course is flattened into nodes and sorted. The label counts every node the helper
        // returns, so 12 nodes show 共12课.
        List<Node> levelList = NodeHelper.getCourseInfo(courseInfoBean);
        List<Node> nodes = NodeHelper.sortNodes(levelList);
        if (nodes != null) {
            tvList.setText("共" + nodes.size() + "课");
        }
        Log.i("fzg", "audio getIsOpenCourse=" + courseInfoBean.getIsOpenCourse());

        if (courseInfoBean != null) {
            if (courseInfoBean.getIsOpenCourse() == 0) { //不需要签约
                AudioPlayerUtils.getInstance().audioPlay();
            } else {//如果需要签约
                // Playback is not started on this branch. needSingAgreement starts it only if the
                // answer says no agreement is needed.
                mPresenter.getAgreementByCourseId(courseInfoBean.getCourseId());
            }
        }

        // Bound to this fragment through LifecycleJvm. Each emission of the app-wide COURSE_PAUSE
        // data pauses the shared player, and the emitted value itself is ignored.
        LifecycleJvm.observe(this, MApp.vm.COURSE_PAUSE.getData(), value -> {
            if (aliAudioPlayerView != null) {
                aliAudioPlayerView.pause();
            }
        });

    }

    @Override
    protected BigAudioPresenter createPresenter() {
        return new BigAudioPresenter();
    }

    /**
     * Reads nivPic, ivPlay and cvProgress, which are assigned in bindView, so bindView has to have
     * run already.
     */
    @Override
    protected void findView(View view) {
        StatusBarUtil.setRootViewFitsSystemWindows(requireActivity(), false);
        // Turns the circular progress once, by a fixed angle, when the view is created.
        AnimatorUtils.getInstance().rotation(cvProgress, 165);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_music);
        animation.setInterpolator(new LinearInterpolator());
        courseInfoBean = AudioPlayerUtils.getInstance().getCourseInfoBean();

        // initAudio always runs here. It runs a second time only if the singleton still returns no
        // player view.
        AudioPlayerUtils.getInstance().initAudio();
        aliAudioPlayerView = AudioPlayerUtils.getInstance().getAliVodPlayerView();
        if (aliAudioPlayerView == null) {
            AudioPlayerUtils.getInstance().initAudio();
            aliAudioPlayerView = AudioPlayerUtils.getInstance().getAliVodPlayerView();
        }

        // Matches the existing player state. Reopening the screen while audio is already playing
        // shows the button selected and the cover spinning.
        if (aliAudioPlayerView.getSurfaceView().getState() == IPlayer.started) {
            nivPic.startAnimation(animation);
            ivPlay.setSelected(true);
        } else {
            nivPic.clearAnimation();
            ivPlay.setSelected(false);
        }

        // Duration in the record is in seconds, while setInfo expects milliseconds and divides
        // again. For example, 300 s becomes 300 000 ms and then a seek bar maximum of 300.
        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        setInfo(audioProgressBean.getDuration() * 1000);
        // The listener is stored in a field as well as added, so the same object can be removed
        // later.
        aliAudioPlayerView.addAliVodPlayerViewListener(playerViewListener = getAliVodPlayerViewListener());
    }

    /**
     * Handles three outcomes. A needAgreement of 1 opens the agreement as a rich-text web page,
     * with the course id and sign type set on it. A value of 0 starts playback. A null bean or any
     * other value finishes the host activity.
     */
    @Override
    public void needSingAgreement(AgreementBean agreementBean) {
        if (agreementBean != null && agreementBean.getNeedAgreement() == 1) {
            WebViewBean bean = new WebViewBean();
            bean.setRichText(true);
            AgreementBean.Agreement agreement = agreementBean.getAgreement();
            bean.setTitle(agreement.getAgreementName());
            agreement.setCourseId(courseInfoBean.getCourseId());
            agreement.setSignType(2);
            bean.setAgreement(agreement);
            ARouterUtils.gotoWebViewActivity(bean);
        } else if (agreementBean != null && agreementBean.getNeedAgreement() == 0) { //不需要签约

            AudioPlayerUtils.getInstance().audioPlay();
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public void needSingFail() {//没签，退出
        requireActivity().finish();
    }

    /**
     * Runs on the main thread for every String posted on the default EventBus. "success" starts
     * playback and "failed" closes the activity. "REFRESH_DOWN_STATUS" resets the download label,
     * and any other string does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSignState(String signState) {
        if ("success".equals(signState)) {
            AudioPlayerUtils.getInstance().audioPlay();
        } else if ("failed".equals(signState)) {
            requireActivity().finish();
        }

        if ("REFRESH_DOWN_STATUS".equals(signState)) {
            // Guards against an event arriving after the fragment has detached, when the widgets
            // may no longer be attached.
            if (getActivity() == null) return;
            mvDown.setTvName("下载");
        }

    }

    /**
     * 点击分享弹窗
     */
    private void getShareGoodsInfo() {
        // Looks up the sellable item for the current course id. A null result shows a
        // not-shareable toast instead of the share dialog, and the dialog is built with the item's
        // sku id.
        SingleHttp.getInstance().getShareGoodInfo(audioProgressBean.getCourseId(), new SingleHttp.OnLoadingListener<GoodSimpleInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(GoodSimpleInfo data) {
                if (data == null) {
                    ToastUtils.show("该课程不支持分享");
                    return;
                }
                shareDialog = new GoodsShareDialog(getActivity(), data.getSkuId());
                shareDialog.show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pauses playback and asks what to do when the started item still carries a local download
     * record. onConfirmClick pauses and opens the download picker through downloadFun, and
     * onCancelClick resumes playback. Both handlers null out the download record, after which the
     * started-state check no longer matches.
     */
    private void checkCourseOverDue() {
        if (getActivity() == null) return;
        if (aliAudioPlayerView == null) return;
        aliAudioPlayerView.pause();
        if (confirmDialogDown == null) {
            confirmDialogDown = new ConfirmDialog(getActivity());
        }
        // Returning while the dialog is showing stops repeated started events from re-running its
        // setup on the visible dialog.
        if (confirmDialogDown.isShowing()) return;
        confirmDialogDown.setCanceledOnTouchOutside(false);
        confirmDialogDown.setTitle("课件内容已更新").setContent("该课件内容已更新，无法使用本地缓存课件进行学习")
                .setBtRight("下载最新课件")
                .setBtLeft("立即在线播放")
                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        confirmDialogDown.dismiss();
                        aliAudioPlayerView.pause();
                        aliAudioPlayerView.getAliVodVideoInfo().setNewAliVodDownloadResource(null);
                        downloadFun();
                    }

                    @Override
                    public void onCancelClick() {
                        confirmDialogDown.dismiss();
                        aliAudioPlayerView.start();
                        aliAudioPlayerView.getAliVodVideoInfo().setNewAliVodDownloadResource(null);
                    }
                })
                .show();


    }

    /**
     * Shows the download picker for the singleton's course. It returns early when there is no
     * course, or when getIsOpen is 1 and getIsOpenCourse is 0.
     */
    private void downloadFun() {

        if (AudioPlayerUtils.getInstance().getCourseInfoBean() == null) {
            return;
        }
        if (AudioPlayerUtils.getInstance().getCourseInfoBean().getIsOpen() == 1 && AudioPlayerUtils.getInstance().getCourseInfoBean().getIsOpenCourse() == 0) {
            return;
        }
        VideoDownDialogFragment.newInstance(AudioPlayerUtils.getInstance().getCourseInfoBean())
                .show(getChildFragmentManager(), "");
    }

    /**
     * Builds the single listener this screen attaches. State changes drive the button, cover and
     * resume seek. Info events move the position display. The end callbacks raise hint dialogs,
     * and the timer callbacks rewrite the timer label on the UI thread.
     */
    private AliVodDefaultPlayerViewListener getAliVodPlayerViewListener() {
        return new AliVodDefaultPlayerViewListener() {


            @Override
            public void onAliVodPlayerPlayerInitSuccess(AliVodPlayerSurfaceView aliVodPlayerSurfaceView) {
                super.onAliVodPlayerPlayerInitSuccess(aliVodPlayerSurfaceView);
            }

            @Override
            public void onAliVodPlayerStateChangedListener(int newState) {
                super.onAliVodPlayerStateChangedListener(newState);
                // Copies the new state onto the surface view. The play/pause toggle and findView
                // read the state back from there.
                aliAudioPlayerView.getSurfaceView().setState(newState);
                // Applies the resume position on the first start only. The saved second is used
                // unless it lies within 10 s of the end, in which case playback restarts at 0.
                // With a 600 s duration, a saved 120 seeks to 120 000 ms, while a saved 595 gives
                // a difference of 5 and seeks to 0.
                if (newState == IPlayer.started && isFirst) {
                    isFirst = false;

                    int currentProgress = AudioPlayerUtils.getInstance().getVideoProgressBean().getCurrentProgress();
                    if (Math.abs(AudioPlayerUtils.getInstance().getVideoProgressBean().getDuration() - currentProgress) > 10) {
                        aliAudioPlayerView.onControlSeekTo(currentProgress * 1000);
                    } else {
                        aliAudioPlayerView.onControlSeekTo(0);
                    }
                }

                if (newState == IPlayer.started) {

                    if (ivPlay != null)
                        ivPlay.setSelected(true);
                    if (nivPic != null)
                        nivPic.startAnimation(animation);
                } else {
                    if (ivPlay != null)
                        ivPlay.setSelected(false);
                    if (nivPic != null)
                        nivPic.clearAnimation();
                    // Every state other than started re-reads the record, stores the player's
                    // current timer index on it and writes it back. The timer dialog rows are then
                    // refreshed if that dialog exists.
                    audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
                    audioProgressBean.setTimeIndex(aliAudioPlayerView.getPlayerConfig().getAliVodTimer().getIndex());
                    LogUtils.e("audioProgressBean222" + audioProgressBean.getCoursewareName());
                    AudioPlayerUtils.getInstance().setVideoProgressBean(audioProgressBean);
                    if (videoTimeDialog != null) {
                        videoTimeDialog.notifyItemChanged();
                    }
                }

                //检测下载到本地，看播放的视频还是不是最新的。
                if (newState == IPlayer.started && aliAudioPlayerView.getAliVodVideoInfo() != null && aliAudioPlayerView.getAliVodVideoInfo().getNewAliVodDownloadResource() != null) {
                    checkCourseOverDue();
                }

            }

            @Override
            public void onAliVodPlayerInfoListener(InfoBean infoBean) {
                super.onAliVodPlayerInfoListener(infoBean);
                switch (infoBean.getCode()) {
                    case CurrentPosition:
                        //当前的视频播放时间
                        long extraValue = infoBean.getExtraValue();
                        // extraValue is in milliseconds and the seek bar works in seconds. For
                        // example, 61 500 becomes 61 and is shown through secToTime.
                        videoCurrentTime = (int) (extraValue / 1000);
                        if (indicatorSeekBar != null) {
                            indicatorSeekBar.setProgress(videoCurrentTime);
                            indicatorSeekBar.setCurrentTime(TimeUtil.secToTime(videoCurrentTime));
                        }
                        audioProgressBean.setCurrentMusicTime(videoCurrentTime);
                        break;

                    case LoopingStart:
                        //播放过程中定时任务加入检测
                        aliAudioPlayerView.checkTimer();
                        break;
                }
            }

            @Override
            public void onAliVodPlayerPlayerError(ErrorInfo errorInfo) {
                super.onAliVodPlayerPlayerError(errorInfo);
                ToastUtils.showLong("音频加载失败");
            }

            @Override
            public void onAliVodPlayerVideoChangeListener(long position, MediaInfo mediaInfo) {
                super.onAliVodPlayerVideoChangeListener(position, mediaInfo);
                // A changed item brings a new title, cover and duration, so the record is re-read
                // and setInfo redraws from it.
                audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
                setInfo(audioProgressBean.getDuration() * 1000);
            }

            @Override
            public void onAliVodPlayerLoadingBegin() {
                super.onAliVodPlayerLoadingBegin();

            }

            @Override
            public void onAliVodPlayerLoadingEnd() {
                super.onAliVodPlayerLoadingEnd();

            }

            @Override
            public void onAliVodPlayerNoBuyPlayEnd() {
                if (getActivity() == null) {
                    return;
                }
                // Uses exact class equality, so a subclass of CommonActivity as host shows no
                // hint.
                if (getActivity().getClass() == CommonActivity.class) {
                    showHintDialog(0);
                }
            }

            @Override
            public void onAliVodPlayerTryPlayEnd() {
                // Once this fragment has shown any hint dialog, further try-listen end callbacks
                // are dropped.
                if (tryListenDialogShowing) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }

                if (getActivity().getClass() == CommonActivity.class) {
                    showHintDialog(1);
                }
                Log.i("fzg6666", "onAliVodPlayerTryPlayEnd");
            }

            @Override
            public void onAliVodPlayerAllPlayEnd() {

                if (getActivity() == null) {
                    return;
                }

                if (getActivity().getClass() == CommonActivity.class) {
                    showHintDialog(2);
                }
            }


            @Override
            public void onAliVodPlayerPlayEnd() {
                super.onAliVodPlayerPlayEnd();
            }

            @Override
            public void onAliVodPlayerSpeedChange(EAliVodSpeed aliVodSpeed) {
                super.onAliVodPlayerSpeedChange(aliVodSpeed);
            }

            @Override
            public void onControlLoop(boolean isLoop) {
                super.onControlLoop(isLoop);
                if (mvLoop != null) {
                    if (isLoop) {
                        mvLoop.setTvName("单曲循环");
                    } else {
                        mvLoop.setTvName("顺序播放");
                    }
                    mvLoop.setSelected(isLoop);
                }
            }

            @Override
            public void onAliVodPlayerTimerEnd() {
                super.onAliVodPlayerTimerEnd();
                // The label update is posted through runOnUiThread and skipped entirely when the
                // fragment has no activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tvTime != null) {
                                tvTime.setText("定时");
                            }
                        }
                    });
                }
            }

            @Override
            public void onAliVodPlayerTimerChange(int remindTime) {
                super.onAliVodPlayerTimerChange(remindTime);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A remindTime above 2 is shown as a countdown in seconds converted to
                            // milliseconds, so 90 becomes 90 000 ms. The values 1 and 2 show fixed
                            // texts instead. Zero, negative values or a missing tvTime leave the
                            // label unchanged.
                            if (tvTime != null && remindTime > 2) {
                                tvTime.setText(TimeFormater.formatMs(remindTime * 1000L));
                            } else {
                                if (tvTime != null) {
                                    switch (remindTime) {
                                        case 1:
                                            tvTime.setText("播完当前");
                                            break;
                                        case 2:
                                            tvTime.setText("播完2条");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Reuses one confirmDialog and resets its title, cancel flags, content and buttons on each
     * call. Index 2 sets only the right button and also allows cancelling by an outside tap.
     */
    private void showHintDialog(int showIndex) {// 0：未购买  1：试听结束提示 2：全部课程播放完毕
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity());
        }

        // 设置默认
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        switch (showIndex) {
            case 0:
                confirmDialog.setContent("您还未购买该课程,您可以");
                confirmDialog.setBtLeft("继续逛逛");
                confirmDialog.setBtRight("立即购买");
                break;
            case 1:
                confirmDialog.setContent("试听课程已播放完毕,您可以");
                confirmDialog.setBtLeft("继续逛逛");
                confirmDialog.setBtRight("立即购买");
                break;
            case 2:
                confirmDialog.setCanceledOnTouchOutside(true);
                confirmDialog.setContent("课程已全部播放完毕,您可以");
                confirmDialog.setBtRight("继续逛逛");
                break;
        }

        // Index 2 gets the single-action lambda listener: release the audio and go to the main
        // screen. The other indexes get a two-button listener, where confirm releases the audio
        // and opens the goods page, and cancel releases it and returns to the main screen.
        if (showIndex == 2) {
            confirmDialog.setOnConfirmDialogClickListener(() -> {
                destoryAudio();
                ARouterUtils.gotoMainActivity();
            });
        } else {
            confirmDialog.setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                @Override
                public void onConfirmClick() {
                    // The audio is released before the goods lookup, so playback ends even on the
                    // toast path where the course id is empty.
                    destoryAudio();
                    if (!TextUtils.isEmpty(audioProgressBean.getCourseId())) {
                        getGoodInfo(audioProgressBean.getCourseId());
                    } else {
                        ToastUtils.show("无法购买");
                    }
                }

                @Override
                public void onCancelClick() {
                    destoryAudio();
                    ARouterUtils.gotoMainActivity();
                }
            });
        }
        confirmDialog.show();
        tryListenDialogShowing = true;
    }


    /**
     * 跳转到商品详情
     */
    public void getGoodInfo(String id) {
        SingleHttp.getInstance().getShareGoodInfo(id, new SingleHttp.OnLoadingListener<GoodSimpleInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(GoodSimpleInfo data) {
                ARouterUtils.gotoClassShopDetailActivity(data.getGoodsId());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Tears down the shared player held by AudioPlayerUtils, not only this screen's listener.
     */
    private void destoryAudio() {
        AudioPlayerUtils.getInstance().onDestroy();
    }

    /**
     * Takes the total duration in milliseconds. The (int) cast applies before the division, so the
     * value is cast first and then divided by 1000; 300 000 becomes 300 for both bar maximums and
     * the total-time text. Returns at once when the activity is gone or finishing.
     */
    private void setInfo(long videoProgressBean) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        LogUtils.e("videoProgressBean" + videoProgressBean);

        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        Log.e("旋转图片", audioProgressBean.getCoverThumbUrl() + "");

        tvTitle.setText("正在播放 " + audioProgressBean.getCoursewareName());
        GlideUtils.loadImageView(getContext(), audioProgressBean.getCoverThumbUrl(), nivPic);//设置图片
        indicatorSeekBar.setMax((int) videoProgressBean / 1000);//设置进度条的最大值
        setSpeedDesc();
        if (cvProgress != null) {
            cvProgress.setMaxProcess((int) videoProgressBean / 1000);
            // Before any position event arrives, this is the start position taken from the
            // arguments.
            cvProgress.setCurProcess(videoCurrentTime);
        }
        if (indicatorSeekBar != null) {
            indicatorSeekBar.setAllTime(TimeUtil.secToTime((int) videoProgressBean / 1000));
            indicatorSeekBar.setCurrentTime(TimeUtil.secToTime(videoCurrentTime));
            indicatorSeekBar.setProgress(videoCurrentTime);
        }

    }

    /**
     * Reads the stored speed index. An index that EAliVodSpeed.getIndex does not recognise leaves
     * the speed caption as it is.
     */
    private void setSpeedDesc() {
        //设置播放速度按钮
        int speedIndex = audioProgressBean.getSpeedIndex();
        EAliVodSpeed index = EAliVodSpeed.getIndex(speedIndex);
        if (index == null) {
            return;

        }
        if (speedIndex != 2) {//如果不是标准倍速，展示某某倍
            mvSpeed.setTvDesc(index.getDesc());
        } else {//如果是标准倍速，下面文字不显示
            mvSpeed.setTvDesc("");
        }
    }

    /**
     * 设置定时按钮
     */
    private void setTimeDesc() {
        int timeIndex = audioProgressBean.getTimeIndex();
        EAliVodTimer index = EAliVodTimer.getIndex(timeIndex);
        if (index == null) {
            if (tvTime != null) {
                tvTime.setVisibility(View.GONE);
                return;
            }
        }
        switch (timeIndex) {
            case -1:
            case 5:
                tvTime.setVisibility(View.GONE);
                break;
            case 0:
            case 1:
            case 2:
                tvTime.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(index.getDesc());
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_big;
    }

    /**
     * One handler for every view wired in bindView, dispatching on the view id. Most branches also
     * send an analytics event through GTUtils.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_left) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.btn_right) {
        } else if (id == R.id.iv_play) {//播放，暂停
            // Toggles based on the state stored on the surface view, which the state listener
            // keeps current.
            if (aliAudioPlayerView.getSurfaceView().getState() == IPlayer.started) {

                aliAudioPlayerView.pause();

                GTUtils.onEvent("音频播放器-暂停", null);
            } else {

                aliAudioPlayerView.start();

                GTUtils.onEvent("音频播放器-播放", null);
            }
        } else if (id == R.id.iv_play_left) {//上一节
            audioProgressBean.getCoursewareId();
            // playNextVideo moves the singleton's current item, with false in this branch and true
            // in the next one. The updated record is then played on the shared view, and the
            // download label is recomputed for the new courseware.
            AudioPlayerUtils.getInstance().playNextVideo(false);
            audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
            aliAudioPlayerView.play(audioProgressBean, true);

            resetDownBtnStatus();
            observeDownBtnStatus();
            GTUtils.onEvent("音频播放器-上一节", null);
        } else if (id == R.id.iv_play_right) {//下一节
            AudioPlayerUtils.getInstance().playNextVideo(true);
            audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
            aliAudioPlayerView.play(audioProgressBean, true);

            resetDownBtnStatus();
            observeDownBtnStatus();
            GTUtils.onEvent("音频播放器-下一节", null);
        } else if (id == R.id.tv_time) {//定时
            setTimeClose();
            GTUtils.onEvent("音频播放器-定时", null);
        } else if (id == R.id.mv_xun) {//循环 单曲循环
            // The logged event names the mode being switched to, since the loop flag is read
            // before onControlLoop flips it. The loop label itself is set in the listener's
            // onControlLoop.
            if (aliAudioPlayerView.getPlayerConfig().isLoop()) {
                GTUtils.onEvent("音频播放器-顺序播放", null);
            } else {
                GTUtils.onEvent("音频播放器-单曲循环", null);
            }
            aliAudioPlayerView.onControlLoop(!aliAudioPlayerView.getPlayerConfig().isLoop());

        } else if (id == R.id.mv_down) {//下载
            if (courseInfoBean != null) {
                VideoDownDialogFragment.newInstance(courseInfoBean)
                        .show(getChildFragmentManager(), "");
                GTUtils.onEvent("音频播放器-下载", null);
            }
        } else if (id == R.id.mv_speed) {//倍速
            setVideoSpeed();
            GTUtils.onEvent("音频播放器-倍速", null);
        } else if (id == R.id.mv_list) {//选择章节
            setVideo();
            GTUtils.onEvent("音频播放器-选择章节", null);
        } else if (id == R.id.right_icon) {//分享
            getShareGoodsInfo();
        } else if (id == R.id.mv_teacher) {//讲义
            GTUtils.onEvent("音频播放器-讲义", null);
            // For a trial lesson of a course whose getIsOpenCourse is 0, a toast is shown instead
            // of opening the handout.
            if (AudioPlayerUtils.getInstance().getVideoProgressBean().getTryListen() == 1 && AudioPlayerUtils.getInstance().getVideoProgressBean().getIsOpenCourse() == 0) {
                ToastUtils.show("试听课暂不支持讲义!");
                return;
            }
            // type chooses the detail screen. Types 0 and 2 use the two-argument call, and type 3
            // passes 3 as an extra first argument. Any other type closes the activity instead.
            if (type == 0 || type == 2) {
                ARouterUtils.goAudioDetailActivity(getActivity(), 2019);
            } else if (type == 3) {
                ARouterUtils.goAudioDetailActivity(3, getActivity(), 2019);
            } else {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }


    /**
     * Resets the label to its default, then looks through the course's download records from the
     * presenter for ones whose vod id equals the current courseware id. Statuses 0 to 3 each get
     * their own label and any other value falls back to the default. If several records match, the
     * last one wins.
     */
    private void observeDownBtnStatus() {
        mvDown.setTvName("下载");
        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        // Without a course or presenter the lookup is skipped, leaving the default label.
        if (courseInfoBean == null) return;
        if (mPresenter == null) return;
        List<NewAliVodDownloadResource> resourcesInCategory = mPresenter.getDownloadResourcesInCategorys1(courseInfoBean.getCourseId());
        for (int i = 0; i < resourcesInCategory.size(); i++) {
            if (audioProgressBean.getCoursewareId().equals(resourcesInCategory.get(i).getVodId())) {
                switch (resourcesInCategory.get(i).getDownStatus()) {

                    case 0:
                        mvDown.setTvName("下载");
                        break;

                    case 1:
                        mvDown.setTvName("下载中");
                        break;

                    case 2:
                        mvDown.setTvName("暂停");
                        break;

                    case 3:
                        mvDown.setTvName("已下载");

                        break;

                    default:
                        mvDown.setTvName("下载");
                        break;
                }
            }
        }
    }


    /**
     * 定时关闭
     */

    private void setTimeClose() {

        if (videoTimeDialog == null) {
            timeData.clear();
            for (EAliVodTimer timer : EAliVodTimer.values()) {
                timeData.add(timer.getDesc());
            }
            videoTimeDialog = new VideoTimeDialog(getActivity(), 0);
            videoTimeDialog.setTitle("定时关闭");
            videoTimeDialog.setTvDesc(0);
            videoTimeDialog.setListData(timeData);
            videoTimeDialog.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void ItemClick(int position) {
                    EAliVodTimer index = EAliVodTimer.getIndex(position);
                    if (index == null) return;
                    if (index == aliAudioPlayerView.getPlayerConfig().getAliVodTimer()) {
                        return;
                    }
                    aliAudioPlayerView.onControlTimer(index);
                    if (position == EAliVodTimer.values().length - 1) {//最后一项
                        audioProgressBean.setTimeIndex(-1);
                    } else {
                        audioProgressBean.setTimeIndex(position);
                    }
                    videoTimeDialog.notifyItemChanged();
                    LogUtils.e("audioProgressBean111" + audioProgressBean.getCoursewareName());
                    AudioPlayerUtils.getInstance().setVideoProgressBean(audioProgressBean);
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        videoTimeDialog.show();
    }

    /**
     * A node that is an open course or a trial is merged into the record, written back and played,
     * and the download label is refreshed. Any other node shows the not-purchased hint. Nodes
     * delivered here must be WatListInfo or the cast throws.
     */
    private void setVideo() {
        videoTreeDialog = new VideoTreeDialog(getActivity());
        videoTreeDialog.setOnItemClickListener(node -> {
            if (node.isOpenCourse() == 1 || node.tryListen()) {//允许播放
                audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
                AudioPlayerUtils.getInstance().watListToVideoProgress(audioProgressBean, (WatListInfo) node);// 课程镶嵌VideoProgressBean播放信息
                AudioPlayerUtils.getInstance().setVideoProgressBean(audioProgressBean);
                AudioPlayerUtils.getInstance().audioPlay();
                observeDownBtnStatus();
            } else {
                showHintDialog(0);
            }
        });
        videoTreeDialog.show();
    }

    /**
     * Built once. Choosing a speed whose numeric value equals the current speed is ignored;
     * otherwise the player speed and the stored index both change. The dismiss listener is set on
     * the underlying dialog after every show, so the speed caption refreshes whenever the picker
     * closes.
     */
    private void setVideoSpeed() {
        if (videoSpeedDialog == null) {
            speedData.clear();
            for (EAliVodSpeed speed : EAliVodSpeed.values()) {
                speedData.add(speed.getDesc());
            }
            videoSpeedDialog = new VideoTimeDialog(getActivity(), 1);
            videoSpeedDialog.setTitle("设置速度");
            videoSpeedDialog.setTvDesc(8);
            videoSpeedDialog.setListData(speedData);
            videoSpeedDialog.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void ItemClick(int position) {
                    EAliVodSpeed index = EAliVodSpeed.getIndex(position);
                    if (index == null) return;
                    if (index.getSpeed() == aliAudioPlayerView.getPlayerConfig().getAliVodSpeed().getSpeed()) {
                        return;
                    }
                    aliAudioPlayerView.onControlSpeed(index);
                    audioProgressBean.setSpeedIndex(position);
                    LogUtils.e("audioProgressBean333" + audioProgressBean.getCoursewareName());
                    AudioPlayerUtils.getInstance().setVideoProgressBean(audioProgressBean);
                    videoSpeedDialog.notifyItemChanged();
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        videoSpeedDialog.show();
        videoSpeedDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setSpeedDesc();
            }
        });
    }


    /**
     * Posts a BaseEvent with code 2 and no payload on RxBus, then unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        BaseEvent baseEvent = new BaseEvent(2, null);
        RxBus.getIntance().post(baseEvent);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Mirrors the seek bar progress, in seconds, onto the circular progress, including while the
     * bar is being dragged.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, float progressFloat) {
        cvProgress.setCurProcess(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeks only when the drag ends, converting seconds to milliseconds, so 75 becomes 75 000.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int process = seekBar.getProgress();
        aliAudioPlayerView.onControlSeekTo(process * 1000);
        GTUtils.onEvent("音频播放器-进度条", null);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // findView adds the player listener for each view, so each view removes its own.
        aliAudioPlayerView.removeAliVodPlayerViewListener(playerViewListener);
    }

    private void resetDownBtnStatus() {


    }

    /**
     * Assigns the widget fields and sends all twelve clickable views to onViewClicked. findView
     * and initData read these fields, so this has to run before them.
     */
    @Override
    protected void bindView(View rootView) {

        tvTitle = rootView.findViewById(R.id.tv_title);
        nivPic = rootView.findViewById(R.id.niv_pic);
        ivPlay = rootView.findViewById(R.id.iv_play);
        mvLoop = rootView.findViewById(R.id.mv_xun);
        mvSpeed = rootView.findViewById(R.id.mv_speed);
        tvTime = rootView.findViewById(R.id.tv_time);
        tvList = rootView.findViewById(R.id.mv_list);
        indicatorSeekBar = rootView.findViewById(R.id.indicator_seek_bar);
        cvProgress = rootView.findViewById(R.id.cv_progress);
        mvDown = rootView.findViewById(R.id.mv_down);

        mBtnLeft = rootView.findViewById(R.id.btn_left);
        mBtnRight = rootView.findViewById(R.id.btn_right);
        mIvPlay = rootView.findViewById(R.id.iv_play);
        mIvPlayLeft = rootView.findViewById(R.id.iv_play_left);
        mIvPlayRight = rootView.findViewById(R.id.iv_play_right);
        mTvTime = rootView.findViewById(R.id.tv_time);
        mMvXun = rootView.findViewById(R.id.mv_xun);
        mMvDown = rootView.findViewById(R.id.mv_down);
        mMvSpeed = rootView.findViewById(R.id.mv_speed);
        mMvList = rootView.findViewById(R.id.mv_list);
        mRightIcon = rootView.findViewById(R.id.right_icon);
        mMvTeacher = rootView.findViewById(R.id.mv_teacher);

        mBtnLeft.setOnClickListener(view -> onViewClicked(view));
        mBtnRight.setOnClickListener(view -> onViewClicked(view));
        mIvPlay.setOnClickListener(view -> onViewClicked(view));
        mIvPlayLeft.setOnClickListener(view -> onViewClicked(view));
        mIvPlayRight.setOnClickListener(view -> onViewClicked(view));
        mTvTime.setOnClickListener(view -> onViewClicked(view));
        mMvXun.setOnClickListener(view -> onViewClicked(view));
        mMvDown.setOnClickListener(view -> onViewClicked(view));
        mMvSpeed.setOnClickListener(view -> onViewClicked(view));
        mMvList.setOnClickListener(view -> onViewClicked(view));
        mRightIcon.setOnClickListener(view -> onViewClicked(view));
        mMvTeacher.setOnClickListener(view -> onViewClicked(view));

    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }


}
