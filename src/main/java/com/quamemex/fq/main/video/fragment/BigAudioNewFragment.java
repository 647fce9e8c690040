/*
 * Shows a full-screen audio player for a course's lessons, driving a shared player from
 * AudioPlayerUtils rather than owning one. getBundle reads the launch arguments, initData asks the
 * presenter for course info, and each time the presenter's course-info data emits, initView binds
 * the shared player, attaches a listener, registers with EventBus and either plays at once or
 * first checks whether an agreement must be signed. Player callbacks then push position, state,
 * timer and end-of-play events into the seek bars, spinning cover, labels and hint dialogs. User
 * clicks go through onViewClicked to the player, to lazily built dialogs and to the
 * VideoProgressBean held by AudioPlayerUtils, which acts as shared state: this fragment re-reads
 * it, changes timer or speed indices and writes it back.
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

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.common.CommonActivity;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.VideoTimeDialog;
import com.quamemex.fq.main.dialog.VideoTreeDialog;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.OnItemClickListener;
import com.quamemex.fq.main.share.dialog.GoodsShareDialog;
import com.quamemex.fq.main.ui.download.fragment.VideoDownDialogFragment;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AnimatorUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.GlideUtils;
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

//大音频播放页面

@Deprecated
public class BigAudioNewFragment extends BasePresenterFragment<BigAudioPresenter, BigAudioContract.IBigAudioView> implements BigAudioContract.IBigAudioView, IndicatorSeekBar.OnIndicatorSeekBarChangeListener {

    private TextView tvTitle;
    private ImageView nivPic;
    private ImageView ivPlay;
    private MyListCustomView mvLoop;
    private MyListCustomView mvSpeed;
    private DrawableTextView tvTime;
    private DrawableTextView tvList;
    private IndicatorSeekBar indicatorSeekBar;
    private CircleSeekBar cvProgress;
    private MyListCustomView mvDown;
    private Animation animation;
    /**
     * Descriptions of each timer option, filled once when the timer dialog is first built; a row's
     * position is the index later passed to EAliVodTimer.getIndex.
     */
    private List<String> timeData = new ArrayList<>();
    /**
     * Descriptions of each speed option, filled once with the speed dialog; a row's position is
     * the index passed to EAliVodSpeed.getIndex and stored as the bean's speed index.
     */
    private List<String> speedData = new ArrayList<>();
    private GoodsShareDialog shareDialog;
    //对应的当前阿里播放器的视频信息
    private VideoProgressBean audioProgressBean;
    private VideoTreeDialog videoTreeDialog;
    private VideoTimeDialog videoSpeedDialog;
    private VideoTimeDialog videoTimeDialog;
    private ConfirmDialog confirmDialog;
    /**
     * Shared player view taken from AudioPlayerUtils in initView; it stays null until course info
     * has arrived, and the click and seek handlers dereference it without a check.
     */
    private AliAudioPlayerView aliAudioPlayerView;
    /**
     * Stored so onDestroyView removes exactly the listener instance that initView added to the
     * shared player.
     */
    private AliVodDefaultPlayerViewListener playerViewListener;
    /**
     * Playback position in whole seconds; starts from the launch argument and is then updated from
     * CurrentPosition info callbacks.
     */
    private int videoCurrentTime;
    /**
     * Launch mode from the arguments; type 3 makes initView start playback immediately and changes
     * where the handout button goes.
     */
    private int type;
    /**
     * Copy of the presenter's course info taken in initView; used for the agreement check, the
     * download dialog and the download label lookup.
     */
    private CourseInfoBean courseInfoBean;
    //是否显示过付费弹框
    private boolean tryListenDialogShowing;
    /**
     * Views kept only so bindView can attach the shared click handler; several point at the same
     * widgets as the typed fields above.
     */
    private View mBtnLeft;
    private View mBtnRight;
    private View mIvPlay;
    private View mIvPlayLeft;
    private View mIvPlayRight;
    private View mTvTime;
    private View mMvXun;
    private View mMvDown;
    private View mMvSpeed;
    private View mMvList;
    private View mRightIcon;
    private View mMvTeacher;
    //课程Id
    private String courseId;
    //当前播放课节Id
    private String coursewareId;

    /**
     * Public no-argument constructor for fragment re-creation; callers should use newInstance so
     * the arguments Bundle is present for getBundle.
     */
    public BigAudioNewFragment() {
    }

    /**
     * Packs the launch values under the exact keys getBundle reads back; a key renamed in one
     * place and not the other silently yields 0 or null.
     */
    public static BigAudioNewFragment newInstance(int videoCurrentTime, int type, String courseId, String coursewareId) {
        BigAudioNewFragment bigAudioFragment = new BigAudioNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("videoCurrentTime", videoCurrentTime);
        bundle.putInt("type", type);
        bundle.putString("courseId", courseId);
        bundle.putString("coursewareId", coursewareId);
        bigAudioFragment.setArguments(bundle);
        return bigAudioFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_big;
    }

    @Override
    protected void findView(View contentView) {

    }

    @Override
    protected void bindView(View contentView) {
        tvTitle = contentView.findViewById(R.id.tv_title);
        nivPic = contentView.findViewById(R.id.niv_pic);
        ivPlay = contentView.findViewById(R.id.iv_play);
        mvLoop = contentView.findViewById(R.id.mv_xun);
        mvSpeed = contentView.findViewById(R.id.mv_speed);
        tvTime = contentView.findViewById(R.id.tv_time);
        tvList = contentView.findViewById(R.id.mv_list);
        indicatorSeekBar = contentView.findViewById(R.id.indicator_seek_bar);
        cvProgress = contentView.findViewById(R.id.cv_progress);
        mvDown = contentView.findViewById(R.id.mv_down);
        mBtnLeft = contentView.findViewById(R.id.btn_left);
        mBtnRight = contentView.findViewById(R.id.btn_right);
        mIvPlay = contentView.findViewById(R.id.iv_play);
        mIvPlayLeft = contentView.findViewById(R.id.iv_play_left);
        mIvPlayRight = contentView.findViewById(R.id.iv_play_right);
        mTvTime = contentView.findViewById(R.id.tv_time);
        mMvXun = contentView.findViewById(R.id.mv_xun);
        mMvDown = contentView.findViewById(R.id.mv_down);
        mMvSpeed = contentView.findViewById(R.id.mv_speed);
        mMvList = contentView.findViewById(R.id.mv_list);
        mRightIcon = contentView.findViewById(R.id.right_icon);
        mMvTeacher = contentView.findViewById(R.id.mv_teacher);
        mBtnLeft.setOnClickListener((v) -> onViewClicked(v));
        mBtnRight.setOnClickListener((v) -> onViewClicked(v));
        mIvPlay.setOnClickListener((v) -> onViewClicked(v));
        mIvPlayLeft.setOnClickListener((v) -> onViewClicked(v));
        mIvPlayRight.setOnClickListener((v) -> onViewClicked(v));
        mTvTime.setOnClickListener((v) -> onViewClicked(v));
        mMvXun.setOnClickListener((v) -> onViewClicked(v));
        mMvDown.setOnClickListener((v) -> onViewClicked(v));
        mMvSpeed.setOnClickListener((v) -> onViewClicked(v));
        mMvList.setOnClickListener((v) -> onViewClicked(v));
        mRightIcon.setOnClickListener((v) -> onViewClicked(v));
        mMvTeacher.setOnClickListener((v) -> onViewClicked(v));
    }

    @Override
    protected BigAudioPresenter createPresenter() {
        return new BigAudioPresenter();
    }

    @Override
    protected void getBundle(Bundle bundle) {
        videoCurrentTime = bundle.getInt("videoCurrentTime");
        type = bundle.getInt("type");
        courseId = bundle.getString("courseId");
        coursewareId = bundle.getString("coursewareId");
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void initListener() {
        indicatorSeekBar.setOnSeekBarChangeListener(this);
        obserableRemoteData();
    }

    @Override
    protected void initData() {
        getCourseInfo();
        // Each emission of the app-wide COURSE_PAUSE data pauses the shared player; the null check
        // covers emissions that come before initView has fetched the player.
        LifecycleJvm.observe(this, MApp.vm.COURSE_PAUSE.getData(), pause -> {
            if (aliAudioPlayerView != null) {
                aliAudioPlayerView.pause();
            }
        });
    }

    /**
     * The launch ids are set on the presenter first so the course-info request issued right after
     * has them.
     */
    private void getCourseInfo() {
        mPresenter.setCourseId(courseId);
        mPresenter.setCoursewareId(coursewareId);
        mPresenter.getCourseInfo();
    }

    /**
     * Runs from the course-info observer: binds the shared player, syncs the play button and cover
     * spin with its state, fills title and bars, attaches the player listener, registers for
     * EventBus and then decides whether playback may start.
     */
    private void initView() {
        AnimatorUtils.getInstance().rotation(cvProgress, 165);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_music);
        // A linear interpolator keeps the cover spinning at an even rate rather than easing at the
        // start and end of each turn.
        animation.setInterpolator(new LinearInterpolator());
        courseInfoBean = mPresenter.courseInfoBean;

        // 这里点击播放语音时如果播放器未初始化 就初始化播放器 并播放
        AudioPlayerUtils.getInstance().initAudio();
        aliAudioPlayerView = AudioPlayerUtils.getInstance().getAliVodPlayerView();
        // Only type 3 starts playback here; both branches call audioPlay, the null branch
        // initialising the player once more first.
        if (type == 3) {
            if (aliAudioPlayerView == null) {
                AudioPlayerUtils.getInstance().initAudio();
                AudioPlayerUtils.getInstance().audioPlay();
                Log.i("tag", "audioPlay1");
            } else {
                AudioPlayerUtils.getInstance().audioPlay();
                Log.i("tag", "audioPlay2");
            }
        }

        // 状态 3 为正在播放
        if (aliAudioPlayerView.getSurfaceView().getState() == 3) {
            nivPic.startAnimation(animation);
            ivPlay.setSelected(true);
        } else {
            nivPic.clearAnimation();
            ivPlay.setSelected(false);
        }

        // setInfo expects milliseconds and divides by 1000 again, so the duration is scaled up
        // here; a 300-second lesson passes 300000 and ends with a bar maximum of 300.
        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        setInfo(audioProgressBean.getDuration() * 1000);

        // 设置播放器监听
        aliAudioPlayerView.addAliVodPlayerViewListener(playerViewListener = getAliVodPlayerViewListener());

        // Registration lets handleSignState receive the agreement result string posted on the
        // default EventBus; onDestroy unregisters.
        EventBus.getDefault().register(this);

        observeDownBtnStatus();
        // The lesson count label comes from the presenter's list and is left unchanged when that
        // list is null.
        List<?> mLinkedList = mPresenter.mLinkedList;
        if (mLinkedList != null) {
            tvList.setText("共" + mLinkedList.size() + "课");
        }

        // isOpenCourse 0 plays at once; any other value asks the presenter for the agreement
        // state, and needSingAgreement or needSingFail decides whether playback starts.
        if (courseInfoBean != null) {
            if (courseInfoBean.getIsOpenCourse() == 0) {
                AudioPlayerUtils.getInstance().audioPlay();
            } else {//需要签署协议
                mPresenter.getAgreementByCourseId(courseInfoBean.getCourseId());
            }
        }
    }

    private void obserableRemoteData() {
        // initView is invoked from this observer, which is tied to the view lifecycle owner rather
        // than the fragment itself.
        LifecycleJvm.observe(getViewLifecycleOwner(), mPresenter.getCourseInfoBean(), (courseInfo) -> {
            initView();
        });
    }

    @Override
    public void needSingAgreement(AgreementBean agreementBean) {
        if (agreementBean != null && agreementBean.getNeedAgreement() == 1) {
            WebViewBean webViewBean = new WebViewBean();
            webViewBean.setRichText(true);
            AgreementBean.Agreement agreement = agreementBean.getAgreement();
            webViewBean.setTitle(agreement.getAgreementName());
            agreement.setCourseId(courseInfoBean.getCourseId());
            agreement.setSignType(2);
            webViewBean.setAgreement(agreement);
            ARouterUtils.gotoWebViewActivity(webViewBean);
        } else {
            AudioPlayerUtils.getInstance().audioPlay();
        }
    }

    @Override
    public void needSingFail() {
        AudioPlayerUtils.getInstance().audioPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSignState(String signState) {
        if ("success".equals(signState)) {//签约成功
            AudioPlayerUtils.getInstance().audioPlay();
        } else {//失败
            getActivity().finish();
        }
    }

    private void getShareGoodsInfo() {
        // Looks up the shareable goods for the current lesson's course; a null result shows a
        // toast instead of the share dialog.
        SingleHttp.getInstance().getShareGoodInfo(audioProgressBean.getCourseId(), new SingleHttp.OnLoadingListener<GoodSimpleInfo>() {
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

            @Override
            public void onStart() {

            }
        });

    }

    /**
     * Builds the single listener through which the shared player reports state, position,
     * end-of-play, loop and timer events; handlers check views for null before touching them.
     */
    private AliVodDefaultPlayerViewListener getAliVodPlayerViewListener() {
        return new AliVodDefaultPlayerViewListener() {
            @Override//播放器初始化状态改变
            public void onAliVodPlayerPlayerInitSuccess(AliVodPlayerSurfaceView aliVodPlayerSurfaceView) {
                super.onAliVodPlayerPlayerInitSuccess(aliVodPlayerSurfaceView);
            }

            @Override//播放器状态改变
            public void onAliVodPlayerStateChangedListener(int newState) {
                super.onAliVodPlayerStateChangedListener(newState);
                // Mirrors the new state onto the surface view, because initView and the play/pause
                // click both read it back with getState.
                aliAudioPlayerView.getSurfaceView().setState(newState);
                // State 3 is playing, as noted in initView; any other state stops the spin, copies
                // the player's current timer index into the shared bean and refreshes the timer
                // dialog so its selection follows the player.
                if (newState == 3) {
                    if (ivPlay != null) {
                        ivPlay.setSelected(true);
                    }

                    if (nivPic != null) {
                        nivPic.startAnimation(animation);
                    }

                } else {
                    if (ivPlay != null) {
                        ivPlay.setSelected(false);
                    }
                    if (nivPic != null) {
                        nivPic.clearAnimation();
                    }
                    audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
                    audioProgressBean.setTimeIndex(aliAudioPlayerView.getPlayerConfig().getAliVodTimer().getIndex());
                    LogUtils.e("audioProgressBean222" + audioProgressBean.getCoursewareName());
                    AudioPlayerUtils.getInstance().setVideoProgressBean(audioProgressBean);
                    if (videoTimeDialog != null) {
                        videoTimeDialog.notifyItemChanged();
                    }

                }

            }

            @Override//播放器信息回调
            public void onAliVodPlayerInfoListener(InfoBean infoBean) {
                super.onAliVodPlayerInfoListener(infoBean);
                switch (infoBean.getCode()) {
                    // getExtraValue is the position in milliseconds, truncated to whole seconds;
                    // for example 65400 becomes 65, which is set as bar progress, shown as the
                    // time label and stored in the progress bean.
                    case CurrentPosition: {

                        long total = infoBean.getExtraValue();
                        videoCurrentTime = (int) (total / 1000);

                        //赋给播放器的进度条
                        if (indicatorSeekBar != null) {
                            indicatorSeekBar.setProgress(videoCurrentTime);
                            indicatorSeekBar.setCurrentTime(TimeUtil.secToTime(videoCurrentTime));
                        }

                        audioProgressBean.setCurrentMusicTime(videoCurrentTime);

                    }
                    break;
                    case LoopingStart:
                        // Each loop restart hands control to the player's checkTimer.
                        aliAudioPlayerView.checkTimer();
                        break;

                }

            }

            @Override//播放器错误回调（有回调就说明有播放失败）
            public void onAliVodPlayerPlayerError(ErrorInfo errorInfo) {
                super.onAliVodPlayerPlayerError(errorInfo);

                ToastUtils.showLong("音频加载失败");
            }

            @Override
            public void onAliVodPlayerVideoChangeListener(long duration, MediaInfo mediaInfo) {
                super.onAliVodPlayerVideoChangeListener(duration, mediaInfo);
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

            @Override//无权限播放
            public void onAliVodPlayerNoBuyPlayEnd() {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().getClass() == CommonActivity.class) {
                    showHintDialog(0);
                }
            }

            @Override//试听课程播放结束事件
            public void onAliVodPlayerTryPlayEnd() {
                //如果已经显示了试听弹框，不再加载一个新的弹框
                if (tryListenDialogShowing) {
                    return;
                }
                // Checked with the flag above, so at most one trial-end prompt is shown for this
                // fragment instance.
                if (getActivity() != null && getActivity().getClass() == CommonActivity.class) {
                    showHintDialog(1);
                }
                Log.i("fzg6666", "onAliVodPlayerTryPlayEnd");
            }


            @Override//全部视频播放结束
            public void onAliVodPlayerAllPlayEnd() {
                if (getActivity() == null) {
                    return;
                }
                // The same host check as the other end events decides whether the completion
                // prompt appears.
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
                // Label and selected state follow the loop flag the player reports, so the mv_xun
                // click only requests the change and the view updates here.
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
                // Posted with runOnUiThread so the label is changed on the main thread whatever
                // thread delivers the callback.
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
     * 此处做使用结果的显示
     *
     * @param type 0 未购买，1 试听结束，2 全部播放完毕
     */
    private void showHintDialog(int type) {
        // One dialog is created and reused; each call overwrites title, content, button text and
        // click listener before showing it.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity());
        }
        confirmDialog.setTitle("温馨提示");
        // Back and outside touches are blocked so the user must choose a button; case 2 below
        // re-enables outside-touch dismissal.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        switch (type) {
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
        // Type 2 sets a single callback that destroys the player and returns home; types 0 and 1
        // get separate handlers for buying and for leaving.
        if (type == 2) {
            confirmDialog.setOnConfirmDialogClickListener(() -> {
                destoryAudio();
                ARouterUtils.gotoMainActivity();

            });
        } else {
            confirmDialog.setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                @Override
                public void onConfirmClick() {
                    // The shared player is destroyed before the goods lookup so audio stops while
                    // moving on; an empty course id ends with a toast instead of opening a page.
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
        // Setting the flag here suppresses any later trial-end dialog for this fragment instance.
        tryListenDialogShowing = true;
    }

    /**
     * 获取商品信息
     *
     * @param courseId
     */
    public void getGoodInfo(String courseId) {
        // Resolves the course to its goods record and opens the shop detail page for that goods
        // id.
        SingleHttp.getInstance().getShareGoodInfo(courseId, new SingleHttp.OnLoadingListener<GoodSimpleInfo>() {
            @Override
            public void onFinish(GoodSimpleInfo data) {
                ARouterUtils.gotoClassShopDetailActivity(data.getGoodsId());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 无法继续播放的时候 销毁播放器
     */
    private void destoryAudio() {
        // Acts on the player held by AudioPlayerUtils, not a fragment-local one.
        AudioPlayerUtils.getInstance().onDestroy();
    }

    /**
     * The parameter is a duration in milliseconds; nothing happens once the activity is finishing.
     * It refreshes title and cover from the shared bean, then sets both bars to the same maximum
     * and reapplies videoCurrentTime so they stay in step.
     */
    private void setInfo(long videoProgressBean) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            LogUtils.e("videoProgressBean" + videoProgressBean);
            audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
            Log.e("旋转图片", audioProgressBean.getCoverThumbUrl() + "");
            tvTitle.setText("正在播放 " + audioProgressBean.getCoursewareName());
            GlideUtils.loadImageView(getContext(), audioProgressBean.getCoverThumbUrl(), nivPic);
            // The cast applies before the division, turning milliseconds into whole seconds:
            // 125000 gives 125.
            int totalProgress = (int) videoProgressBean / 1000;
            indicatorSeekBar.setMax(totalProgress);
            setSpeedDesc();
            if (cvProgress != null) {
                cvProgress.setMaxProcess(totalProgress);
                cvProgress.setCurProcess(videoCurrentTime);
            }

            if (indicatorSeekBar != null) {
                indicatorSeekBar.setAllTime(TimeUtil.secToTime(totalProgress));
                indicatorSeekBar.setCurrentTime(TimeUtil.secToTime(videoCurrentTime));
                indicatorSeekBar.setProgress(videoCurrentTime);
            }
        }
    }

    /**
     * 设置倍速显示
     */
    private void setSpeedDesc() {
        // Speed index 2 clears the description; other indices that map to an enum show its
        // description, and indices with no enum leave the text unchanged.
        int speedIndex = audioProgressBean.getSpeedIndex();
        EAliVodSpeed eAliVodSpeed = EAliVodSpeed.getIndex(speedIndex);
        if (eAliVodSpeed != null) {
            if (speedIndex != 2) {
                mvSpeed.setTvDesc(eAliVodSpeed.getDesc());
            } else {
                mvSpeed.setTvDesc("");
            }
        }
    }

    /**
     * 设置定时描述
     */
    private void setTimeDesc() {
        int timeIndex = audioProgressBean.getTimeIndex();
        EAliVodTimer eAliVodTimer = EAliVodTimer.getIndex(timeIndex);
        if (eAliVodTimer == null) {
            if (tvTime != null) {
                tvTime.setVisibility(View.GONE);
                return;
            }
        }
        switch (timeIndex) {
            case 3:
            case 4:
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(eAliVodTimer.getDesc());
                break;
            case 0:
            case 1:
            case 2:
                tvTime.setVisibility(View.VISIBLE);
                break;
            case -1:
            case 5:
                tvTime.setVisibility(View.GONE);
                break;
        }
    }

    private void onViewClicked(View view) {
        // Single dispatcher for every clickable view, branching on view id; most branches also log
        // a named event through GTUtils.
        int id = view.getId();
        if (id == R.id.btn_right) {

        } else if (id == R.id.btn_left) {
            //返回
            if (getActivity() != null) {
                getActivity().finish();
            }

        } else if (id == R.id.iv_play_left) {//上一首
            audioProgressBean.getCoursewareId();
            // playNextVideo(false) steps the shared bean back one lesson; the bean is then re-read
            // so play and the download label use the new lesson.
            AudioPlayerUtils.getInstance().playNextVideo(false);
            //现在这里停止了播放 要进行播放下一个的操作
            audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
            aliAudioPlayerView.play(audioProgressBean, true);
            observeDownBtnStatus();
            GTUtils.onEvent("音频播放器-上一节", null);
        } else if (id == R.id.iv_play_right) {//下一首
            // Same sequence as the previous button with true, moving forward one lesson.
            AudioPlayerUtils.getInstance().playNextVideo(true);
            audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
            aliAudioPlayerView.play(audioProgressBean, true);
            observeDownBtnStatus();
            GTUtils.onEvent("音频播放器-下一节", null);
        } else if (id == R.id.iv_play) {//播放暂停
            // Toggles using the mirrored surface state: 3 pauses, any other value starts.
            if (aliAudioPlayerView.getSurfaceView().getState() == 3) {
                aliAudioPlayerView.pause();
                GTUtils.onEvent("音频播放器-暂停", null);
            } else {
                aliAudioPlayerView.start();
                GTUtils.onEvent("音频播放器-播放", null);
            }
        } else if (id == R.id.tv_time) {//定时
            setTimeClose();
            GTUtils.onEvent("音频播放器-定时", null);
        } else if (id == R.id.mv_xun) {//顺序播放
            // The logged event names the mode being switched to; the loop flag is inverted and the
            // label updates later through onControlLoop.
            if (aliAudioPlayerView.getPlayerConfig().isLoop()) {
                GTUtils.onEvent("音频播放器-顺序播放", null);
            } else {
                GTUtils.onEvent("音频播放器-单曲循环", null);
            }
            aliAudioPlayerView.onControlLoop(!aliAudioPlayerView.getPlayerConfig().isLoop());
        } else if (id == R.id.mv_down) {//下载
            VideoDownDialogFragment.newInstance(courseInfoBean).show(getChildFragmentManager(), "");
            GTUtils.onEvent("音频播放器-下载", null);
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
            // A trial lesson of a course that is not open has no handout, so only a toast is
            // shown.
            if (AudioPlayerUtils.getInstance().getVideoProgressBean().getTryListen() == 1
                    && AudioPlayerUtils.getInstance().getVideoProgressBean().getIsOpenCourse() == 0) {
                ToastUtils.show("试听课暂不支持讲义!");
                return;
            }
            // Types 0 and 2 open the handout detail with the value 2019, type 3 opens it with an
            // extra 3 argument, and every type other than 3 then finishes this activity.
            if (type == 0 || type == 2) {
                ARouterUtils.goAudioDetailActivity(getActivity(), 2019);
            }
            if (type == 3) {
                ARouterUtils.goAudioDetailActivity(3, getActivity(), 2019);
            } else {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * 在视频播放信息改变时设置下载按钮的相关显示事件
     */
    private void observeDownBtnStatus() {
        // Resets the label, then matches the current coursewareId against each download's vodId
        // for this course; status 1 shows downloading, 2 paused, 3 downloaded, and no match or
        // other status keeps the default.
        mvDown.setTvName("下载");
        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        if (courseInfoBean != null && mPresenter != null) {
            List<NewAliVodDownloadResource> resourcesInCategorys = mPresenter.getDownloadResourcesInCategorys1(courseInfoBean.getCourseId());
            for (int i = 0; i < resourcesInCategorys.size(); i++) {
                if (audioProgressBean.getCoursewareId().equals(resourcesInCategorys.get(i).getVodId())) {
                    switch (resourcesInCategorys.get(i).getDownStatus()) {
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
    }

    /**
     * 设置定时关闭
     */
    private void setTimeClose() {
        // The option list and dialog are built once; later calls only show the existing dialog
        // again.
        if (videoTimeDialog == null) {
            timeData.clear();
            for (EAliVodTimer eAliVodTimer : EAliVodTimer.values()) {
                timeData.add(eAliVodTimer.getDesc());
            }
            videoTimeDialog = new VideoTimeDialog(getActivity(), 0);
            videoTimeDialog.setTitle("定时关闭");
            videoTimeDialog.setTvDesc(View.VISIBLE);
            videoTimeDialog.setListData(timeData);
            videoTimeDialog.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void ItemClick(int position) {
                    //点击选择定时关闭
                    EAliVodTimer eAliVodTimer = EAliVodTimer.getIndex(position);
                    if (eAliVodTimer == null) {
                        return;
                    }
                    // Picking the timer that is already active does nothing.
                    EAliVodTimer currentTimer = aliAudioPlayerView.getPlayerConfig().getAliVodTimer();
                    if (eAliVodTimer == currentTimer) {
                        return;
                    }
                    aliAudioPlayerView.onControlTimer(eAliVodTimer);

                    //定时关闭最后一项的索引记为 -1
                    if (position == EAliVodTimer.values().length - 1) {
                        audioProgressBean.setTimeIndex(-1);
                    } else {
                        audioProgressBean.setTimeIndex(position);
                    }
                    // The dialog is refreshed and the bean saved so the chosen index is kept in
                    // the shared state that other readers of the bean use.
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
     * 显示课程目录，点击切换播放的课节
     */
    private void setVideo() {
        // A new tree dialog is built on every open, unlike the timer and speed dialogs, which are
        // reused.
        videoTreeDialog = new VideoTreeDialog(getActivity());
        videoTreeDialog.setOnItemClickListener(node -> {
            // 未购买
            if (node.isOpenCourse() != 1 && !node.tryListen()) {
                showHintDialog(0);
                return;
            }
            // 切换到当前点击的视频
            audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
            // Copies the chosen node into the shared bean, saves it and plays; the node is cast to
            // WatListInfo, so the tree must supply that type.
            AudioPlayerUtils.getInstance().watListToVideoProgress(audioProgressBean, (WatListInfo) node);
            AudioPlayerUtils.getInstance().setVideoProgressBean(audioProgressBean);
            AudioPlayerUtils.getInstance().audioPlay();
            observeDownBtnStatus();
        });
        videoTreeDialog.show();
    }


    /**
     * 设置倍速
     */
    private void setVideoSpeed() {
        if (videoSpeedDialog == null) {
            speedData.clear();
            for (EAliVodSpeed eAliVodSpeed : EAliVodSpeed.values()) {
                speedData.add(eAliVodSpeed.getDesc());
            }
            videoSpeedDialog = new VideoTimeDialog(getActivity(), 1);
            videoSpeedDialog.setTitle("设置速度");
            videoSpeedDialog.setTvDesc(View.GONE);
            videoSpeedDialog.setListData(speedData);
            videoSpeedDialog.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void ItemClick(int position) {
                    EAliVodSpeed eAliVodSpeed = EAliVodSpeed.getIndex(position);
                    if (eAliVodSpeed == null) {
                        return;
                    }
                    // Choosing the speed the player already uses does nothing.
                    if (eAliVodSpeed.getSpeed() == aliAudioPlayerView.getPlayerConfig().getAliVodSpeed().getSpeed()) {
                        return;
                    }
                    aliAudioPlayerView.onControlSpeed(eAliVodSpeed);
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

        // The dismiss listener is set after show on every open, so the speed description is
        // refreshed whenever the dialog closes.
        videoSpeedDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setSpeedDesc();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView adds the player listener for each view, so each view removes its own.
        if (aliAudioPlayerView != null) {
            aliAudioPlayerView.removeAliVodPlayerViewListener(playerViewListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseEvent baseEvent = new BaseEvent<>(2, null);
        RxBus.getIntance().post(baseEvent);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, float progressFloat) {
        LogUtils.e("onProgressChanged" + progress * 1000);
        cvProgress.setCurProcess(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //播放器跳转
        aliAudioPlayerView.onControlSeekTo(seekBar.getProgress() * 1000);
        GTUtils.onEvent("音频播放器-进度条", null);
    }
}
