/*
 * Runs the live-class screen for both live and replay modes. It embeds the shared player view at
 * the top and a tab pager of chat, notice, ask and teacher fragments below, then reads its course
 * context from the LivePlayerUtils singleton. Setup is a chain of requests. Room info configures
 * the player source and requests the agreement check, which leads to startPlay. Chat-room info
 * then starts or reconnects the socket service and fetches share goods. Socket traffic arrives as
 * EventBus events, which are routed to the danmaku overlay, the tab fragments and the people
 * counter. liveState 1 selects live mode and any other value selects replay.
 */
package com.quamemex.fq.main.video.fragment.live;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.quamemex.fq.learn.utils.LiveHelper;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.GoodsShareBean;
import com.quamemex.fq.main.bean.LiveChatBean;
import com.quamemex.fq.main.bean.LiveDefinitionBean;
import com.quamemex.fq.main.bean.LiveTabMegBean;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.dialog.BottomGiftDialog;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.EmotionInputDialog;
import com.quamemex.fq.main.dialog.LiveHintPlayDialog;
import com.quamemex.fq.main.dialog.NewLoadingDialog;
import com.quamemex.fq.main.evenBus.EvenLiveData;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.OnItemClickListener;
import com.quamemex.fq.main.service.SocketService;
import com.quamemex.fq.main.share.dialog.GoodsShareDialog;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.BitmapUtils;
import com.quamemex.fq.main.utils.DanMuUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.utils.GeTuiEventManager;
import com.quamemex.fq.main.utils.LiveChatTextSpan;
import com.quamemex.fq.main.utils.ShareUtils;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.video.listener.AliVodDefaultPlayerViewListener;
import com.quamemex.fq.main.video.model.AliVodPlayerConfig;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.quamemex.fq.main.video.view.popwindow.LiveDefinitionPopupWindow;
import com.quamemex.fq.main.widget.TitleView;
import com.lqr.emoji.IEmotionSelectedListener;
import com.welvoria.git.video.aliplayer.AliConfig;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.bean.learn.GoodSimpleInfo;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveChatRoomInfo;
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveRoomInfo;
import com.welvoria.ll.git.base_logic.bean.learn.live.PresentBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.feature.app.AppApi;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.OutTimeChecker;
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseVideoTip;
import com.welvoria.ll.git.base_logic.video.live.LiveSingle;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most state is filled in by HTTP callbacks that run after initView returns. Callbacks that touch
 * the UI check getActivity() and isFinishing() first, because the host activity may already be
 * closing. The fragment must be registered on the default EventBus for handleSignState and
 * onMessageEvent to receive anything.
 */
@Deprecated
public class LiveDetailFragment extends BaseFragment implements IEmotionSelectedListener {


    private RelativeLayout rlLive;
    private SlidingTabLayout slideTab;
    private ViewPager viewPager;
    private TextView tvVideoBg;
    private RelativeLayout rlRoot;
    /**
     * 弹幕
     */
    private DanmakuView danmakuView;
    /**
     * Created in playDanmu over danmakuView. Player callbacks and onMessageEvent use it without a
     * null check; only detailMessage checks it.
     */
    private DanMuUtils danMuUtils;
    private int danMuNumber = 0;
    /**
     * Display multiplier for the online count, taken from room info. setOnLineNumber shows
     * ceil(count × ratio); the default 1.0 shows the raw count.
     */
    private float peopleRoportion = 1.0f;
    /**
     * Last non-zero online count received from the socket, kept so the label can be redrawn
     * without a new message.
     */
    private int liveOnLineNumber = 0;
    /**
     * Incremented once for each socket re-authentication event (code 14) that is handled while the
     * live is still running.
     */
    private int numberRepalySocket = 0;
    /**
     * Replaced with a fresh dialog on every send-danmaku click.
     */
    private EmotionInputDialog emotionInputDialog;
    /**
     * 礼物
     */
    private BottomGiftDialog bottomGiftDialog;
    private String liveUrl = "https://stream7.iqilu.com/10339/upload_transcode/202002/18/20200218093206z8V1JuPlpe.mp4";

    /**
     * List order defines the tab positions. Index 0 is chat in live mode or the chapter list in
     * replay, followed by notice, ask and teacher, so position 2 is always the ask tab that
     * setSlideTabTitle treats specially.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * fragment
     */
    private LiveChatFragment mChatFragment;
    private LiveNoticeFragment mLiveNoticeFragment;
    private LiveAskFragment mLiveAskFragment;
    private LiveDataFragment mLiveDataFragment;
    private LiveTeacherFragment mLiveTeacherFragment;
    private RePlayChapterFragment mRePlayChapterFragment;
    /**
     * Holds the four quality-level stream URLs from room info. It is used for the initial URL
     * choice, the definition popup and the audio-only toggle.
     */
    private LiveRoomInfo.PullUrlBean pullUrlBean;
    /**
     * Course item read from LivePlayerUtils in initView; when it is null, initView stops before
     * any player or request setup.
     */
    private WatListInfo wateList;
    /**
     * Id of the lecturer currently teaching, passed to the chat tab and to the gift dialog as the
     * gift recipient.
     */
    private String toUserId;
    /**
     * Live room id. It serves as the chat channel id, the key for chat-room info requests and the
     * filter for incoming ask messages.
     */
    private String channeld;
    private String coursewareId;
    private String courseId;
    /**
     * Set by event 14 so that the next chat-room info response only re-sends the connect message
     * instead of starting the service again; cleared in destroy.
     */
    private boolean isServiceReplay;
    /**
     * socketService
     */
    private boolean isStartService = false;
    private GoodsShareDialog shareDialog;
    /**
     * Gift icon ids from LiveHelper, indexed by present tag minus one in detailMessage.
     */
    private int[] giftId;
    /**
     * Tab titles passed to the SlidingTabLayout, in the same order as fragments.
     */
    private String[] name;
    private ArrayMap<String, String> msgIdMap = new ArrayMap<>();
    private LiveDefinitionPopupWindow liveDefinitionPopupWindow;
    /**
     * Goods SKU id from getShareGoodsInfo. While it is empty, every share action returns without
     * doing anything.
     */
    private String mSkuId;
    private CourseInfoBean courseInfoBean;
    /**
     * 1 means a running live, and any other value means replay; the default is overwritten from
     * wateList in initView.
     */
    private int liveState = 1;
    /**
     * Stream URL currently chosen for live playback. It is first set from the saved definition
     * label, replaced by the definition popup, and restored when leaving audio-only mode.
     */
    private String originaLiveUrl;
    /**
     * Filled by initDefinition; popup item positions index directly into this list.
     */
    private List<LiveDefinitionBean> definition;
    /**
     * RoomInfo
     */
    private LiveChatRoomInfo liveChatRoomInfo;
    /**
     * Host from chat-room info, stamped onto every incoming socket message in detailMessage.
     */
    private String baseUrl;
    /**
     * 主要是视频播放界面
     */
    private AliVodPlayerView aliVodPlayerView;
    /**
     * Created only in the live branch of initLiveView and then reused for every later source
     * switch (definition change or audio toggle).
     */
    private AliVodVideoInfo aliVodVideoInfo;
    /**
     * Cached gift list. It is fetched from the server only when empty, and later opens only reset
     * each item's selection.
     */
    private List<PresentBean> presentBeanList = new ArrayList<>();
    /**
     * 是否第一次进入播放界面，如果是第一次进入，执行seek操作添加观看记录
     */
    private boolean isFirst = true;
    /**
     * 是否第一次打开(如果是断网进行 重新播放有记录的)
     */
    private boolean isFirstProgress = true;
    /**
     * 视频进度
     */
    private int videoCurrentTime = 0;
    /**
     * 直播是否已结束
     */
    private boolean liveFinished;
    private NewLoadingDialog mNewDialogLoading;
    /**
     * Rebuilt from scratch on each saveProgressVideo call.
     */
    private VideoProgressBean videoProgressBean;

    /**
     * Takes no arguments; getBundle is empty, so every input comes from the LivePlayerUtils
     * singleton.
     */
    public static LiveDetailFragment newInstance() {
        return new LiveDetailFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after the service was started and chat-room info has arrived; code 8 asks the
        // socket side to verify its long connection on each resume.
        if (isStartService) {
            if (liveChatRoomInfo != null) {
                LogUtils.e("SocketClient检查长连接");
                EvenBusUtils.connectSocket(8);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_live;
    }

    /**
     * Sets up the screen in a fixed order. bindView must run first because every later step uses
     * the bound views. getLiveData's response handler writes into the tab fragments, so
     * initFragment must have created them before that response is processed. initListener needs
     * the player created by initLiveView.
     */
    @Override
    protected void initView(View rootView) {
        bindView(rootView);
        // Pads the root by the navigation bar height so the tabs are not covered on devices with
        // an on-screen bar.
        if (StatusBarUtil.checkDeviceHasNavigationBar(getActivity())) {
            int namvHeight = StatusBarUtil.getNavigationBarHeightIfRoom(getActivity());
            rlRoot.setPadding(0, 0, 0, namvHeight);
        }
        wateList = LivePlayerUtils.getInstance().getWatListInfo();
        courseInfoBean = LivePlayerUtils.getInstance().getCourseInfoBean();
        if (wateList == null) return;
        liveState = wateList.getState();
        courseId = wateList.getCourseId();
        coursewareId = wateList.getCoursewareId();
        // Registered before any request so that the agreement result (handleSignState) and socket
        // events are delivered.
        EventBus.getDefault().register(this);
        initLiveView(); //视频播放器
        getLiveData();//获取直播详情
        initFragment();//初始化Fragment

        playDanmu();//播放弹幕
        initListener();

        //课程暂停时暂停播放
        LifecycleJvm.observe(this, MApp.vm.COURSE_PAUSE.getData(), value -> {
            if (aliVodPlayerView != null) {
                aliVodPlayerView.pause();
            }
        });
        if (aliVodPlayerView != null) {
            // A global config flag hides the share buttons on both the full-screen and mini
            // controls.
            if (AliConfig.hideShare) {  //隐藏分享入口
                aliVodPlayerView.fullScreenControlView.hideShare();
                aliVodPlayerView.miniScreenControlView.hideShare();
            }
        }
    }

    /**
     * Uploads the replay watch position. It returns at once when the player config is live. Fields
     * are filled in layers: wateList first, then courseInfoBean overrides course id and names,
     * then wateList's chapter and title. The position sent is videoCurrentTime in seconds, and the
     * duration comes from the singleton's progress bean.
     */
    public void saveProgressVideo() {
        if (aliVodPlayerView != null) {
            AliVodPlayerConfig playerConfig = aliVodPlayerView.getPlayerConfig();
            if (playerConfig != null) {
                if (playerConfig.isLive()) {
                    return;
                }
            }
        }
        videoProgressBean = new VideoProgressBean();
        if (wateList == null) return;
        videoProgressBean.setCourseId(wateList.getCourseId());
        if (courseInfoBean != null) {
            videoProgressBean.setCourseName(courseInfoBean.getCourseName());
            videoProgressBean.setCourseType(courseInfoBean.getType());
            videoProgressBean.setCoverThumbUrl(courseInfoBean.getCoverUrl());
            videoProgressBean.setCoursewareName(courseInfoBean.getLiveCoursewareName());
            videoProgressBean.setGoodsId(courseInfoBean.getGoodsId());
            videoProgressBean.setIsOpenCourse(courseInfoBean.getIsOpenCourse());
            videoProgressBean.setCourseId(courseInfoBean.getCourseId());
            videoProgressBean.setCourseType(courseInfoBean.getType());
            videoProgressBean.setVersion(courseInfoBean.getVersion());
        }
        videoProgressBean.setChapterId(wateList.getChapterId());
        videoProgressBean.setChapterName(wateList.getChapterName());
        videoProgressBean.setCoursewareId(coursewareId);
        // Set after the courseInfoBean block, so the item title replaces the live courseware name
        // set there.
        videoProgressBean.setCoursewareName(wateList.getTitle());
        videoProgressBean.setDuration(LivePlayerUtils.getInstance().getVideoProgressBean().getDuration());
        videoProgressBean.setTypeId(wateList.getTypeId());
        // videoCurrentTime is the last CurrentPosition value in whole seconds, for example 125 for
        // 125 400 ms.
        SingleHttp.getInstance().saveVideoProgress(videoCurrentTime, videoProgressBean);
    }

    /**
     * 开启获取聊天室服务
     */
    private void startService() {
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        SocketService.startService(getActivity());
        isStartService = true;
        danmakuView.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectChat();
            }
        }, 1000);
    }

    /**
     * 链接socket服务
     */
    private void connectChat() {
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        LiveChatBean liveChatBean = new LiveChatBean();
        liveChatBean.setChannelId(channeld);
        liveChatBean.setTime(liveChatRoomInfo.getTimestamp());
        liveChatBean.setAddr(liveChatRoomInfo.getChatRoomUrl());
        EvenBusUtils.setLiveMessage(2, liveChatBean);
        LogUtils.e("SocketClient", "LiveDetailFragment==>initView开启聊天服务");
    }

    /**
     * 创建视频界面
     */
    private void initLiveView() {
        LivePlayerUtils.getInstance().initVideo(getActivity());
        aliVodPlayerView = LivePlayerUtils.getInstance().getVideoPlayer();
        RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(240));
        aliVodPlayerView.setLayoutParams(flp);
        rlLive.addView(aliVodPlayerView);
        tvVideoBg = new TextView(getContext());
        tvVideoBg.setGravity(Gravity.CENTER);
        tvVideoBg.setBackgroundResource(R.drawable.alivod_palyer_tip_bg);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(240));
        tvVideoBg.setLayoutParams(rp);
        tvVideoBg.setText("正在准备...");
        tvVideoBg.setTextSize(16);
        tvVideoBg.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.white));
        // Added after the player view so that it draws above it in the RelativeLayout.
        rlLive.addView(tvVideoBg);
    }

    /**
     * 获取直播信息
     */
    private void getLiveData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("coursewareId", coursewareId);
        // Sends the state as text, for example 1 becomes "1".
        map.put("state", liveState + "");
        map.put("courseId", courseId);
        SingleHttp.getInstance().getLiveRoomInfo(map, new SingleHttp.OnLoadingListener<LiveRoomInfo>() {
            @Override
            public void onStart() {
                showLoadingView(1);
            }

            @Override
            public void onFinish(LiveRoomInfo data) {
                if (data == null) return;
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) {
                    return;
                }
                GeTuiEventManager.gsManagerEnentAttribute("查看直播详情", "直播标题", data.getLiveTitle()
                );
                pullUrlBean = data.getPullUrl();
                channeld = data.getLiveRoomId();
                toUserId = data.getDoingLecturerId();
                peopleRoportion = data.getDisplayRoportionOfPeople();
                initLiveView(data);
                // Stored in a static field for later welcome-message formatting by other code.
                LiveSingle.LIVE_WELCOME_TEMPLATE = data.getWelcomeWord();
                // The courseware id is copied onto the room info before it is handed to the ask
                // and notice tabs.
                data.setCoursewareId(coursewareId);
                mLiveAskFragment.setLiveRoomInfo(data);  //直播问答界面数据
                mLiveNoticeFragment.setLiveRoomInfo(data);
                mLiveTeacherFragment.setTeacherId(data.getLecturerId());
                // mChatFragment exists only in live mode, so it is configured only then.
                if (liveState == 1) {
                    mChatFragment.setLiveInfo(toUserId, channeld, courseId, courseInfoBean);
                }
                LogUtils.e("getLiveRoomInfo" + data.toString());
                setChatRoomInfo(channeld);
                // For a course flagged as unlocked (1), the server-to-local time offset is
                // recorded first, then a countdown runs from the open time and validity period;
                // when it fires, the app pops back to the main activity.
                if (data.isOpenCourse() == 1) {  //是否解禁课程 1解禁过  0未解禁
                    TimeDiffUtil.setUnixTime(data.getUnixTime());              //计算服务器时间和本地时间的差值
                    OutTimeChecker
                            .countDown(CourseVideoTip.class, data.getOpenTime(), data.getIndateTime(), () -> AppApi.getApi().popUntilMainAct());
                }
            }

            @Override
            public void onComplete() {
                hideLoadingView();
            }
        });
    }


    /**
     * 根据课程的id查询是否存在课程的同意协议
     */
    public void getAgreementByCourseId(String courseId) {
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        SingleHttp.getInstance().getAgreementByCourseId(courseId, new SingleHttp.OnLoadingListener<AgreementBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(AgreementBean agreementBean) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (agreementBean != null && agreementBean.getNeedAgreement() == 1) { //0不需要签约协议，1需要签约协议
                    //进入协议父布局
                    WebViewBean webViewBean = new WebViewBean();
                    webViewBean.setRichText(true);      //是否为富文本,true是，false不是
                    AgreementBean.Agreement agreement = agreementBean.getAgreement();
                    webViewBean.setTitle(agreement.getAgreementName());
                    agreement.setCourseId(courseInfoBean.getCourseId());
                    agreement.setSignType(3);
                    webViewBean.setAgreement(agreement);
                    ARouterUtils.gotoWebViewActivity(webViewBean);
                } else {
                    //直播开始
                    startPlay();
                }
            }

            @Override
            public void onComplete() {
                //直播开始
                startPlay();
            }
        });
    }

    //接收是否同意
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSignState(String state) {
        if ("success".equals(state)) {
            //直播开始
            startPlay();
        } else {
            getActivity().finish();
        }
    }

    /**
     * 获取聊天室信息,且获取历史聊天信息
     */
    private void setChatRoomInfo(String channeld) {
        HashMap<String, String> map = new HashMap<>();
        map.put("liveRoomId", channeld);
        map.put("coursewareId", coursewareId);
        if (courseInfoBean != null) {
            map.put("version", String.valueOf(courseInfoBean.getVersion()));
        }
        SingleHttp.getInstance().getChatRoomInfo(map, new SingleHttp.OnLoadingListener<LiveChatRoomInfo>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(LiveChatRoomInfo liveChatRoomInfo) {
                if (liveChatRoomInfo == null) {
                    ToastUtils.showLong("获取直播间信息失败!");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return;
                }
                // Stored before the activity check, so later connectChat calls can read it.
                LiveDetailFragment.this.liveChatRoomInfo = liveChatRoomInfo;
                baseUrl = liveChatRoomInfo.getHost();
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) {
                    return;
                }

                if (mChatFragment != null) {
                    // Loads recent chat history using the host from this response.
                    mChatFragment.getRecentChatMsg(baseUrl);
                }


                // After a re-authentication the service is already running, so only the connect
                // message is re-sent.
                if (isServiceReplay) {
                    connectChat();
                } else {
                    startService();
                }
                getShareGoodsInfo();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * @param data 设置url资源
     */
    private void initLiveView(LiveRoomInfo data) {
        AliVodPlayerConfig aliVodPlayerConfig = new AliVodPlayerConfig();
        // Note the inverse flag: live mode sets live true but liveVideo false, and replay sets
        // liveVideo true. goBack relies on this.
        aliVodPlayerConfig.setLive(liveState == 1);
        String liveDefinition = LivePlayerUtils.getLiveDefinition();
        if (liveState == 1) {
            aliVodPlayerConfig.setLiveVideo(false);
            aliVodVideoInfo = new AliVodVideoInfo();
            aliVodPlayerView.setPlayerConfig(aliVodPlayerConfig);
            aliVodPlayerView.fullScreenControlView.setFooterTvDefinition(liveDefinition);
            aliVodPlayerView.miniScreenControlView.setFooterTvDefinition(liveDefinition);
            switch (liveDefinition) {
                case "超清":
                    originaLiveUrl = pullUrlBean.getLud();
                    break;
                case "高清":
                    originaLiveUrl = pullUrlBean.getLhd();
                    break;
                case "标清":
                    originaLiveUrl = pullUrlBean.getLsd();
                    break;
                default:
                    originaLiveUrl = pullUrlBean.getLld();
                    break;
            }
            UrlSource urlSource = new UrlSource();
            LogUtils.e("originaLiveUrl" + originaLiveUrl);
            LogUtils.e("originaLiveUrl" + coursewareId);
            LogUtils.e("originaLiveUrl" + courseId);
            urlSource.setUri(originaLiveUrl);
            aliVodVideoInfo.setTitle(data.getLiveTitle());
            GTUtils.onEvent("直播详情-" + data.getLiveTitle(), null);
            // Uses the live image as the cover and falls back to the course cover when it is null;
            // courseInfoBean must be non-null here.
            aliVodVideoInfo.setCoverUrl(courseInfoBean.getLiveImageUrl());
            if (courseInfoBean.getLiveImageUrl() == null) {
                aliVodVideoInfo.setCoverUrl(courseInfoBean.getCoverUrl());
            }
            aliVodVideoInfo.setUrlSource(urlSource);
            LivePlayerUtils.getInstance().setAliVodVideoInfo(aliVodVideoInfo);
        } else {
            aliVodPlayerConfig.setLiveVideo(true);
            aliVodPlayerView.setPlayerConfig(aliVodPlayerConfig);
            LivePlayerUtils.getInstance().setVideoInfo(courseId, coursewareId);
        }
        aliVodPlayerView.setLoop(false);
        aliVodPlayerView.switchScale();
        //根据课程的id查询是否存在课程的同意协议
        getAgreementByCourseId(courseId);
    }

    /**
     * 开启播放视频
     */
    private void startPlay() {
        if (aliVodPlayerView == null) return;
        aliVodPlayerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LivePlayerUtils.getInstance().audioPlay();
                tvVideoBg.setVisibility(View.GONE);
            }
        }, 500);
    }


    /**
     * 初始化弹幕
     */
    private void playDanmu() {
        this.giftId = LiveHelper.getGiftId();
        danMuUtils = new DanMuUtils(getContext(), danmakuView);

    }


    /**
     * 初始华viewpager
     */
    private void initFragment() {
        if (liveState == 1) {
            mChatFragment = LiveChatFragment.newInstance();
            fragments.add(mChatFragment);
            name = new String[]{"聊天", "通知", "提问", "讲师"};
        } else {
            name = new String[]{"目录", "通知", "提问", "讲师"};
        }
        if (liveState != 1) {
            mRePlayChapterFragment = RePlayChapterFragment.newInstance(wateList);
            fragments.add(mRePlayChapterFragment);
        }

        mLiveNoticeFragment = LiveNoticeFragment.newInstance();
        mLiveAskFragment = LiveAskFragment.newInstance();
        mLiveDataFragment = LiveDataFragment.newInstance();
        mLiveTeacherFragment = LiveTeacherFragment.newInstance();
        fragments.add(mLiveNoticeFragment);
        fragments.add(mLiveAskFragment);
        fragments.add(mLiveTeacherFragment);
        slideTab.setViewPager(viewPager, name, getActivity(), fragments);
        // Keeps every tab page attached rather than only the neighbours of the current page.
        viewPager.setOffscreenPageLimit(fragments.size());
        for (int i = 0; i < fragments.size(); i++) {
            MsgView msgView = slideTab.getMsgView(i);
            if (msgView != null) {
                msgView.setBackgroundColor(getActivity().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));//使用颜色代码setBackgroundColor
                msgView.setStrokeWidth(0);//描边线的厚度
                msgView.setTextSize((float) 9);//设置文字大小
                msgView.setLines(1);//一行显示
            }
        }
    }

    /**
     * Badge control fed by event code 7. Position 2, the ask tab, gets a literal "new" badge with
     * its own padding and margin, and the count argument is ignored for it. Other positions show
     * the count through showMsg. Hiding uses the view directly for position 2 and hideMsg
     * elsewhere.
     */
    public void setSlideTabTitle(int position, int texstr, boolean show) {
        if (slideTab == null) return;
        if (show) {
            if (position == 2) { // 提问需要显示new
                MsgView msgView = slideTab.getMsgView(position);
                msgView.setVisibility(View.VISIBLE);
                msgView.setText("new");
                msgView.setPadding(8, 0, 8, 4);
                slideTab.setMsgMargin(position, 33, 8);
            } else {
                slideTab.showMsg(position, texstr);
                slideTab.setMsgMargin(position, 30, 8);
            }
        } else {
            if (position == 2) {
                slideTab.getMsgView(position).setVisibility(View.GONE);
            } else {
                slideTab.hideMsg(position);
            }
        }
    }

    /**
     * 打开分享
     */
    private void toShare() {
        if (TextUtils.isEmpty(mSkuId)) {
            return;
        }
        shareDialog = new GoodsShareDialog(getActivity(), mSkuId);
        shareDialog.show();
        if (courseInfoBean != null) {
            GeTuiEventManager.gsManagerEnentAttribute("课程详情-分享", "课程名称", courseInfoBean.getCourseName());
        }
    }

    /**
     * Returns the live list that backs the pager, not a copy.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }


    private void initListener() {
        aliVodPlayerView.addAliVodPlayerViewListener(new AliVodDefaultPlayerViewListener() {
            ////视频播放状态变化监听
            @Override
            public void onAliVodPlayerStateChangedListener(int state) {
                super.onAliVodPlayerStateChangedListener(state);
                AliVodPlayerConfig playerConfig = aliVodPlayerView.getPlayerConfig();
                if (aliVodPlayerView != null) {
                    VideoBean.Parts parts = LivePlayerUtils.getInstance().getObservableCurrentVideoVOBean();
                    if (parts == null) return;
                    if (state == 3) {
                        if (isFirstProgress) {       //第一次因为网络中断进入
                            if (LivePlayerUtils.getInstance().getVideoProgressBean().isAllowSeek()
                                    && LivePlayerUtils.getInstance().getVideoProgressBean().getCurrentProgress() != 0) {    //必须允许拖动
                                if (!playerConfig.isLive()) {
                                    isFirstProgress = false;
                                    int currentProgress = LivePlayerUtils.getInstance().getVideoProgressBean().getCurrentProgress();
                                    if (Math.abs(LivePlayerUtils.getInstance().getVideoProgressBean().getDuration() - currentProgress) > 10) {
                                        isFirst = false;
                                        LivePlayerUtils.getInstance().checkSeekResult(currentProgress);
                                        // Saved progress is in seconds, and the player seeks in
                                        // milliseconds.
                                        aliVodPlayerView.onControlSeekTo(currentProgress * 1000L);
                                        return;
                                    }
                                }
                            }
                        }
                        if (state == 3 && isFirst) {
                            if (!playerConfig.isLive()) {
                                isFirst = false;
                                // The part start is in seconds, for example 75 becomes 75 000 ms.
                                long begintTime = parts.getStart() * 1000L;
                                aliVodPlayerView.onControlSeekTo(begintTime);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAliVodPlayerVideoChangeListener(long duration, MediaInfo mediaInfo) {
                super.onAliVodPlayerVideoChangeListener(duration, mediaInfo);
                // Re-arms the part-start seek for the next state 3 after a new video loads.
                isFirst = true;
            }

            //播放信息回调
            @Override
            public void onAliVodPlayerInfoListener(InfoBean code) {
                super.onAliVodPlayerInfoListener(code);
                // Position ticks are in milliseconds. When a non-live part ends before the full
                // video does and the position comes within 300 ms of the part end, checkVid(-1,
                // null) advances. Example: end 120 s gives 120 000; a tick at 119 800 differs by
                // 200, so it advances. Each tick also updates videoCurrentTime in seconds.
                switch (code.getCode()) {
                    case CurrentPosition:   // 当前播放位置
                        long value = code.getExtraValue();
                        VideoBean.Parts parts = LivePlayerUtils.getInstance().getObservableCurrentVideoVOBean();
                        if (aliVodPlayerView != null && parts != null) {
                            AliVodPlayerConfig playerConfig = aliVodPlayerView.getPlayerConfig();
                            long end = (long) parts.getEnd() * 1000;
                            if (Math.abs(end - value) <= 300) {
                                if (!playerConfig.isLive() && parts.getEnd() < parts.getDuration()) {
                                    Log.i("当前进度", "end" + end + "extraValue" + value);
                                    LivePlayerUtils.getInstance().checkVid(-1, null);
                                }
                            }
                            videoCurrentTime = (int) (value / 1000);
                        }
                        break;
                }
            }

            /**
             * 返回按钮
             */
            @Override
            public void onMiniControlBack() {
                super.onMiniControlBack();
                goBack();
            }

            // Calls fullScreen() on the player and then, if a SKU is known, fetches share info and
            // shares with target 0.
            @Override
            public void onFullScreenControlShareWechatFriend() {
                super.onFullScreenControlShareWechatFriend();
                aliVodPlayerView.fullScreen();
                if (TextUtils.isEmpty(mSkuId)) {
                    return;
                }
                SingleHttp.getInstance().getGoodsShareInfo(mSkuId, new SingleHttp.OnLoadingListener<GoodsShareBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(GoodsShareBean bean) {
                        if (bean != null) {
                            getBitmap(0, bean);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            // Saves progress before moving on, so the position of the part just left is uploaded.
            @Override
            public void onControlPlayNext() {   // 播放下一个分Vid
                super.onControlPlayNext();
                saveProgressVideo();
                LivePlayerUtils.getInstance().checkVid(-1, videoCurrentTime);
            }

            @Override
            public void onAliVodPlayerAllPlayEnd() {
                super.onAliVodPlayerAllPlayEnd();
            }

            // Same flow as the friend share, but uses share target 1.
            @Override
            public void onFullScreenControlShareWechatSpace() {
                super.onFullScreenControlShareWechatSpace();
                aliVodPlayerView.fullScreen();
                if (TextUtils.isEmpty(mSkuId)) {
                    return;
                }
                SingleHttp.getInstance().getGoodsShareInfo(mSkuId, new SingleHttp.OnLoadingListener<GoodsShareBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(GoodsShareBean bean) {
                        if (bean != null) {
                            getBitmap(1, bean);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onMiniControlShare() {
                super.onMiniControlShare();
                toShare();
            }

            // The finished part's progress is saved, then checkVid(-2, null) is called.
            @Override
            public void onAliVodPlayerPlayEnd() {
                super.onAliVodPlayerPlayEnd();
                saveProgressVideo();
                LivePlayerUtils.getInstance().checkVid(-2, null);
            }

            /**
             * 切换音频模式
             */
            @Override
            public void onControlMusic() {
                super.onControlMusic();
                AliVodPlayerConfig playerConfig = aliVodPlayerView.getPlayerConfig();
                if (playerConfig.isLive()) {
                    String url;
                    if (playerConfig.isMusic()) {
                        url = pullUrlBean.getLhd() + "&onlyaudio=1";
                    } else {
                        url = TextUtils.isEmpty(originaLiveUrl) ? pullUrlBean.getLhd() : originaLiveUrl;
                    }
                    UrlSource urlSource = new UrlSource();
                    urlSource.setUri(url);
                    aliVodVideoInfo.setUrlSource(urlSource);
                    LivePlayerUtils.getInstance().changePlayLIveSource(aliVodVideoInfo);
                    LogUtils.e("onControlMusic");
                }
                aliVodPlayerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!aliVodPlayerView.getIsFullScreen()) {
                            danMuUtils.openControlDanmu(false);
                            return;
                        }
                        if (playerConfig.isMusic()) {
                            danMuUtils.openControlDanmu(false);
                        } else {
                            danMuUtils.openControlDanmu(isOpenDanMu);
                        }
                    }
                }, 1000);
            }

            // Opens a new input dialog on each click. Sent text goes through the chat tab, so in
            // replay mode, where mChatFragment is null, nothing is sent.
            @Override
            public void onSendDanMuClick() {
                if (emotionInputDialog != null) {
                    emotionInputDialog = null;
                }
                emotionInputDialog = new EmotionInputDialog(getActivity());
                emotionInputDialog.show();

                emotionInputDialog.sendOnFullScreenSendMessageListener(new EmotionInputDialog.OnFullScreenSendMessageListener() {
                    @Override
                    public void OnSendClick(String msg) {
                        if (mChatFragment != null) {
                            mChatFragment.sendLiveMessage(msg);
                        }
                    }
                });
            }

            /**
             * 切换清晰度
             * @param view
             */
            @Override
            public void switchLiveDefinition(View view) {
                if (pullUrlBean == null) {
                    return;
                }
                if (liveDefinitionPopupWindow == null) {
                    liveDefinitionPopupWindow = new LiveDefinitionPopupWindow(getContext(), aliVodPlayerView);
                    liveDefinitionPopupWindow.setDefinition(initDefinition(pullUrlBean));
                    liveDefinitionPopupWindow.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void ItemClick(int position) {
                            if (definition == null) {
                                return;
                            }
                            if (definition.size() == 0) {
                                return;
                            }
                            String originaLiveUrl = definition.get(position).getUrl();
                            LiveDetailFragment.this.originaLiveUrl = originaLiveUrl;
                            UrlSource urlSource = new UrlSource();
                            urlSource.setUri(originaLiveUrl);
                            aliVodVideoInfo.setUrlSource(urlSource);
                            LivePlayerUtils.getInstance().changePlayLIveSource(aliVodVideoInfo);
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }
                liveDefinitionPopupWindow.show(view);
            }

            @Override
            public void onAskClick() {
                EvenBusUtils.showAskDialog(true);
            }

            /**
             * 打开礼物
             */
            @Override
            public void onGiftClick() {
                if (presentBeanList != null && presentBeanList.size() > 0) {
                    for (int i = 0; i < presentBeanList.size(); i++) {
                        presentBeanList.get(i).setSelect(false);
                    }
                    showPrsentDialog();
                } else {
                    SingleHttp.getInstance().getAllGiftList(new SingleHttp.OnLoadingListener<List<PresentBean>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish(List<PresentBean> presentBeans) {
                            presentBeanList.clear();
                            if (presentBeans != null) {
                                if (presentBeans.size() > 0) {
                                    presentBeanList.addAll(presentBeans);
                                }
                            }
                            if (getActivity() != null) {
                                showPrsentDialog();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }


            }

            /**
             * 打开全屏
             */
            @Override
            public void onControlFullScreen() {
                super.onControlFullScreen();
                LogUtils.e("onControlFullScreen");
                if (aliVodPlayerView.getIsFullScreen()) {
                    danMuUtils.openControlDanmu(false);
                } else {
                    danMuUtils.openControlDanmu(isOpenDanMu);
                }
                aliVodPlayerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setOnLineNumber(null);
                    }
                }, 1000);
            }

            @Override
            public void onDanMuIsOpen(boolean state) {
                super.onDanMuIsOpen(state);
                isOpenDanMu = state;
                if (state) {
                    ToastUtils.show("开启弹幕");
                } else {
                    ToastUtils.show("关闭弹幕");
                }
                danMuUtils.openControlDanmu(state);
                GTUtils.onEvent("直播详情-弹幕开关", null);
            }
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
     * Shares only when the share info has an image. The bitmap is loaded first, and the share runs
     * on the UI thread through runOnUiThread. Share success is reported for courseId as soon as
     * the share is launched. position 0 comes from the friend action and 1 from the space action.
     */
    private void getBitmap(int position, GoodsShareBean shareBean) {
        if (TextUtils.isEmpty(shareBean.getImage())) {
            return;
        }
        BitmapUtils.returnBitMap(shareBean.getImage(), bitmap -> {
            if (getActivity() != null) {
                shareBean.setThumb(bitmap);
                getActivity().runOnUiThread(() -> ShareUtils.getInstance().shareGoods(shareBean, position));
                SingleHttp.getInstance().shareSuccess(courseId);
            }
        });


    }

    /**
     * 显示礼物列表
     */
    private void showPrsentDialog() {
        if (bottomGiftDialog != null) {
            bottomGiftDialog = null;
        }
        bottomGiftDialog = new BottomGiftDialog(getActivity(), true, presentBeanList, toUserId, channeld, courseId, courseInfoBean, aliVodPlayerView);
        bottomGiftDialog.setOnClickPresentListener(presentBean -> {
            LiveChatBean livePresent = new LiveChatBean();
            livePresent.setCmd("2");
            livePresent.setMsgType(3);
            livePresent.setPresent(presentBean);
            livePresent.setTime(System.currentTimeMillis());
            EvenBusUtils.sendLiveMessage(livePresent);

        });
        bottomGiftDialog.show();
    }


    @Override
    public void onEmojiSelected(String key) {
        // Emoji and sticker picks are only logged here.
        LogUtils.e("onEmojiSelected" + key);
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {
        LogUtils.e("onStickerSelected" + categoryName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    /**
     * 销毁
     */
    private void destroy() {
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        if (getActivity() != null) {
            EvenBusUtils.connectSocket(3);
            SocketService.stopService(getActivity());
            isStartService = false;
            isServiceReplay = false;
            LogUtils.e("SocketClient", "LiveDetailFragment==>onDestroy关闭聊天服务");
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * User's danmaku toggle, on by default, reapplied after full-screen and audio-mode changes.
     */
    private boolean isOpenDanMu = true;

    /**
     * @param event socketService发送的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenLiveData event) {
        switch (event.liveCode) {
            case 5:
                LiveChatBean liveChatBean = event.liveChatBean;
                if (liveChatBean != null) {
                    detailMessage(liveChatBean);
                }
                break;
            case 7:
                LiveTabMegBean liveTabMegBean = event.liveTabMegBean;
                if (liveTabMegBean != null) {
                    setSlideTabTitle(liveTabMegBean.getPosition(), liveTabMegBean.getCount(), liveTabMegBean.isShow());
                }
                break;
            case 14:
                // A finished live stops here before the counter and flag are touched.
                if (liveFinished) return;  //如果已经结束就不再重连了
                setChatRoomInfo(channeld);
                LogUtils.e("socket重新鉴权直播流地");
                numberRepalySocket++;
                isServiceReplay = true;
                break;
            case 11:
                danMuUtils.setTransparency(false);
                break;
            case 12:
                danMuUtils.setTransparency(true);
                break;
        }
    }

    /**
     * @param liveMessage 具体处理接受到的socket信息
     */
    private void detailMessage(LiveChatBean liveMessage) {
        liveMessage.setHost(baseUrl);     //再次添加baseURl
        if (danMuUtils != null && getContext() != null) {
            switch (liveMessage.getMsgType()) {
                case 3:
                    int tag = liveMessage.getPresent().getPresentTag();
                    SpannableString spannableString = LiveChatTextSpan.replaceTextSpan(LiveSingle.LIVE_WELCOME_PRESENT, liveMessage.getSender());
                    // The gift icon index is the present tag minus one, so tag 1 uses giftId[0].
                    danMuUtils.addGift(spannableString.toString(), liveMessage.getPresent().getpNum(), giftId[tag - 1]);
                    LogUtils.e("addImage发送弹幕+");
                    break;
                case 1:
                    if (TextUtils.isEmpty(liveMessage.getContent())) return;
                    if (liveMessage.isSelf()) {  //如果是自己发送的消息.变颜色
                        // The viewer's own messages use the red highlight colour, and everyone
                        // else's are white.
                        danMuUtils.addDanmaku(liveMessage.getContent(), com.welvoria.ll.git.base_logic.R.color.color_EA425A);
                    } else {
                        danMuUtils.addDanmaku(liveMessage.getContent(), com.welvoria.ll.git.base_logic.R.color.white);
                    }
                    LogUtils.e("addDanmaku发送弹幕+");
                    break;

            }
        }
        if (liveMessage.getForbidden() == 1) {  //禁言时不能发聊天
            if (mChatFragment != null) {
                mChatFragment.setChatKeyBoard(true);
            }
        } else {
            if (mChatFragment != null) {
                mChatFragment.setChatKeyBoard(false);
            }
        }
        switch (liveMessage.getCmd()) {
            case "1":
                // Cmd "1" updates the online count and echoes the message to chat only when it is
                // the viewer's own.
                setOnLineNumber(liveMessage);
                if (liveMessage.isSelf()) {
                    if (mChatFragment != null) {
                        mChatFragment.sendChatMessage(liveMessage);
                    }
                }
                break;
            case "0":
            case "2":       // 自定义消息
                if (mChatFragment != null) {
                    mChatFragment.sendChatMessage(liveMessage);
                }
                break;
            case "3":   //直播公告
                if (mLiveNoticeFragment != null) {
                    mLiveNoticeFragment.setNoticeMessage(liveMessage);
                }
                if (mChatFragment != null) {
                    mChatFragment.sendChatMessage(liveMessage);
                }
                break;
            case "4":
                setOnLineNumber(liveMessage);
                break;
            // Being removed from the room shows a toast, tears down the shared player and closes
            // the screen.
            case "7":   //您已被踢出直播间，请稍后再试!
                ToastUtils.showLong("您已被踢出直播间，请稍后再试!");
                LivePlayerUtils.getInstance().onDestory();
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case "9":
                LogUtils.e("接收到问答消息" + liveMessage.getCoursewareId() + "askQuestion" + liveMessage.getChannelId());
                // Ask messages are forwarded only when both the room id and the courseware id
                // match this screen.
                if (liveMessage.getChannelId().equals(channeld) && liveMessage.getCoursewareId().equals(coursewareId)) {     //做二次判断
                    if (mLiveAskFragment != null) {
                        mLiveAskFragment.setAskMessage(liveMessage);
                        LogUtils.e("发送给问答页面" + liveMessage.getCoursewareId() + "askQuestion" + liveMessage.getChannelId());
                    }
                }
                break;
            case "10":      //删除聊天消息
                if (mChatFragment != null) {
                    // The message content identifies which chat message to delete.
                    mChatFragment.delChatMessage(liveMessage.getContent());
                }
                break;
            // Leaving the chat room shows the server's text, tears down the player and closes the
            // screen.
            case "11":        //退出聊天室
                if (getActivity() != null) {
                    ToastUtils.showLong(liveMessage.getContent());
                    LivePlayerUtils.getInstance().onDestory();
                    getActivity().finish();
                }
                break;
            case "12":
                if (mChatFragment != null) {
                    mChatFragment.showCar();
                }
                if (mLiveAskFragment != null) {
                    mLiveAskFragment.showCar();
                }
                break;
            case "13":          //直播结束
                // liveFinished blocks later reconnects (event 14) and background play in goBack.
                // Code 3 is the same socket request destroy sends. The dialog cannot be cancelled,
                // and confirming posts a sticky "live_end" string before leaving.
                liveFinished = true;
                EvenBusUtils.connectSocket(3);
                if (getActivity() != null) {
                    ConfirmDialog confirmTool = new ConfirmDialog(getActivity());
                    confirmTool.setTitle("直播结束");
                    confirmTool.setContent("直播已经结束，感谢您的观看!");
                    confirmTool.setBtRight("确定");
                    confirmTool.setCancelable(false);
                    confirmTool.setOnConfirmDialogClickListener(new ConfirmDialog.OnOneButtonClickListener() {
                        @Override
                        public void onConfirmClick() {
                            EventBus.getDefault().postSticky("live_end");
                            goBack();
                        }
                    }).show();
                }

                break;
            default:
                break;
        }
    }


    /**
     * 设置人数显示
     *
     * @param liveMessage
     */
    private void setOnLineNumber(LiveChatBean liveMessage) {
        if (liveMessage == null) {
            aliVodPlayerView.setLivePeopleNumber((int) Math.ceil(liveOnLineNumber * peopleRoportion));
        } else {
            if (liveOnLineNumber != liveMessage.getOnline()) {
                if (liveMessage.getOnline() != 0) {
                    liveOnLineNumber = liveMessage.getOnline();
                }
                aliVodPlayerView.setLivePeopleNumber((int) Math.ceil(liveOnLineNumber * peopleRoportion));
            }
        }
    }


    /**
     * 返回上一页
     */
    public void goBack() {
        if (LivePlayerUtils.getIsOpenDialogBackGroundPlay()) {
            if (aliVodPlayerView != null) {
                if (aliVodPlayerView.getPlayerConfig() != null) {
                    if (!aliVodPlayerView.getPlayerConfig().isLiveVideo()) {
                        new LiveHintPlayDialog(getActivity()).show();
                        LivePlayerUtils.setIsOpenDialogBackGroundPlay(false);
                        return;
                    }
                }
            }
        }
        if (getActivity() != null) {
            if (LivePlayerUtils.getLiveBackPlay() && LivePlayerUtils.getInstance().isLIvePlay() && !liveFinished) {     //是否开启后台播放
                EvenBusUtils.senLiveCode(9);
                GTUtils.onEvent("视频播放器-后台播放", null);
            } else {
                saveProgressVideo();
                LivePlayerUtils.getInstance().onDestory();
            }
            getActivity().finish();
        }
    }

    /**
     * 初始化清晰度
     */
    public List<LiveDefinitionBean> initDefinition(LiveRoomInfo.PullUrlBean urlBean) {
        List<LiveDefinitionBean> definitionList = new ArrayList<>();
        /*lld：流畅
          lsd：标清
          lhd：高清
          lud：超清*/
        if (!TextUtils.isEmpty(urlBean.getLld())) {
            LiveDefinitionBean definitionBean = new LiveDefinitionBean();
            definitionBean.setName("流畅");
            definitionBean.setUrl(urlBean.getLld());
            definitionList.add(definitionBean);
        }
        if (!TextUtils.isEmpty(urlBean.getLsd())) {
            LiveDefinitionBean definitionBean = new LiveDefinitionBean();
            definitionBean.setName("标清");
            definitionBean.setUrl(urlBean.getLsd());
            definitionList.add(definitionBean);
        }
        if (!TextUtils.isEmpty(urlBean.getLhd())) {
            LiveDefinitionBean definitionBean = new LiveDefinitionBean();
            definitionBean.setName("高清");
            definitionBean.setUrl(urlBean.getLhd());
            definitionList.add(definitionBean);
        }
        if (!TextUtils.isEmpty(urlBean.getLud())) {
            LiveDefinitionBean definitionBean = new LiveDefinitionBean();
            definitionBean.setName("超清");
            definitionBean.setUrl(urlBean.getLud());
            definitionList.add(definitionBean);
        }
        definition = definitionList;
        return definitionList;
    }

    /**
     * Fragment arguments are not read; all inputs come from LivePlayerUtils.
     */
    @Override
    protected void getBundle(Bundle bundle) {

    }


    /**
     * Looks up the goods tied to the course. A null result hides the share buttons on both control
     * bars, and a non-null one supplies mSkuId for sharing.
     */
    private void getShareGoodsInfo() {
        SingleHttp.getInstance().getShareGoodInfo(courseId, new SingleHttp.OnLoadingListener<GoodSimpleInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(GoodSimpleInfo bean) {
                if (bean == null) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (getActivity().isFinishing()) {
                        return;
                    }
                    aliVodPlayerView.fullScreenControlView.hideShare();
                    aliVodPlayerView.miniScreenControlView.hideShare();
                    return;
                }
                mSkuId = bean.getSkuId();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns null, so the base fragment gets no title view.
     */
    @Override
    protected TitleView getTitle() {
        return null;
    }

    /**
     * Looks up the layout views that every later setup step uses, which is why initView calls it
     * first.
     */
    private void bindView(View v) {
        rlLive = v.findViewById(R.id.rl_live);
        slideTab = v.findViewById(R.id.slide_tab);
        viewPager = v.findViewById(R.id.view_pager);
        rlRoot = v.findViewById(R.id.rl_root);
        danmakuView = v.findViewById(R.id.danmakuView);
    }
}
