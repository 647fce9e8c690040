/*
 * Wraps an Aliyun-backed player surface in a RelativeLayout that stacks, bottom to top, the video
 * surface, a subtitle overlay, an audio-only placard, the small-screen controls and the
 * full-screen controls, plus popup windows for loading, errors and network speed. Playback
 * requests arrive through the play, setLiveVideoInfo and playLive overloads; some first resolve a
 * source over HTTP or from the download database, then hand a vid/STS or URL source to the
 * surface. The surface reports state, buffering, errors and end of play back through
 * AliVodPlayerListener. Control-bar actions arrive through AliVodControlListener. Both streams are
 * applied locally and then fanned out to the registered AliVodPlayerViewListeners. setPlayerConfig
 * must run before any callback, because most handlers read playerConfig without a null check.
 */
package com.quamemex.fq.main.video.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.subtitle.SubtitleView;
import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.QuestionVideoBean;
import com.quamemex.fq.main.bean.VidStsBean;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.database.repository.AliDownLoadRepository;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.AudioVideoPlayListener;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.video.enums.EAliVodTimer;
import com.quamemex.fq.main.video.listener.AliVodConnectionChangeReceiver;
import com.quamemex.fq.main.video.listener.AliVodControlListener;
import com.quamemex.fq.main.video.listener.AliVodPlayerListener;
import com.quamemex.fq.main.video.listener.AliVodPlayerViewListener;
import com.quamemex.fq.main.video.listener.IPlayListListener;
import com.quamemex.fq.main.video.model.AliVodDefinitionModel;
import com.quamemex.fq.main.video.model.AliVodPlayerConfig;
import com.quamemex.fq.main.video.model.AliVodTimerCalc;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.video.utils.BeanUtils;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.video.view.popwindow.AliVodNetSpeedPopupWwindow;
import com.quamemex.fq.main.video.view.popwindow.AliVodPlayerTipPopupWindow;
import com.quamemex.fq.main.video.viewmodel.VideoDetailViewModel;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;
import com.welvoria.ll.git.base_logic.ext.ExceptionExt;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.ExceptionCache;
import com.welvoria.ll.git.base_logic.utils.FileUtils;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.base_logic.utils.subtitle.SubTitleUtils;
import com.welvoria.ll.git.common.utils.AppBackgroundListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AliVodPlayerView extends RelativeLayout implements AliVodControlListener, AliVodPlayerListener {
    private static final String TAG = AliVodPlayerView.class.getName();

    public AliVodMiniScreenControlView miniScreenControlView;

    public AliVodFullScreenControlView fullScreenControlView;

    public AliVodPlayerTipPopupWindow aliVodPlayerTipPopupWindow;
    //网速 清晰度
    public AliVodNetSpeedPopupWwindow aliVodNetSpeedPopupWwindow;

    /**
     * Outside observers of controls and playback events. A CopyOnWriteArrayList lets a listener
     * add or remove itself during a dispatch loop without a ConcurrentModificationException; each
     * loop sees the snapshot taken when it started.
     */
    private List<AliVodPlayerViewListener> aliVodPlayerViewListeners = new CopyOnWriteArrayList<>();

    /**
     * Receivers of playListSwitch; listeners can only be added here, never removed.
     */
    private List<IPlayListListener> playListListeners = new CopyOnWriteArrayList<>();


    /**
     * Owns the actual player and reports back to this view as its AliVodPlayerListener; every
     * play, pause, seek and state query is delegated to it.
     */
    private AliVodPlayerSurfaceView surfaceView;

    private AliVodConnectionChangeReceiver aliVodConnectionChangeReceiver;

    /**
     * The hosting Activity, taken by casting the view's Context in initView; most UI updates are
     * skipped once it is finishing.
     */
    private Activity refActivity;

    /**
     * Non-null only while a count-based sleep timer is active; onAliVodPlayerPlayEnd advances it
     * and cancelAliVodTimerCalc clears it.
     */
    private AliVodTimerCalc aliVodTimerCalc;

    /**
     * Shared mode flags (live, live replay, music, loop, 4G allowed, timer, speed, definition)
     * read by nearly every handler; null until setPlayerConfig is called.
     */
    private AliVodPlayerConfig playerConfig;

    /**
     * Set only by fullScreen; the double-tap handler and onClickBuyCourse read it to decide
     * whether landscape is active.
     */
    public boolean isFullScreen = false;

    /**
     * Full-size placard shown in place of the video surface when playerConfig is in music mode; it
     * starts INVISIBLE and onAliVodPlayerStateChangedListener swaps it with the surface.
     */
    private RelativeLayout musicRelativeLayout;

    private TextView musicTitle;

    /**
     * The item currently loaded; null before the first play and after
     * showCourseStatusViewListener, which makes the replay branches of onControlPlay and
     * onNetworkChange do nothing.
     */
    private AliVodVideoInfo aliVodVideoInfo;
    private SubtitleView subtitleView;

    /**
     * Size of this view at its first non-empty layout, captured by the global layout listener and
     * restored when fullScreen returns to portrait.
     */
    private int initHeight;
    private int initWidth;


    public AliVodVideoInfo getAliVodVideoInfo() {
        return aliVodVideoInfo;
    }

    /**
     * 上次点击时间，两次点击间隔不超过500毫秒视为双击
     */
    private long laseClickTime = 0;

    /**
     * Keeps the screen on and lets the layout extend behind a transparent status bar; called once
     * from initView, so refActivity must already be set.
     */
    protected void setStatusBarFullTransparent() {
        Window window = refActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }


    private VideoDetailViewModel viewModel;

    public VideoDetailViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(VideoDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * One-shot 2-second delay started when buffering begins on a non-local source; if buffering is
     * still running when it finishes, the network-speed popup appears.
     */
    private CountDownTimer showTimer = new CountDownTimer(2000, 2000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            hideTimer.cancel();
            // The popup is skipped for local files and in audio mode, where a speed or definition
            // hint has no use; playerConfig must be set by now.
            if ((aliVodVideoInfo == null || aliVodVideoInfo.getUrlSource() == null) && !playerConfig.isMusic()) {
                aliVodNetSpeedPopupWwindow.showNetSpeedPop();
            }
        }
    };

    /**
     * One-shot 3-second delay started when buffering ends, after which the speed popup is
     * dismissed. For example, if loading lasts 5 s the popup shows at 2 s and disappears 3 s after
     * loading ends; if loading lasts 1 s, showTimer is cancelled and the popup never shows.
     */
    private CountDownTimer hideTimer = new CountDownTimer(3000, 3000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            aliVodNetSpeedPopupWwindow.dismiss();
        }
    };

    /**
     * Each constructor runs the same initView, so the view behaves the same whether it is built in
     * code or inflated from XML.
     */
    public AliVodPlayerView(Context context) {
        super(context);
        initView();
    }

    public AliVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AliVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Builds the view tree and its helpers. The order of the addView calls fixes the z-order:
     * surface, subtitles, audio placard, mini controls, then full-screen controls on top.
     */
    private void initView() {
        Log.i("fzg22", "initView");
        // The cast throws ClassCastException if the view is created with a Context that is not an
        // Activity, such as an application context.
        refActivity = (Activity) getContext();
        initDouble();
        setStatusBarFullTransparent();
        initPlayerView();
        initSubTitleView();
        initMusicViewRelativeLayout();
        initMiniScreenControlView();
        initFullScreenControlView();

        // The listener stays registered, but the check below makes it record only once; if the
        // first layout pass yields 0x0 it keeps trying until a real size appears.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (initHeight == 0 && initWidth == 0) {
                    initHeight = getHeight();
                    initWidth = getWidth();
                }
            }
        });

        //视频主窗口
        aliVodPlayerTipPopupWindow = new AliVodPlayerTipPopupWindow(getContext(), this);
        //网速清晰度
        aliVodNetSpeedPopupWwindow = new AliVodNetSpeedPopupWwindow(getContext(), this).addCallBack(new AliVodNetSpeedPopupWwindow.CallBack() {
            @Override
            public void miniOp() {

                miniScreenControlView.opToLowDefinition();
            }

            @Override
            public void fullOp() {
                fullScreenControlView.OpenDefinitionPopupWindow();
            }
        });
        aliVodConnectionChangeReceiver = new AliVodConnectionChangeReceiver(this);

        // Registered once per constructed view; state 0 from the background listener pauses
        // on-demand content, while live streams keep playing. The lambda reads playerConfig at
        // call time, so a config set later still applies.
        AppBackgroundListener.getInstance().setOnAppBackgroundListener((state) -> {
            if (state == 0) {
                if (playerConfig != null && !playerConfig.isLive()) {
                    pause();
                }
            }
        });

    }


    /**
     * 设置字幕
     */
    private void initSubTitleView() {
        // Subtitles are drawn by a separate overlay centred at the bottom with a 10 dp margin,
        // above the surface and below the control views added later; files are fed in through
        // surfaceView.addExtSubtitle.
        subtitleView = new SubtitleView(getContext());
        SubtitleView.DefaultValueBuilder defaultValueBuilder = new SubtitleView.DefaultValueBuilder();
        defaultValueBuilder.setLocation(64);
        defaultValueBuilder.setColor("#e7e7e7");
        defaultValueBuilder.setSize(DisplayUtil.dp2px(14));
        subtitleView.setDefaultValue(defaultValueBuilder);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = DisplayUtil.dp2px(10);
        addView(subtitleView, layoutParams);
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    /**
     * 双击的监听！！！
     */
    private void initDouble() {
        // The click listener only acts in full screen. Two taps within 500 ms toggle play or pause
        // through onControlPlay, the same path as the play button.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullScreen) {
                    //判断双击
                    long nowTime = System.currentTimeMillis();
                    // The first tap only records its time. For example, taps at 1000 ms and 1400
                    // ms give a 400 ms gap, which is 500 or less, so the second tap toggles
                    // playback; at 1000 ms and 1600 ms the gap is 600, so the second tap just
                    // becomes the new reference.
                    if ((nowTime - laseClickTime) > 500) {
                        // laseClickTime is not reset after a double tap, so a third tap within 500
                        // ms of the first toggles playback again.
                        laseClickTime = nowTime;
                    } else {
                        onControlPlay();
                    }
                }
            }
        });
    }

    /**
     * 初始化播放器
     */
    private void initPlayerView() {
        surfaceView = new AliVodPlayerSurfaceView(getContext(), this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(surfaceView, layoutParams);
    }

    /**
     * 初始化音频样式
     */
    private void initMusicViewRelativeLayout() {
        // The placard is INVISIBLE rather than GONE, so it keeps its full-size layout and can be
        // swapped with the surface without a relayout.
        musicRelativeLayout = new RelativeLayout(getContext());
        musicRelativeLayout.setVisibility(INVISIBLE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        musicRelativeLayout.setBackground(getResources().getDrawable(R.drawable.alivod_palyer_tip_bg));
        addView(musicRelativeLayout, layoutParams);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(CENTER_IN_PARENT);
        musicRelativeLayout.addView(linearLayout, layoutParams1);
        ImageView imageView = new ImageView(getContext());
        imageView.setBackground(getResources().getDrawable(R.drawable.alivod_player_music));
        linearLayout.addView(imageView, new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), 99), DensityUtil.dip2px(getContext(), 66)));
        musicTitle = new TextView(getContext());
        musicTitle.setTextColor(Color.parseColor("#E9425A"));
        musicTitle.setText("音频");
        musicTitle.setTextSize(16);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.topMargin = DensityUtil.dip2px(getContext(), 21);
        linearLayout.addView(musicTitle, layoutParams2);
    }

    /**
     * 初始化小屏UI
     */
    private void initMiniScreenControlView() {
        // Mini controls are added visible over the surface; the full-screen controls added after
        // them are hidden until fullScreen switches modes.
        miniScreenControlView = new AliVodMiniScreenControlView(getContext(), this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(miniScreenControlView, layoutParams);
    }


    /**
     * Needs setViewModel to have run with a course loaded, because courseInfoBean is read without
     * a null check.
     */
    public void enableFooterBtnFullScreen() {
        //是否对外开放
        if (viewModel.courseInfoBean.getIsOpen() != 1)
            return;
        // Only reached when isOpen is 1; the full-screen button is then enabled unless
        // isOpenCourse is 0. If isOpen is not 1, the button keeps whatever state it had.
        if (viewModel.courseInfoBean.getIsOpenCourse() == 0) {
            //全屏按钮不可用
            miniScreenControlView.enableFooterBtnFullScreen(false);
        } else {
            //全屏按钮可用
            miniScreenControlView.enableFooterBtnFullScreen(true);

        }
    }

    /**
     * 初始化全屏UI
     */
    public void initFullScreenControlView() {
        // The full-screen controls are built visible, hidden straight away, and shown again only
        // by fullScreen.
        fullScreenControlView = new AliVodFullScreenControlView(getContext(), this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(fullScreenControlView, layoutParams);

        fullScreenControlView.hide();
    }

    /**
     * 点播播放
     *
     * @param aliVodVideoInfo
     */
    public void play(AliVodVideoInfo aliVodVideoInfo) {
        // Any live player held by LivePlayerUtils is released before on-demand playback starts, so
        // two players never output at once.
        LivePlayerUtils.getInstance().onDestory();
        this.aliVodVideoInfo = aliVodVideoInfo;
        //字幕
        if (surfaceView.showSubTitle()) {
            // The subtitle file is generated from the progress bean's duration and titles,
            // starting at offset 0, and is attached only if the write produced a file.
            VideoProgressBean videoProgressBean = aliVodVideoInfo.getVideoProgressBean();
            if (videoProgressBean != null) {
                File file = surfaceView.getSubTitleFile();
                FileUtils.writeTxt(file, SubTitleUtils.Companion.getTitleList(videoProgressBean.getDuration(), videoProgressBean.getCoursewareName(), videoProgressBean.nextTitle, 0));
                if (file.exists()) {
                    surfaceView.addExtSubtitle(file.getAbsolutePath());
                }
            }
        }

        //播放网络文件
        if (aliVodVideoInfo.getVidSts() != null) {
            // A vid/STS source wins when both kinds are present. If neither is set, nothing is
            // sent to the surface, but the loading tip below is still shown.
            LogUtils.e("播放网络文件");
            surfaceView.play(aliVodVideoInfo.getVidSts());
        } else if (aliVodVideoInfo.getUrlSource() != null) {
            //播放本地文件
            LogUtils.e("播放本地文件");
            surfaceView.play(aliVodVideoInfo.getUrlSource());
        }
        // Popup and title updates are skipped once the Activity is finishing, since showing a
        // popup on a closing window can fail.
        if (refActivity != null && !refActivity.isFinishing()) {
            aliVodPlayerTipPopupWindow.showVideoLoading(aliVodVideoInfo.getTitle());
            fullScreenControlView.setHeaderVideoTitle(aliVodVideoInfo.getTitle());
            musicTitle.setText(aliVodVideoInfo.getTitle());
        }
    }


    /**
     * 播放直播回放，已下载时优先播放本地文件
     *
     * @param aliVodVideoInfo
     */
    public void setLiveVideoInfo(AliVodVideoInfo aliVodVideoInfo) {
        // The info is stored before showLiveSubtitle runs, because that method reads the field,
        // not a parameter.
        this.aliVodVideoInfo = aliVodVideoInfo;

        showLiveSubtitle();

        // The download record is looked up by courseware id; a downloaded record lets the replay
        // play from a local file.
        NewAliVodDownloadResource resource = AliDownLoadRepository.getInstance().getDownLoadItemById(aliVodVideoInfo.getCoursewareId());

        // getVidSts() is dereferenced inside the loop, so a downloaded record requires the info to
        // carry a vid/STS.
        if (resource != null && resource.isDownLoad() && resource.getVidList() != null) {
            String filePath = "";
            // The first stored path that contains the vid string is chosen; if none matches,
            // filePath stays empty and the network branch runs.
            for (int index = 0; index < resource.getVidList().size(); index++) {
                if (resource.getVidList().get(index).contains(aliVodVideoInfo.getVidSts().getVid())) {
                    filePath = resource.getVidList().get(index);
                    break;
                }
            }
            if (!TextUtils.isEmpty(filePath)) {
                fullScreenControlView.setVideoQuality("本地");
                //播放本地文件
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(filePath);
                aliVodVideoInfo.setUrlSource(urlSource);
                surfaceView.play(urlSource);
            } else {
                // A record marked downloaded that has no file for this vid is deleted through
                // checkCourseOverDue before network playback starts.
                checkCourseOverDue(resource);
                this.aliVodVideoInfo.setNewAliVodDownloadResource(resource);
                if (aliVodVideoInfo.getVidSts() != null) {
                    fullScreenControlView.setVideoQuality("高清");
                    surfaceView.play(aliVodVideoInfo.getVidSts());
                }
            }
        } else {
            if (aliVodVideoInfo.getVidSts() != null) {
                fullScreenControlView.setVideoQuality("高清");
                //播放网络文件
                surfaceView.play(aliVodVideoInfo.getVidSts());
            }
        }
        // The try block swallows any exception from the popup and title updates, so a failure
        // there never stops playback that has already started.
        try {
            if (refActivity != null && !refActivity.isFinishing()) {
                aliVodPlayerTipPopupWindow.showVideoLoading(aliVodVideoInfo.getTitle());
                fullScreenControlView.setHeaderVideoTitle(aliVodVideoInfo.getTitle());
                musicTitle.setText(aliVodVideoInfo.getTitle());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Writes a subtitle file only for the part marked selected, using that part's duration, titles
     * and firstStart offset. If several parts are selected, each one overwrites the same file and
     * is attached again in list order.
     */
    public void showLiveSubtitle() {
        //字幕
        if (surfaceView.showSubTitle()) {
            if (aliVodVideoInfo != null) {
                if (aliVodVideoInfo.getVideoBean() != null && aliVodVideoInfo.getVideoBean().getParts() != null) {
                    for (int index = 0; index < aliVodVideoInfo.getVideoBean().getParts().size(); index++) {
                        VideoBean.Parts parts = aliVodVideoInfo.getVideoBean().getParts().get(index);
                        if (parts != null) {
                            if (parts.isSelect()) {
                                File file = surfaceView.getSubTitleFile();
                                FileUtils.writeTxt(file, SubTitleUtils.Companion.getTitleList(parts.getDuration(), parts.title, parts.nextTitle, parts.firstStart));
                                if (file.exists()) {
                                    surfaceView.addExtSubtitle(file.getAbsolutePath());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void refreshPlayList() {
        fullScreenControlView.refreshPlayList();
    }

    public void dismissLivePlayList() {
        fullScreenControlView.dismissLivePlayList();
    }

    /**
     * 播放直播源
     *
     * @param aliVodVideoInfo
     */
    public void playLive(AliVodVideoInfo aliVodVideoInfo) {
        // Live sources always come from getUrlSource(); unlike play, no vid/STS path exists here,
        // and the mini control header title is also updated.
        this.aliVodVideoInfo = aliVodVideoInfo;
        //播放直播源
        UrlSource urlSource = aliVodVideoInfo.getUrlSource();
        surfaceView.playLive(urlSource);
        if (refActivity != null && !refActivity.isFinishing()) {
            aliVodPlayerTipPopupWindow.showVideoLoading(aliVodVideoInfo.getTitle());
            fullScreenControlView.setHeaderVideoTitle(aliVodVideoInfo.getTitle());
            miniScreenControlView.setHeaderVideoTitle(aliVodVideoInfo.getTitle());
            musicTitle.setText(aliVodVideoInfo.getTitle());
        }
    }


    /**
     * Avoids reloading the item that is already loaded. The old info is compared with the new one,
     * and on a match playback simply resumes with start().
     */
    public void play(AliVodVideoInfo aliVodVideoInfo, boolean isCheck) {
        if (aliVodPlayerTipPopupWindow != null) {
            if (aliVodPlayerTipPopupWindow.isShowing()) {
                aliVodPlayerTipPopupWindow.dismiss();
            }
        }
        // The shortcut only applies when something is already loaded and the new info has no
        // download resource attached. With a resource attached, play always reloads, even for the
        // same vid.
        if (this.aliVodVideoInfo != null) {
            if (aliVodVideoInfo.getNewAliVodDownloadResource() == null) {
                if (this.aliVodVideoInfo.getVidSts() != null && aliVodVideoInfo.getVidSts() != null) {
                    // Same vid resumes only when isCheck is true; with isCheck false the vid/STS
                    // match is ignored and the item reloads.
                    if (TextUtils.equals(this.aliVodVideoInfo.getVidSts().getVid(), aliVodVideoInfo.getVidSts().getVid()) && isCheck) {
                        start();
                        return;
                    }
                }
                // Same URL resumes whatever isCheck is. For example, replaying a local file with
                // identical URI calls start() rather than rebuilding the source.
                if (this.aliVodVideoInfo.getUrlSource() != null && aliVodVideoInfo.getUrlSource() != null) {
                    if (TextUtils.equals(this.aliVodVideoInfo.getUrlSource().getUri(), aliVodVideoInfo.getUrlSource().getUri())) {
                        start();
                        return;
                    }
                }
            }

        }
        play(aliVodVideoInfo);
    }


    /**
     * Entry for course-progress items: checks the end flag, fetches a playable AliVodVideoInfo
     * over HTTP, prefers a matching downloaded file, then plays and pauses the separate audio
     * player.
     */
    public void play(VideoProgressBean videoProgressBean, boolean isClick) {
        // An item flagged as ended never makes a request; status view 2 is shown and the player is
        // stopped through showCourseStatusViewListener.
        if (videoProgressBean.isEnd()) {
            showCourseStatusViewListener(2);
            return;
        }

        SingleHttp.getInstance().findOneVideo(videoProgressBean, new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(AliVodVideoInfo aliVodVideoInfo) {
                // A null result from findOneVideo produces no playback and no message; the local
                // onComplete stub is empty.
                if (aliVodVideoInfo == null) {
                    onComplete();
                } else {
                    // Downloads for the whole course are scanned, but only records with this
                    // courseware id and downStatus 3 are considered.
                    List<NewAliVodDownloadResource> list = AliDownLoadRepository.getInstance().getDownloadItemsByCategoryId(videoProgressBean.getCourseId());
                    if (list != null && list.size() > 0) {
                        for (NewAliVodDownloadResource aliVodDownloadResource : list) {
                            // getVidSts() is dereferenced for a matching record, so the HTTP
                            // result must carry a vid/STS whenever such a record exists.
                            if (TextUtils.equals(aliVodDownloadResource.getVodId(), videoProgressBean.getCoursewareId()) && aliVodDownloadResource.downStatus == 3) {
                                //VID
                                if (aliVodDownloadResource.getFilePath().contains(aliVodVideoInfo.getVidSts().getVid())) {
                                    //本地路径
                                    aliVodVideoInfo.setCopyVidSts(aliVodVideoInfo.getVidSts());
                                    // The vid/STS is kept in the copy field and cleared so that
                                    // play(AliVodVideoInfo) takes the local URL branch, because it
                                    // tries vid/STS first.
                                    aliVodVideoInfo.setVidSts(null);
                                    UrlSource urlSource = new UrlSource();
                                    urlSource.setUri(aliVodDownloadResource.getFilePath());
                                    aliVodVideoInfo.setUrlSource(urlSource);
                                    fullScreenControlView.setVideoQuality("本地");
                                    break;
                                } else {
                                    // A finished record whose path lacks this vid is attached to
                                    // the info and its file deleted; the loop keeps going, so a
                                    // later record may still supply a local file.
                                    aliVodVideoInfo.setNewAliVodDownloadResource(aliVodDownloadResource);

                                    checkCourseOverDue(aliVodDownloadResource);

                                }
                            }
                        }
                    } else {
                        fullScreenControlView.setVideoQuality("高清");
                    }
                    // Any outcome without a local source labels the quality as high definition,
                    // overriding a local label only if no URL was set.
                    if (aliVodVideoInfo.getUrlSource() == null) {
                        fullScreenControlView.setVideoQuality("高清");
                    }
                    // play(AliVodVideoInfo) reads the progress bean for subtitles, so it must be
                    // attached before the call.
                    aliVodVideoInfo.setVideoProgressBean(videoProgressBean);
                    play(aliVodVideoInfo, true);
                    //暂停音频播放器
                    if (AudioPlayerUtils.getInstance().getAliVodPlayerView() != null)
                        AudioPlayerUtils.getInstance().getAliVodPlayerView().pause();

                    //音频
                    Log.i("fzg", "typeId=" + videoProgressBean.getTypeId());
                    // Position listeners are told which courseware is now playing; the flag passed
                    // first is true only when typeId equals the string "2". Exceptions from
                    // listeners are caught and printed so one faulty listener cannot stop the
                    // rest.
                    List<AudioVideoPlayListener.OnCurrentPlayPositionListener> listenerList = AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();
                    if (listenerList != null) {
                        try {
                            if (listenerList.size() > 0) {
                                for (int i = 0; i < listenerList.size(); i++) {
                                    listenerList.get(i).playCourseWareId("2".equals(videoProgressBean.getTypeId()),
                                            videoProgressBean.getCoursewareId(), videoProgressBean.getCourseId());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            }


            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Deletes the download through the repository and then posts a download-state refresh, so
     * download screens stop showing the removed file.
     */
    private void checkCourseOverDue(NewAliVodDownloadResource aliVodDownloadResource) {
        AliDownLoadRepository.getInstance().deleteFile(aliVodDownloadResource);
        notifiOverDue();
    }

    public void notifiOverDue() {
        //通知刷新下载状态
        EvenBusUtils.reFreshDownState();
    }


    /**
     * 题目播放
     *
     * @param questionVideoBean
     */
    public void play(QuestionVideoBean questionVideoBean) {
        // Builds a minimal VideoBean from the question data: video id, title, cover and live type
        // 0. getStsVideoAuth can then fetch playback credentials for it.
        VideoBean videoBean = new VideoBean();

        VideoBean.VideoVOBean videoVOBean = new VideoBean.VideoVOBean();
        videoVOBean.setVideoId(questionVideoBean.getVideoId());
        videoBean.setResouceVO(videoVOBean);
        videoBean.setTitle(questionVideoBean.getResourceName());
        videoBean.setCoverThumbUrl(questionVideoBean.getCoverUrl());
        videoBean.setVideoLiveType(0);

        SingleHttp.getInstance().getStsVideoAuth(videoBean, new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(AliVodVideoInfo aliVodVideoInfo) {
                // A null result is ignored silently. On success the same resume-or-reload logic as
                // other entries runs, with isCheck true.
                if (aliVodVideoInfo != null) {
                    fullScreenControlView.setVideoQuality("高清");
                    play(aliVodVideoInfo, true);
                    //暂停音频播放器
                    if (AudioPlayerUtils.getInstance().getAliVodPlayerView() != null) {
                        AudioPlayerUtils.getInstance().getAliVodPlayerView().pause();
                    }
                    AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();
                }


            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * 全屏！！
     */
    public void fullScreen() {
        // Without an Activity there is no window or orientation to change, so the toggle does
        // nothing.
        if (null == refActivity) {
            Log.d(TAG, "fullScreen: refActivity is null");
            return;
        }

        // The surface's own LayoutParams object is edited and then applied to this view, so both
        // share the instance and its sizes.
        ViewGroup.LayoutParams videoViewNewParams = surfaceView.getLayoutParams();
        WindowManager.LayoutParams attrs = refActivity.getWindow().getAttributes();
        // The requested orientation, not isFullScreen, decides the direction: landscape goes back
        // to portrait, and any other value goes to landscape.
        if (refActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //竖屏
            Log.i("fzg22", "设置竖屏");
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            refActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Restores the size captured at first layout; if that capture never happened, both
            // values are 0.
            videoViewNewParams.width = initWidth;
            videoViewNewParams.height = initHeight;
            miniScreenControlView.show();
            fullScreenControlView.hide();
            isFullScreen = false;
            GTUtils.onEvent("视频播放器-小屏", null);
            switchScale();
        } else {
            //横屏
            GTUtils.onEvent("视频播放器-全屏", null);
            Log.i("fzg22", "设置横屏");
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            refActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Display metrics can still report the portrait size while the rotation is pending, so
            // the larger side is treated as the width.
            DisplayMetrics displayMetrics = DensityUtil.getDisplayMetrics(refActivity);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            // Height ends up as the shorter side either way. For example, metrics of 1080x2340
            // take the else branch and give height 1080 and width 2340.
            if (width > height) {
                videoViewNewParams.width = width;
                videoViewNewParams.height = height;
            } else {
                videoViewNewParams.width = height;
                videoViewNewParams.height = width;
            }
            // The computed width is replaced by MATCH_PARENT, so only the height from the branch
            // above takes effect.
            videoViewNewParams.width = LayoutParams.MATCH_PARENT;
            miniScreenControlView.hide();
            fullScreenControlView.show();

            // Live mode is reapplied to the full-screen controls on each entry to landscape.
            if (playerConfig != null && playerConfig.isLive()) {
                fullScreenControlView.liveModel(true);
            }

            isFullScreen = true;
        }
        // Window flags are written back before the new layout params, so the fullscreen flag and
        // the size change take effect in the same pass.
        refActivity.getWindow().setAttributes(attrs);
        setLayoutParams(videoViewNewParams);

        if (!isFullScreen) {
            //提示框正在显示时按小屏尺寸重新显示
            if (aliVodPlayerTipPopupWindow.isShowing()) {
                aliVodPlayerTipPopupWindow.dismiss();
                aliVodPlayerTipPopupWindow.setHeight(initHeight);
                aliVodPlayerTipPopupWindow.setWidth(initWidth);
                aliVodPlayerTipPopupWindow.showAtLocation(this, Gravity.TOP, 0, 0);
            }
        }
        // Every transition closes the full-screen control popups and the speed popup, so none
        // stays sized for the previous orientation.
        clearPopupWindow();
    }

    /**
     * 清除所有的弹窗
     */
    public void clearPopupWindow() {
        fullScreenControlView.clearPopWindow();
        aliVodNetSpeedPopupWwindow.dismiss();
    }

    public void stop() {
        surfaceView.stop();
    }

    /**
     * Single handler for the play button, double tap and rePlay. With no connected network it only
     * shows the network error tip; otherwise it toggles started and paused states and rebuilds
     * playback from any other state.
     */
    @Override
    public void onControlPlay() {
        NetworkInfo networkInfo = AliVodConnectionChangeReceiver.getNetworkInfo(getContext());
        if (networkInfo != null && networkInfo.isConnected()) {
            // The state is read twice; a state change between the two reads can fall through to
            // the rebuild branch.
            if (surfaceView.getState() == IPlayer.started) {
                surfaceView.pause();
                GTUtils.onEvent("视频播放器-暂停播放", null);
            } else if (surfaceView.getState() == IPlayer.paused) {
                surfaceView.start();
                GTUtils.onEvent("视频播放器-开始播放", null);
            } else {
                // From stopped, idle, completed or error states, live restarts the stream, live
                // replay calls start() on the existing source, and anything else reloads through
                // play(aliVodVideoInfo). With no info loaded, nothing happens.
                if (aliVodVideoInfo != null) {
                    if (playerConfig != null && playerConfig.isLive()) {
                        //直播
                        playLive(this.aliVodVideoInfo);
                    } else if (playerConfig != null && playerConfig.isLiveVideo()) {
                        //直播回放
                        surfaceView.start();
                    } else
                        //重新播放
                        play(aliVodVideoInfo);
                }
            }
        } else {
            if (refActivity != null && !refActivity.isFinishing()) {
                aliVodPlayerTipPopupWindow.showNetWorkError();
            }
        }
    }

    public void rePlay() {
        //重新播放
        onControlPlay();
    }

    public boolean getIsFullScreen() {
        return isFullScreen;
    }

    public void pause() {
        surfaceView.pause();
    }

    public void start() {
        surfaceView.start();
    }

    /**
     * 切换画面范围
     */
    public void switchScale() {
        surfaceView.switchScale();
    }

    public void switchScaleToFill() {
        surfaceView.switchScaleToFill();
    }

    public void setLoop(boolean loop) {
        surfaceView.setLoop(loop);
    }


    @Override
    public void onControlFullScreen() {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onControlFullScreen();
        }
        fullScreen();
    }

    /**
     * 连接状态发生改变
     *
     * @param networkInfo
     */
    public void onNetworkChange(NetworkInfo networkInfo) {
        // Only two connected cases act: mobile data when 4G playback is not allowed, and Wi-Fi.
        // Other connected types, or mobile data with 4G allowed, leave playback as it is.
        if (networkInfo != null && networkInfo.isConnected()) {
            //使用手机流量
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !VideoUtils.getInstance().getCan4GPlayNew()) {
                // Only a playing stream is paused and prompted; a stream that is already paused
                // stays paused with no prompt.
                if (surfaceView.getState() == IPlayer.started) {
                    surfaceView.pause();
                    if (refActivity != null && !refActivity.isFinishing()) {
                        aliVodPlayerTipPopupWindow.showMobileNetWork();
                    }
                }

            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // On Wi-Fi, live restarts the stream, live replay and paused content resume, and
                // any other state reloads the item. With no info loaded, only a paused player is
                // resumed.
                if (aliVodVideoInfo != null) {
                    if (playerConfig != null && playerConfig.isLive()) {
                        //直播
                        playLive(this.aliVodVideoInfo);
                    } else if (playerConfig != null && playerConfig.isLiveVideo()) {
                        //直播回放
                        surfaceView.start();
                    } else if (surfaceView.getState() == IPlayer.paused) {
                        //继续播放
                        surfaceView.start();
                    } else play(aliVodVideoInfo);
                } else {
                    if (surfaceView.getState() == IPlayer.paused) {
                        //继续播放
                        surfaceView.start();
                    }
                }
            }
        } else {

            // Losing the connection always pauses and, while the Activity is alive, shows the
            // network error tip.
            surfaceView.pause();
            if (refActivity != null && !refActivity.isFinishing()) {
                aliVodPlayerTipPopupWindow.showNetWorkError();
            }
        }
    }

    /**
     * Records the 4G choice in the config and resumes; playerConfig must be set. The choice is
     * also read by onAliVodPlayerVideoChangeListener on the next source change.
     */
    public void doOnMobileNetWorkPlay(boolean allow) {
        playerConfig.setAllow4G(allow);
        surfaceView.start();
    }

    /**
     * Seeks the surface, then forwards the final position to listeners and logs an analytics
     * event.
     */
    @Override
    public void onControlSeekTo(long time) {
        // A request of exactly 1000 is sent as 0, and listeners receive the changed value. For
        // example, 1000 becomes 0 while 999 or 1001 pass through unchanged.
        if (time == 1000) {
            time = 0;
        }

        surfaceView.seekTo(time);
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onControlSeekTo(time);
        }
        GTUtils.onEvent("视频播放器-进度条", null);
    }

    @Override
    public void onControlSpeed(EAliVodSpeed aliVodSpeed) {
        surfaceView.setSpeed(aliVodSpeed);
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onControlSpeed(aliVodSpeed);
        }
    }

    /**
     * A null model selects no track but is still forwarded to listeners.
     */
    @Override
    public void onControlChangeDefinition(AliVodDefinitionModel aliVodDefinitionModel) {
        if (aliVodDefinitionModel != null) {
            surfaceView.selectTrack(aliVodDefinitionModel.getTrackInfo());
        }
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onControlChangeDefinition(aliVodDefinitionModel);
        }
    }

    @Override
    public void onMiniControlShare() {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onMiniControlShare();
        }
    }

    /**
     * Each listener is notified, and for non-live content the player is stopped and the children
     * detached inside the same loop, so with several listeners these run once per listener.
     */
    @Override
    public void onMiniControlBack() {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onMiniControlBack();
            if (playerConfig != null && !playerConfig.isLive()) {
                stop();
                detachAllViewsFromParent();
            }
        }
    }

    @Override
    public void onFullScreenControlShareWechatFriend() {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onFullScreenControlShareWechatFriend();
        }
    }

    @Override
    public void onFullScreenControlShareWechatSpace() {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onFullScreenControlShareWechatSpace();
        }
    }

    @Override
    public void onControlDownload(View view) {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onControlDownload(view);
        }
    }

    @Override
    public void onControlTimer() {
        fullScreenControlView.showTimerPopupWindow();
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onControlTimer();
        }
    }

    @Override
    public void onControlLoop(boolean isLoop) {
        playerConfig.setLoop(isLoop);
        surfaceView.setLoop(isLoop);
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onControlLoop(isLoop);
        }
    }

    /**
     * Switches between audio-only and video. Requires a loaded info and a config, both
     * dereferenced without a check.
     */
    @Override
    public void onControlMusic() {

        // Local URL sources cannot switch stream type outside live mode, so the user gets a toast
        // and listeners are not notified.
        if (aliVodVideoInfo.getUrlSource() != null && !playerConfig.isLive()) {
            //本地文件
            ToastUtils.show("文件不支持切换播放源");
            return;
        }
        // Live mode only flips the flag and lets both control views update themselves; on-demand
        // goes through switchMusic, which changes the stream on the surface.
        if (playerConfig.isLive()) {
            //直播
            playerConfig.setMusic(!playerConfig.isMusic());
            miniScreenControlView.onControlMusic();
            fullScreenControlView.onControlMusic();
        } else {
            switchMusic();
        }

        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onControlMusic();
        }

    }

    /**
     * Tears down any running count calculator and records CANCEL in the config, so both the object
     * and the stored choice agree that no timer is active.
     */
    private void cancelAliVodTimerCalc() {
        if (aliVodTimerCalc != null) {
            aliVodTimerCalc.destory();
        }
        aliVodTimerCalc = null;
        playerConfig.setAliVodTimer(EAliVodTimer.CANCEL);
    }

    /**
     * The choice is stored first; CANCEL tears down, and any other value replaces a running
     * calculator with a new one, so only one is ever active.
     */
    @Override
    public void onControlTimer(EAliVodTimer aliVodTimer) {
        playerConfig.setAliVodTimer(aliVodTimer);
        if (aliVodTimer == EAliVodTimer.CANCEL) {
            cancelAliVodTimerCalc();
        } else {
            if (aliVodTimerCalc != null) {
                aliVodTimerCalc.destory();
            }
            aliVodTimerCalc = new AliVodTimerCalc(this, aliVodTimer);
        }
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onControlTimer(aliVodTimer);
        }
    }

    @Override
    public void onControlScaletFit() {
        surfaceView.switchScaleToFill();
    }

    @Override
    public void onControlPlayNext() {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onControlPlayNext();
        }
        GTUtils.onEvent("视频播放器-下一节", null);
    }

    /**
     * Leaves full screen before notifying listeners, since fullScreen toggles and is called only
     * when landscape is active.
     */
    @Override
    public void onClickBuyCourse() {
        if (isFullScreen) {
            fullScreen();
        }
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onClickBuyCourse();
        }
    }

    @Override
    public void onSendDanMuClick() {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onSendDanMuClick();
        }
    }

    @Override
    public void onGiftClick() {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onGiftClick();
        }
    }

    @Override
    public void onAskClick() {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onAskClick();
        }
    }

    @Override
    public void onDanMuIsOpen(boolean isOpen) {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onDanMuIsOpen(isOpen);
        }
    }

    @Override
    public void switchLiveDefinition(View view) {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.switchLiveDefinition(view);
        }
    }


    public AliVodPlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    /**
     * Must be called with a non-null config before playback events arrive. Live mode is pushed to
     * both control views here, but a non-live config does not turn live mode back off.
     */
    public void setPlayerConfig(AliVodPlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
        if (playerConfig.isLive()) {
            fullScreenControlView.liveModel(true);
            miniScreenControlView.liveModel(true);
        }
    }

    public void getLiveTime() {

    }


    @Override
    public void onAliVodPlayerPlayerInitSuccess(AliVodPlayerSurfaceView aliVodPlayerSurfaceView) {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onAliVodPlayerPlayerInitSuccess(aliVodPlayerSurfaceView);
        }
    }

    /**
     * When playback starts, music mode hides the surface and shows the placard, video mode does
     * the opposite, and the loading tip is closed. Every state still reaches both control views
     * and all listeners.
     */
    @Override
    public void onAliVodPlayerStateChangedListener(int newState) {
        if (newState == IPlayer.started) {
            if (playerConfig.isMusic()) {
                surfaceView.setVisibility(View.INVISIBLE);
                musicRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                musicRelativeLayout.setVisibility(View.INVISIBLE);
                surfaceView.setVisibility(View.VISIBLE);
            }
            if (refActivity != null && !refActivity.isFinishing()) {
                aliVodPlayerTipPopupWindow.dismiss();
            }
        }
        miniScreenControlView.onAliVodPlayerStateChangedListener(newState);
        fullScreenControlView.onAliVodPlayerStateChangedListener(newState);
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onAliVodPlayerStateChangedListener(newState);
        }
    }

    /**
     * The live-specific error text is set before the generic error popup is shown, so the popup
     * displays that text for live streams.
     */
    @Override
    public void onAliVodPlayerPlayerError(ErrorInfo errorInfo) {
        if (playerConfig.isLive()) {
            if (refActivity != null && !refActivity.isFinishing()) {
                aliVodPlayerTipPopupWindow.setTipErrorText("直播加载失败,请稍后重试!");
            }
        }
        // Listeners, token handling and error reporting run only while the Activity is alive;
        // after it finishes, errors are dropped.
        if (refActivity != null && !refActivity.isFinishing()) {
            aliVodPlayerTipPopupWindow.showVideoLoadError();
            for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
                aliVodPlayerViewListener.onAliVodPlayerPlayerError(errorInfo);
            }

            // On an expired-token error, the cached vid/STS bean has its time set to 0 and is
            // stored back. A null cached bean is also stored back unchanged.
            if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED.getValue()) {
                VidStsBean caCheVideo = VideoUtils.getInstance().getVidStsBean();

                if (caCheVideo != null) {
                    caCheVideo.setTime(0);
                }
                VideoUtils.getInstance().setVidStsBean(caCheVideo);
            }

            // The error is both cached locally with the current video info and posted as a JVM
            // exception report; aliVodVideoInfo may be null here.
            String msg = "错误码:" + errorInfo.getCode() + " 错误信息:" + errorInfo.getMsg();
            ExceptionCache.addVideoEx(BeanUtils.createVideoException(aliVodVideoInfo, msg));
            //播放错误！
            String error = "AliVodPlayerView 视频播放出错 阿里播放错误码:" + errorInfo.getCode() + "错误信息:" + errorInfo.getMsg();
            ExceptionExt.postExceptionJvm(null, error, null);
        }
    }

    @Override
    public void onAliVodPlayerInfoListener(InfoBean infoBean) {
        miniScreenControlView.onAliVodPlayerInfoListener(infoBean);
        fullScreenControlView.onAliVodPlayerInfoListener(infoBean);
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onAliVodPlayerInfoListener(infoBean);
        }
    }

    /**
     * On each new source, mobile data without 4G permission pauses and prompts. If the Activity is
     * finishing, it returns before the controls and listeners learn the duration and media info.
     */
    @Override
    public void onAliVodPlayerVideoChangeListener(long duration, MediaInfo mediaInfo) {
        if (!playerConfig.isAllow4G() && AliVodConnectionChangeReceiver.isMobile(getContext())) {
            surfaceView.pause();
            if (refActivity == null || refActivity.isFinishing()) {
                return;
            }
            aliVodPlayerTipPopupWindow.showMobileNetWork();
        }
        miniScreenControlView.onAliVodPlayerVideoChangeListener(duration, mediaInfo);
        fullScreenControlView.onAliVodPlayerVideoChangeListener(duration, mediaInfo);
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onAliVodPlayerVideoChangeListener(duration, mediaInfo);
        }
    }

    /**
     * The surface reports the speed that took effect; the config stores it so later code reads the
     * applied value.
     */
    @Override
    public void onAliVodPlayerSpeedChange(EAliVodSpeed aliVodSpeed) {
        fullScreenControlView.onAliVodPlayerSpeedChange(aliVodSpeed);
        playerConfig.setAliVodSpeed(aliVodSpeed);
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onAliVodPlayerSpeedChange(aliVodSpeed);
        }
    }

    /**
     * Full-screen controls always get the result. The mini controls use a different callback
     * depending on live mode, and the config keeps the model only when the switch succeeded.
     */
    @Override
    public void onAliVodPlayerDefinitionChangeListener(AliVodDefinitionModel aliVodDefinitionModel, boolean isSuccess) {
        fullScreenControlView.onAliVodPlayerDefinitionChangeListener(aliVodDefinitionModel, isSuccess);
        if (!playerConfig.isLive()) {
            miniScreenControlView.onVideoDefinitionChangeListener(aliVodDefinitionModel, isSuccess);
        }
        if (playerConfig.isLive()) {
            miniScreenControlView.onAliVodPlayerDefinitionChangeListener(aliVodDefinitionModel, isSuccess);
        }
        if (isSuccess) {
            playerConfig.setAliVodDefinitionModel(aliVodDefinitionModel);
        }
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onAliVodPlayerDefinitionChangeListener(aliVodDefinitionModel, isSuccess);
        }
    }

    /**
     * All work, including listener dispatch, is skipped once the Activity is finishing.
     */
    @Override
    public void onAliVodPlayerLoadingBegin() {
        if (refActivity != null && !refActivity.isFinishing()) {
            aliVodPlayerTipPopupWindow.showLoadingProgress("缓冲中");
            // Local sources dismiss the speed popup straight away; remote sources start the
            // 2-second delay that may show it.
            if (aliVodVideoInfo != null && aliVodVideoInfo.getUrlSource() != null) {
                aliVodNetSpeedPopupWwindow.dismiss();
            } else
                showTimer.start();
            for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
                aliVodPlayerViewListener.onAliVodPlayerLoadingBegin();
            }
        }
    }

    @Override
    public void onAliVodPlayerLoadingProgress(int percent, float kbps) {
        if (refActivity != null && !refActivity.isFinishing()) {
            aliVodPlayerTipPopupWindow.updateShowLoadingProgressRelativeLayoutTip("缓冲中" + percent + "%");
            for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
                aliVodPlayerViewListener.onAliVodPlayerLoadingProgress(percent, kbps);
            }
        }
    }

    /**
     * Runs even when the Activity is finishing. Starting hideTimer dismisses any speed popup 3 s
     * after buffering ends.
     */
    @Override
    public void onAliVodPlayerLoadingEnd() {
        aliVodPlayerTipPopupWindow.dismiss();
        showTimer.cancel();
        hideTimer.start();
    }

    /**
     * With a count timer active, each finished item is counted. When the count is reached, the
     * timer is cleared and listeners are not told the item ended, so nothing they do on play end
     * runs.
     */
    @Override
    public void onAliVodPlayerPlayEnd() {
        if (aliVodTimerCalc != null) {
            aliVodTimerCalc.appendPlayedCount();
            if (aliVodTimerCalc.isEnd()) {
                cancelAliVodTimerCalc();
                return;
            }
        }
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onAliVodPlayerPlayEnd();
        }
    }

    /**
     * The calculator may report from another thread, so the pause is posted to the UI thread;
     * refActivity must be non-null.
     */
    @Override
    public void onAliVodPlayerTimerEnd() {
        cancelAliVodTimerCalc();
        refActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pause();
            }
        });
    }

    /**
     * Hops to the UI thread because the remaining-time value updates views and listener UI.
     */
    @Override
    public void onAliVodPlayerTimerChange(final int remindTime) {
        refActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fullScreenControlView.onAliVodPlayerTimerChange(remindTime);
                for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
                    aliVodPlayerViewListener.onAliVodPlayerTimerChange(remindTime);
                }
            }
        });
    }

    @Override
    public void onAliVodPlayerAllPlayEnd() {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onAliVodPlayerAllPlayEnd();
        }
    }

    @Override
    public void onAliVodPlayerTryPlayEnd() {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onAliVodPlayerTryPlayEnd();
        }
    }

    @Override
    public void onAliVodPlayerNoBuyPlayEnd() {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.onAliVodPlayerNoBuyPlayEnd();
        }
    }

    @Override
    public void replayPartsComplete() {
        for (AliVodPlayerViewListener aliVodPlayerViewListener : aliVodPlayerViewListeners) {
            aliVodPlayerViewListener.replayPartsComplete();
        }
    }

    public AliVodPlayerSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void addAliVodPlayerViewListener(AliVodPlayerViewListener aliVodPlayerViewListener) {
        aliVodPlayerViewListeners.add(aliVodPlayerViewListener);
    }

    public void removeAliVodPlayerViewListener(AliVodPlayerViewListener aliVodPlayerViewListener) {
        aliVodPlayerViewListeners.remove(aliVodPlayerViewListener);
    }

    public void addPlayListListener(IPlayListListener iPlayListListener) {
        playListListeners.add(iPlayListListener);
    }

    public void playListSwitch() {
        for (IPlayListListener iPlayListListener : playListListeners) {
            iPlayListListener.listSwitch();
        }
    }

    /**
     * Flips the music flag, then asks the surface to switch streams. Both control views rebuild
     * their definition lists from the surface's media info afterwards, so they reflect the new
     * stream's tracks.
     */
    public void switchMusic() {
        playerConfig.setMusic(!playerConfig.isMusic());

        if (playerConfig.isMusic()) {
            GTUtils.onEvent("视频播放器-切换为视频流", null);
        } else {
            GTUtils.onEvent("视频播放器-切换为音频流", null);
        }


        surfaceView.switchMusic();
        //切换码流
        fullScreenControlView.onChangeDefinitionList(surfaceView.getMediaInfo());
        miniScreenControlView.onChangeDefinitionList(surfaceView.getMediaInfo());
    }

    /**
     * Stops playback and clears the loaded info before showing the course status view, so later
     * play or network events cannot restart the old item.
     */
    public void showCourseStatusViewListener(int statusType) {
        stop();
        aliVodVideoInfo = null;
        if (refActivity != null && !refActivity.isFinishing())
            aliVodPlayerTipPopupWindow.showCourseStatusView(statusType);
    }

    public void resetVideoDownShow() {
        fullScreenControlView.resetVideoDownShow();
    }

    public AliVodImageTextView getDownLoadBtn() {
        return fullScreenControlView.getDownLoadBtn();
    }

    /**
     * 设置直播人数
     *
     * @param number
     */
    public void setLivePeopleNumber(int number) {
        if (miniScreenControlView != null)
            miniScreenControlView.setLivePeopleNumber(number);
        if (fullScreenControlView != null)
            fullScreenControlView.setLivePeopleNumber(number);
    }

    public long getCurrentTime() {
        return surfaceView.getCurrentTime();
    }

    /**
     * These checks read the surface state at call time; a stream that is buffering, prepared or
     * completed returns false from all three.
     */
    public boolean isPlaying() {
        return surfaceView.getState() == IPlayer.started;
    }

    public boolean isPause() {
        return surfaceView.getState() == IPlayer.paused;
    }

    public boolean isStop() {
        return surfaceView.getState() == IPlayer.stopped;
    }

    /**
     * 释放播放器
     */
    public void destoryAliPlayer() {
        // The player is released first, then both delay timers are cancelled so their callbacks
        // cannot touch popups afterwards, and finally the network receiver is unregistered.
        surfaceView.destoryAliPlayer();
        showTimer.cancel();
        hideTimer.cancel();

        if (aliVodConnectionChangeReceiver != null) {
            aliVodConnectionChangeReceiver.unRegisterReceiver();
        }
    }

    public View getMusicRelativeLayout() {
        return musicRelativeLayout;
    }

    public void switchLiveMusic() {
        miniScreenControlView.switchLiveMusic();
        fullScreenControlView.switchLiveMusic();
    }
}
