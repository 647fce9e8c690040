/*
 * Runs a course detail screen that shows a video player, a cover image or a live-course panel,
 * depending on the course type held by the activity-scoped VideoDetailViewModel, above a tabbed
 * pager of intro, catalogue, notes and questions pages. Arguments from the factory methods are
 * copied into fields by getBundle. initData then starts the goods and course-info requests and
 * registers the LiveData observers whose callbacks drive everything else: choosing the header,
 * rebuilding the pager, and then prompting to open the course, starting playback or checking the
 * agreement. PlayVideo and the live replay jump park their work in nextTask while course-update
 * data is incomplete or its pop-up is pending, and the update-log observer runs it later. Player
 * callbacks keep videoCurrentTime current, and progress is saved through the view model with
 * NO_TWO_SAVE and heartTimer limiting repeated saves.
 */
package com.quamemex.fq.main.video.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.adapter.BaseViewPagerAdapter;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.AskBean;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.GoodsShareBean;
import com.quamemex.fq.main.bean.TagVideoProgressBean;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.HintPlayDialog;
import com.quamemex.fq.main.dialog.MyNoteDialog;
import com.quamemex.fq.main.dialog.MyNoteHorizontalScreenDialog;
import com.quamemex.fq.main.evenBus.LoginSucceedData;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.OnGetCurrentTimeListener;
import com.quamemex.fq.main.share.dialog.GoodsShareDialog;
import com.quamemex.fq.main.ui.download.fragment.VideoDownDialogFragment;
import com.quamemex.fq.main.ui.home.fragment.ShopDetailWVFragment;
import com.quamemex.fq.main.ui.learn.fragment.VideoCustomNoteFragment;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.BitmapUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.utils.GeTuiEventManager;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.ShareUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.listener.AliVodDefaultPlayerViewListener;
import com.quamemex.fq.main.video.model.AliVodPlayerConfig;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.video.utils.SmallVideoPlayerUtil;
import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.quamemex.fq.main.video.viewmodel.CourseAskCountViewModel;
import com.quamemex.fq.main.video.viewmodel.VideoDetailViewModel;
import com.quamemex.fq.main.widget.TitleView;
import com.quamemex.fq.main.widget.VideoCenterView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.feature.lib_flutter.FlutterApi;
import com.welvoria.ll.git.base_logic.pop.CourseUpdatePopJvm;
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.core.ClickUtils;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MyNoteDialog.OnMyNoteClickListener so the portrait new-note dialog reports back to
 * onSureClick and onCancelClick here; the landscape note dialog uses its own inline listener
 * instead.
 */
@Deprecated
public class VideoDetailNewFragment extends Fragment implements MyNoteDialog.OnMyNoteClickListener {
    /**
     * Player for type-1 courses, also used by PlayLiveVideo; it receives the view model in
     * initViewModel and is released in onDestroy through destoryAliPlayer.
     */
    private AliVodPlayerView aliVodPlayerView;
    private AppBarLayout appbar;
    private TextView    title_tv;
    private TitleView errorBack;
    private ImageView loadImage;
    /**
     * Taken from loadImage's background when loading state 1 is observed; StopLoading stops it for
     * every other state.
     */
    private AnimationDrawable anim;
    private LinearLayout loadingView;
    private LinearLayout loadErrorView;
    private TextView errorTextView;
    private VideoCenterView vcvInfo;
    private TabLayout svSwitch;
    private ViewPager vpVideo;
    /**
     * Required argument: initData returns at once when it is null, so no view model, listener,
     * observer or EventBus registration is set up.
     */
    private String courseId;
    /**
     * Read only outside HJJY builds; when non-empty, type-1 courses get an intro page in front of
     * the catalogue, which moves the catalogue to index 1.
     */
    private String url;
    /**
     * Optional HTML for the intro page of non-type-1 courses; when it is empty the course detail
     * text from the server is shown instead.
     */
    private String htmlStr;
    /**
     * Outside HJJY builds this replaces the name in every course info the main observer receives,
     * and it is null when the argument was not passed.
     */
    private String courseName;
    private ConstraintLayout loadingStatusBg;
    private ImageView ivPic;
    private ImageView ivNoteEdit;
    /**
     * Created only in HJJY builds and null otherwise, which is why the after-login observer checks
     * it before refreshing.
     */
    private VideoCustomNoteFragment mCustomNoteFragment;
    /**
     * Pages for vpVideo, cleared and refilled on every course-info emission; their order has to
     * match the tab titles that initFragment builds.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Toolbar toolbar;
    /**
     * Guard read by obserableRemoteData: observers are registered only while this is false, and
     * initData sets it to true right after the first call.
     */
    private boolean hasOb;
    private VideoDetailViewModel viewModel;
    private TextView studyFree;
    private CollapsingToolbarLayout toolbar_layout;
    private RelativeLayout titleBar;
    private TreeListNewFragment mTreeListFragment;
    private TitleView titleView;
    private ShopDetailWVFragment mShopDetailWVFragment;
    /**
     * Set from CurrentPosition player info as milliseconds divided by 1000, so 65,432 ms is stored
     * as 65; progress saves, notes and questions all read it.
     */
    private int videoCurrentTime = 0; //当前播放时间（秒）
    /**
     * Cleared on the first player state 3, so the resume seek runs once for each fragment
     * instance.
     */
    private boolean isFirst = true;
    private ConstraintLayout rlLiveStart;
    private ImageView ivLiveTitle;
    private TextView tvLiveStartLearn;
    private TextView tvLiveTitle;
    private TextView tvLiveEndDesp;
    private TextView tvStartTime;
    private CourseInfoBean courseInfoBeanFromActivity;
    private View mTvLiveStartLearn;
    private View mIvBackLive;
    private View mIvShareLive;
    private ImageView ivShareLive;
    /**
     * Half-second timer created lazily by checkTimer and cancelled in onDestroy.
     */
    private CountDownTimer showTimer;
    /**
     * Start position in seconds from newInstance(courseId, coursewareId, initTime); it stays 0
     * when not supplied, and 0 turns off the explicit first-play seek.
     */
    private int initTime;
    /**
     * initVideo stores the singleton's current progress bean here; saveProgressVideo reads its own
     * local variable of the same name.
     */
    private VideoProgressBean videoProgressBean;

    /**
     * Must run before initViewModel, which hands courseId, coursewareId and version to the view
     * model. Missing keys leave the defaults: null strings, initTime 0 and version -1.
     */
    private void getBundle(){
        Bundle bundle = getArguments();
        if (bundle!=null){
            courseId = bundle.getString("courseId");
            // HJJY builds ignore courseName and url even when the caller supplied them, for
            // example through newInstanceFlutter.
            if(!AppConfig.isHJJY()){
                courseName = bundle.getString("courseName");
                url = bundle.getString("url");
            }
            htmlStr = bundle.getString("html");
            coursewareId = bundle.getString("coursewareId");
            initTime = bundle.getInt("videoCurrentTime");
            // Version arrives as text: "3" becomes 3, an empty or missing value keeps -1, and
            // non-numeric text makes Integer.valueOf throw NumberFormatException.
            if(!TextUtils.isEmpty(bundle.getString("version"))){
                version = Integer.valueOf(bundle.getString("version"));
            }
            courseInfoBeanFromActivity = (CourseInfoBean)bundle.getSerializable("courseInfoBean");
        }
    }

    /**
     * Binds views and clears the progress map held by the VideoPlayerUtils singleton before
     * initData starts loading, so the map is refilled only by saves made from this screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_detail_new1, container, false);
        bindView(view);
        VideoPlayerUtils.getInstance().getProgressesMap().clear();
        initData();
        return view;
    }

    /**
     * Looks up every view once, and later methods assume these lookups succeeded.
     * mTvLiveStartLearn and mIvShareLive refer to the same views as tvLiveStartLearn and
     * ivShareLive; the three live-panel controls route to onViewClicked, which dispatches by view
     * id.
     */
    private void bindView(View view) {
        ivPic = view.findViewById(R.id.iv_pic);
        vcvInfo = view.findViewById(R.id.vcv_info);
        svSwitch = view.findViewById(R.id.sv_switch);
        vpVideo = view.findViewById(R.id.vp_video);
        ivNoteEdit = view.findViewById(R.id.iv_note_edit);
        ivService = view.findViewById(R.id.ivService);
        aliVodPlayerView = view.findViewById(R.id.alivod_player);
        live_state = view.findViewById(R.id.live_state);
        rl_gray_title_live = view.findViewById(R.id.rl_gray_title_live);
        tvLiveTitle = view.findViewById(R.id.tv_live_title);
        ivLiveTitle = view.findViewById(R.id.iv_live_title);
        tvLiveStartLearn = view.findViewById(R.id.tv_live_start_learn);
        rlLiveStart = view.findViewById(R.id.rl_live_start);
        tvStartTime = view.findViewById(R.id.live_start_time);
        tvLiveEndDesp = view.findViewById(R.id.live_end);
        ivShareLive = view.findViewById(R.id.iv_share_live);
        appbar = view.findViewById(R.id.appbar);
        titleBar = view.findViewById(R.id.title_bar);
        titleView = view.findViewById(R.id.title_bar2);
        loadingStatusBg = view.findViewById(R.id.loading_status_bg);
        loadErrorView = view.findViewById(R.id.load_error);
        errorTextView = view.findViewById(R.id.tvErrorInfo);
        loadingView = view.findViewById(R.id.loading);
        loadImage = view.findViewById(R.id.loading_animation);
        toolbar_layout = view.findViewById(R.id.toolbar_layout);
        toolbar = view.findViewById(R.id.toolbar);
        title_tv = view.findViewById(R.id.title_tv);
        errorBack = view.findViewById(R.id.title);
        studyFree = view.findViewById(R.id.study_free);

        mTvLiveStartLearn = view.findViewById(R.id.tv_live_start_learn);
        mIvBackLive = view.findViewById(R.id.iv_back_live);
        mIvShareLive = view.findViewById(R.id.iv_share_live);
        mTvLiveStartLearn.setOnClickListener(this::onViewClicked);
        mIvBackLive.setOnClickListener(this::onViewClicked);
        mIvShareLive.setOnClickListener(this::onViewClicked);
    }

    /**
     * Puts courseName and url into the arguments, and getBundle reads them only outside HJJY
     * builds; no html, version or start time is set.
     */
    public static VideoDetailNewFragment newInstanceFlutter(String courseId, String courseName,String url,String coursewareId) {
        Bundle args = new Bundle();
        args.putString("courseId",courseId);
        args.putString("courseName",courseName);
        args.putString("url",url);
        args.putString("coursewareId",coursewareId);
        VideoDetailNewFragment videoDetailNewFragment = new VideoDetailNewFragment();
        videoDetailNewFragment.setArguments(args);
        return videoDetailNewFragment;
    }

    /**
     * Arguments for resuming a courseware at a given second; initTime drives the first-play seek
     * in the player state listener.
     */
    public static VideoDetailNewFragment newInstance(String courseId,String coursewareId,int initTime) {
        Bundle args = new Bundle();
        args.putString("courseId",courseId);
        args.putString("coursewareId",coursewareId);
        args.putInt("videoCurrentTime",initTime);
        VideoDetailNewFragment videoDetailNewFragment = new VideoDetailNewFragment();
        videoDetailNewFragment.setArguments(args);
        return videoDetailNewFragment;
    }

    /**
     * Adds html only when it is non-empty, so htmlStr stays null and the intro page falls back to
     * the course detail text.
     */
    public static VideoDetailNewFragment newInstance(String courseId,String html) {
        Bundle args = new Bundle();
        args.putString("courseId",courseId);
        if(!TextUtils.isEmpty(html)){
            args.putString("html",html);
        }
        VideoDetailNewFragment videoDetailNewFragment = new VideoDetailNewFragment();
        videoDetailNewFragment.setArguments(args);
        return videoDetailNewFragment;
    }

    /**
     * Same as the two-argument form plus a coursewareId, which goes to the view model and selects
     * the replay target in findLastRePlayWatelist.
     */
    public static VideoDetailNewFragment newInstance(String courseId,String html,String coursewareId) {
        Bundle args = new Bundle();
        args.putString("courseId",courseId);
        args.putString("coursewareId",coursewareId);
        if(!TextUtils.isEmpty(html)){
            args.putString("html",html);
        }
        VideoDetailNewFragment videoDetailNewFragment = new VideoDetailNewFragment();
        videoDetailNewFragment.setArguments(args);
        return videoDetailNewFragment;
    }

    /**
     * Passes the version as text; getBundle parses it into the Integer that becomes
     * viewModel.currentVersion.
     */
    public static VideoDetailNewFragment newInstance(String courseId,String html,String coursewareId,String version) {
        Bundle args = new Bundle();
        args.putString("courseId",courseId);
        args.putString("coursewareId",coursewareId);
        args.putString("version",version);
        if(!TextUtils.isEmpty(html)){
            args.putString("html",html);
        }
        VideoDetailNewFragment videoDetailNewFragment = new VideoDetailNewFragment();
        videoDetailNewFragment.setArguments(args);
        return videoDetailNewFragment;
    }

    /**
     * Takes the course id from the bean and also stores the whole bean as a Serializable argument.
     */
    public static VideoDetailNewFragment newInstance(CourseInfoBean courseInfoBean) {
        Bundle args = new Bundle();
        args.putString("courseId",courseInfoBean.getCourseId());
        args.putSerializable("courseInfoBean",courseInfoBean);
        VideoDetailNewFragment videoDetailNewFragment = new VideoDetailNewFragment();
        videoDetailNewFragment.setArguments(args);
        return videoDetailNewFragment;
    }

    /**
     * When set, findLastRePlayWatelist searches for this id instead of the course's last-studied
     * courseware id.
     */
    private String coursewareId;//课件id
    private CourseAskListFragment courseAskFragment;
    /**
     * Scoped to this fragment, unlike viewModel, which is scoped to the activity and therefore
     * shared with other fragments of the same activity.
     */
    private CourseAskCountViewModel courseAskCountViewModel;
    /**
     * -1 means no version argument was given; the version-check dialog also sets
     * viewModel.currentVersion back to -1 after either choice.
     */
    private Integer version = -1;

    /**
     * Deferred action, either playing the video or opening the live replay; each place that runs
     * it sets it back to null, so a given task runs once.
     */
    private CourseUpdateTask nextTask = null;
    private TextView live_state;
    private RelativeLayout rl_gray_title_live;
    /**
     * Set by a live_end event; after that the agreement observer no longer schedules the replay
     * jump.
     */
    private boolean returnFromLiveEnd;

    /**
     * Called once from onCreateView. The order is arguments, view models, goods and course-info
     * requests, listeners, then observers. Without a courseId it returns before any of these.
     */
    private void initData() {
        getBundle();
        if(courseId==null)
            return;
        ivService.setImageResource(MApp.flutterFloatServiceIcon);
        // Visibility of the note and service buttons is left to the AppBaseUtils helpers;
        // onConfigurationChanged applies the same hide helper when the screen returns to portrait.
        AppBaseUtils.hideView4Tg(ivNoteEdit);
        AppBaseUtils.showView4Tg(ivService);
        // Paired with unregister in onDestroy; the @Subscribe methods below receive sign, login,
        // live-end and download-refresh events only after this call.
        EventBus.getDefault().register(this);
        initViewModel();
        getGoodsId();
        getCourseInfo();
        initListener();
        obserableRemoteData();
        hasOb = true;
        // Calls FlutterApi's startMeiQia only when AppUtils.checkLogin() returns false.
        ivService.setOnClickListener(view -> {
            if(!AppUtils.checkLogin()){
                FlutterApi.INSTANCE.getApi().startMeiQia();
            }
        });

        // Pauses the player whenever the app-wide COURSE_PAUSE data emits; the observation is
        // bound to the fragment itself, not to its view lifecycle.
        LifecycleJvm.observe(this, MApp.vm.COURSE_PAUSE.getData(), b -> pauseVideo());

    }

    /**
     * 初始化ViewModel并设置courseId
     */
    private void initViewModel() {
        // Activity scope: the same instance is shared with other fragments of this activity, and
        // the player view receives it as well.
        viewModel = new ViewModelProvider(requireActivity()).get(VideoDetailViewModel.class);
        viewModel.setCourseId(courseId);
        viewModel.setCoursewareId(coursewareId);
        viewModel.currentVersion = version;
        aliVodPlayerView.setViewModel(viewModel);

        courseAskCountViewModel = new ViewModelProvider(this).get(CourseAskCountViewModel.class);
    }

    private void getGoodsId() {
        viewModel.getShareGoodsId();
    }

    private void getCourseInfo(){
        viewModel.getCourseInfo(false,false);
    }

    /**
     * Only for type-1 courses with a logged-in user; the reply arrives through
     * getCourseVersionsLiveData.
     */
    private void getCourseVersion() {
        if (viewModel.courseInfoBean.getType() == 1 && AppUtils.isLogin()) {
            viewModel.getCoursesVersions();
        }
    }

    /**
     * Picks the header by course type. Type 1 shows the player, type 2 shows the toolbar, title
     * and cover image, and type 3 shows the live panel; any other type leaves visibility as it
     * was. Types 1 and 3 also set the info view's top margin to zero, while type 2 keeps its
     * margin.
     */
    private void judgeCourseType(CourseInfoBean courseInfoBean) {
        switch (courseInfoBean.getType()) {
            case 1:
                rlLiveStart.setVisibility(View.GONE);
                aliVodPlayerView.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.GONE);
                title_tv.setVisibility(View.GONE);
                ivPic.setVisibility(View.GONE);
                CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) vcvInfo.getLayoutParams();
                params.topMargin = 0;
                vcvInfo.setLayoutParams(params);
                break;
            case 2:
                rlLiveStart.setVisibility(View.GONE);
                aliVodPlayerView.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                title_tv.setVisibility(View.VISIBLE);
                ivPic.setVisibility(View.VISIBLE);
                GlideUtils.loadImageCrop(getContext(),courseInfoBean.getCoverUrl(),ivPic);
                break;
            case 3:
                rlLiveStart.setVisibility(View.VISIBLE);
                aliVodPlayerView.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                title_tv.setVisibility(View.GONE);
                ivPic.setVisibility(View.GONE);
                CollapsingToolbarLayout.LayoutParams params2 = (CollapsingToolbarLayout.LayoutParams) vcvInfo.getLayoutParams();
                params2.topMargin = 0;
                vcvInfo.setLayoutParams(params2);
                if(TextUtils.isEmpty(courseInfoBean.getLiveImageUrl())){
                    GlideUtils.loadImageView(getContext(),courseInfoBean.getCoverUrl(),ivLiveTitle);
                }else {
                    GlideUtils.loadImageViewCache(getContext(),courseInfoBean.getLiveImageUrl(),ivLiveTitle,courseInfoBean.getCoverUrl());
                }
                // Live states 0, 1 and 5 each set the status text and whether the start button,
                // start time and end note are visible; any other state leaves the panel as earlier
                // calls left it.
                switch (courseInfoBean.getLiveState()) {
                    case 0:
                        tvLiveStartLearn.setVisibility(View.GONE);
                        live_state.setText("直播未开始");
                        tvLiveTitle.setText(courseInfoBean.getLiveCoursewareName());
                        tvLiveEndDesp.setVisibility(View.GONE);
                        // The start time is treated as seconds and multiplied by 1000L in long
                        // arithmetic to give milliseconds. When it is 0 or less, the start-time
                        // line keeps its previous visibility.
                        if(courseInfoBean.getLiveStartTime()>0){
                            tvStartTime.setVisibility(View.VISIBLE);
                            tvStartTime.setText("直播时间:  "+TimeUtil.get().format(courseInfoBean.getLiveStartTime()*1000L,"yyyy-MM-dd HH:mm"));
                        }
                        break;
                    case 1:
                        tvLiveStartLearn.setVisibility(View.VISIBLE);
                        live_state.setText("正在直播");
                        tvLiveTitle.setText(courseInfoBean.getLiveCoursewareName());
                        tvLiveEndDesp.setVisibility(View.GONE);
                        tvStartTime.setVisibility(View.GONE);
                        break;
                    case 5:
                        tvLiveStartLearn.setVisibility(View.GONE);
                        tvLiveEndDesp.setVisibility(View.VISIBLE);
                        tvStartTime.setVisibility(View.GONE);
                        // State 5 hides the live title, and no other branch makes it visible
                        // again.
                        tvLiveTitle.setVisibility(View.GONE);
                        live_state.setText("直播已完结");
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the pager on each course-info emission. It clears the page list, creates the
     * catalogue page and, by type and build, the intro, notes and questions pages, then sets a new
     * adapter whose titles are paired with the pages by index. It also wires the note button and
     * finally asks for course versions.
     */
    private void initFragment(CourseInfoBean courseInfoBean) {
        if(fragments==null){
            fragments = new ArrayList<>();
        }else {
            fragments.clear();
        }
        // Gives the intro page placeholder text when the server sent no detail.
        if(TextUtils.isEmpty(viewModel.courseInfoBean.getCourseDetail())){
            viewModel.courseInfoBean.setCourseDetail("暂无介绍");
        }
        if(AppConfig.isHJJY()){
            mCustomNoteFragment = VideoCustomNoteFragment.newInstance();
            mCustomNoteFragment.setCourseInfoBean(viewModel.courseInfoBean.getCourseId(),viewModel.courseInfoBean.getType());
            // The notes page asks for the current position in milliseconds as a string, so 65
            // seconds is returned as "65000".
            mCustomNoteFragment.setOnGetCurrentTimeListener(new OnGetCurrentTimeListener() {
                @Override
                public String getCurrentTime() {
                    return videoCurrentTime*1000+"";
                }
            });
        }

        mTreeListFragment = TreeListNewFragment.newInstance();
        // Selecting another node in the catalogue first saves the current video's progress through
        // saveProgressVideo.
        mTreeListFragment.setCallBack(new TreeListNewFragment.CallBack() {
            @Override
            public void saveProgressVideoWhenCheckNode() {
                saveProgressVideo();
            }
        });
        // Type-1 page order: outside HJJY with a url it is intro then catalogue, outside HJJY
        // without a url it is the catalogue alone, and in HJJY builds it is catalogue, notes,
        // questions.
        if(courseInfoBean.getType() == 1){
            if(!AppConfig.isHJJY() && !TextUtils.isEmpty(url)){
                mShopDetailWVFragment = ShopDetailWVFragment.newInstance(url);
                fragments.add(mShopDetailWVFragment);
            }
            fragments.add(mTreeListFragment);
            if(AppConfig.isHJJY()){
                courseAskFragment = CourseAskListFragment.newInstance(courseId, courseInfoBean.getVersion());
                fragments.add(mCustomNoteFragment);
                fragments.add(courseAskFragment);
            }
        }else {
            if(TextUtils.isEmpty(viewModel.courseInfoBean.getCourseDetail())){
                viewModel.courseInfoBean.setCourseDetail("暂无介绍");
            }
            // Non-type-1 order is intro, catalogue, then notes in HJJY builds; the intro shows
            // htmlStr when one was passed, else the course detail text.
            mShopDetailWVFragment = ShopDetailWVFragment.newInstance(TextUtils.isEmpty(htmlStr)? viewModel.courseInfoBean.getCourseDetail() : htmlStr);
            fragments.add(mShopDetailWVFragment);
            fragments.add(mTreeListFragment);
            if(AppConfig.isHJJY()){
                fragments.add(mCustomNoteFragment);
            }
        }
        // Keeps up to two pages on each side of the current page attached.
        vpVideo.setOffscreenPageLimit(2);

        // The titles must be added under the same conditions and in the same order as the pages
        // above, because the adapter pairs them by index.
        if(courseInfoBean.getType() == 1) {
            List<String> data = new ArrayList<>();
            if(!AppConfig.isHJJY() && !TextUtils.isEmpty(url)){
                data.add("课程介绍");
            }
            data.add("课程目录");
            if(AppConfig.isHJJY()){
                data.add("课程笔记");
                data.add("课程提问");
            }

            vpVideo.setAdapter(new BaseViewPagerAdapter(getChildFragmentManager(), 1, data,fragments));
            svSwitch.setupWithViewPager(vpVideo);
            // Each case opens on the catalogue: it is index 0 in HJJY builds and when there is no
            // url, and index 1 when the intro page comes first.
            if(AppConfig.isHJJY()){
                vpVideo.setCurrentItem(0);
            }else {
                if(!TextUtils.isEmpty(url)){
                    vpVideo.setCurrentItem(1);
                }else {
                    vpVideo.setCurrentItem(0);
                }
            }
            // The question count feeds the badge observer, which targets tab 2.
            courseAskCountViewModel.getCount(courseInfoBean.getCourseId(), courseInfoBean.getVersion());
        }else {
            List<String> data = new ArrayList<>();
            data.add("课程介绍");
            data.add("课程目录");
            data.add("课程笔记");
            vpVideo.setAdapter(new BaseViewPagerAdapter(getChildFragmentManager(), 1, data,fragments));
            svSwitch.setupWithViewPager(vpVideo);
            // Index 1 is the catalogue in the non-type-1 order.
            vpVideo.setCurrentItem(1);
        }


        // Default note-button action: after the purchase check, ask for the user's note count; the
        // getNoteCount observer then opens the new-note dialog.
        ivNoteEdit.setImageResource(R.drawable.note_edit);
        ivNoteEdit.setOnClickListener(view -> {
            if (showNeedBuy()) {
                return;
            }
            viewModel.getCourseNoteCountUser();
        });

        if(courseInfoBean.getType() == 1) {
            vpVideo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Position 2 exists only in HJJY type-1 pagers, where it is the questions
                    // page. There the button becomes an ask button that posts the current second,
                    // course version and current courseware, and the tab's badge is removed.
                    if (position ==2) {
                        ivNoteEdit.setImageResource(R.drawable.course_ask);
                        ivNoteEdit.setOnClickListener(view -> {
                            if (showNeedBuy()) {
                                return;
                            }
                            ///跳转发布提问
                            AskBean bean = new AskBean();
                            bean.setCourseId(courseId);
                            bean.setProgress(videoCurrentTime);
                            bean.setVersion(courseInfoBean.getVersion());
                            bean.setCoursewareId(VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId());
                            ARouterUtils.gotoCourseAskPostActivity(bean);
                        });
                        // getTabAt(2) is present here because position 2 has just been selected.
                        svSwitch.getTabAt(2).removeBadge();
                    } else {
                        // Any other page restores the note icon and note action, undoing the ask
                        // button.
                        ivNoteEdit.setImageResource(R.drawable.note_edit);
                        ivNoteEdit.setOnClickListener(view -> {
                            if (showNeedBuy()) {
                                return;
                            }
                            viewModel.getCourseNoteCountUser();
                        });

                    }
                }
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }else {
            ivNoteEdit.setImageResource(R.drawable.note_edit);
            ivNoteEdit.setOnClickListener(view -> {
                if (showNeedBuy()) {
                    return;
                }
                viewModel.getCourseNoteCountUser();
            });
        }
        // Runs after the pager is built, so the versions observer finds mTreeListFragment set.
        getCourseVersion();
    }


    /*是否需要购买*/
    //过期或者没有购买提示购买
    private boolean showNeedBuy() {
        if (ClickUtils.isFastClick()) {
            //防止点击笔记时跳到课程购买页
            return true;
        }
        if (viewModel.courseInfoBean.getIsOpenCourse() != 1) {
            //未购买课程弹出对话框
            new ConfirmDialog(getActivity())
                    .setTitle("温馨提示")
                    .setContent("你还未购买该课程,您可以")
                    .setBtLeft("继续逛逛")
                    .setBtRight("立即购买")
                    .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // Buy path: stop if checkLogin returns true; otherwise a type-1 course
                            // finishes the activity, an empty goodsId shows a toast, and any other
                            // case opens the goods detail page for viewModel.goodsId.
                            if (AppUtils.checkLogin()) {
                                return;
                            }
                            if(viewModel.courseInfoBean!=null && viewModel.courseInfoBean.getType() == 1){
                                requireActivity().finish();
                            }else if(viewModel.courseInfoBean!=null &&StringUtil.isEmpty(viewModel.goodsId)){
                                ToastUtils.show("该课程不是商品不能购买");
                            }else {
                                ARouterUtils.gotoClassShopDetailActivity(viewModel.goodsId);
                            }
                        }

                        @Override
                        public void onCancelClick() {
                            // Declining opens the main screen instead of only closing the dialog.
                            ARouterUtils.gotoMainActivity();
                        }
                    }).show();
            return true;
        } else {
            return false;
        }
    }
    /**
     * Does nothing while anim is null, that is, before loading state 1 has been observed.
     */
    private void StopLoading(){
        if (anim != null) {
            anim.stop();
        }
    }

    /**
     * Registers every view-model observer against the view lifecycle owner. Because hasOb is set
     * right after initData's call and never reset, the body runs at most once per fragment
     * instance.
     */
    private void obserableRemoteData() {
        if(hasOb)
            return;
        // A successful tree creation moves the loading state to 2, which hides the overlay in the
        // observer below.
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getCreateTreeSucceed(), b -> {
            if (b) {
                viewModel.changeLogingState1(2);
            }
        });
        LifecycleJvm.observe(getViewLifecycleOwner(),viewModel.getRecreateTreeSucceed(),b-> b.booleanValue());
        // Loading state 1 shows the overlay and starts the animation, 4 shows the error panel with
        // viewModel.errorReason when it is set, and 2 or any other value hides the overlay.
        // Tapping the error panel goes back to state 1 and refetches course info.
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getLoadingState1(), state -> {
            switch (state) {
                case 4:
                    loadingStatusBg.setVisibility(View.VISIBLE);
                    loadErrorView.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(viewModel.errorReason)){
                        errorTextView.setText(viewModel.errorReason);
                    }
                    loadingView.setVisibility(View.GONE);
                    StopLoading();
                    break;
                case 1:
                    loadingStatusBg.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.VISIBLE);
                    loadErrorView.setVisibility(View.GONE);
                    // Assumes the loading image's background is an AnimationDrawable; a null
                    // background leaves anim null.
                    anim = (AnimationDrawable) loadImage.getBackground();
                    if(anim != null){
                        anim.start();
                    }
                    break;
                case 2:
                    loadingStatusBg.setVisibility(View.GONE);
                    StopLoading();
                    break;
                default:
                    loadingStatusBg.setVisibility(View.GONE);
                    StopLoading();
                    break;
            }
        });
        // Main reaction to course info: choose the header, refetch the goods id, fill in the
        // titles and info view, pick one of four paths, and finally rebuild the pager.
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getCourseInfoBean(), courseInfoBean -> {
            if(!AppConfig.isHJJY()){
                courseInfoBean.setCourseName(courseName);
            }
            aliVodPlayerView.enableFooterBtnFullScreen();
            GeTuiEventManager.gsManagerEnentAttribute("查看课程详情","课程名称",courseInfoBean.getCourseName());
            judgeCourseType(courseInfoBean);
            getGoodsId();
            // studyFree is only hidden here; it is shown again only from the open-course dialog's
            // cancel action.
            if(courseInfoBean.getIsOpenCourse() == 1){
                studyFree.setVisibility(View.GONE);
            }
            titleView.setTitleName(courseInfoBean.getCourseName());
            vcvInfo.setContent(courseInfoBean);
            // Path choice: isOpen 1 with isOpenCourse 0 shows the open-course dialog; otherwise
            // type 1 goes to initVideo; a type-3 course that is not opened does nothing; every
            // other case asks for the agreement.
            if(courseInfoBean.getIsOpen() == 1 && courseInfoBean.getIsOpenCourse() == 0){
                showOpenCourseDialog(false, null);
            }else if(viewModel.courseInfoBean!=null && courseInfoBean.getType() == 1){
                initVideo();
            }else if(viewModel.courseInfoBean!=null && (courseInfoBean.getType() == 3 && courseInfoBean.getIsOpenCourse() != 1)){
            }else {
                viewModel.getAgreementByCourseId();
            }
            initFragment(courseInfoBean);
        });

        // After a login refetch, only the info view, the notes page and the goods id are
        // refreshed; the header and pager are not rebuilt, and any open-course dialog is
        // dismissed.
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getCourseInfoBeanAfterLogin(), courseInfoBean -> {
            vcvInfo.setContent(courseInfoBean);
            //笔记
            if(mCustomNoteFragment!=null){
                mCustomNoteFragment.refreshAfterLogin();
            }
            getGoodsId();
            if(openOpenCourseDialog!=null) {
                openOpenCourseDialog.dismiss();
            }
        });
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getCourseInfoBeanAfterAgree(), courseInfoBean -> {
            vcvInfo.setContent(courseInfoBean);
        });
        // A null goods summary hides every share entry: the live share icon, toolbar menu group 0,
        // the title-bar icon and the share buttons on both player control bars. A non-null value
        // changes nothing.
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getGoodSimpleInfoId(), goodSimpleInfo -> {
           if(goodSimpleInfo == null){
               ivShareLive.setVisibility(View.GONE);
                toolbar.getMenu().setGroupVisible(0, false);
               titleView.setTitleRightIconShow(false);
               if(aliVodPlayerView != null && aliVodPlayerView.fullScreenControlView != null
                       && aliVodPlayerView.miniScreenControlView != null){
                   aliVodPlayerView.fullScreenControlView.hideShare();
                   aliVodPlayerView.miniScreenControlView.hideShare();
               }
           }
        });
        // Share info starts a thumbnail download, after which getBitmap shares with way 0.
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getGoodsShareBean(), goodsShareBean -> {
            if(goodsShareBean!=null){
                getBitmap(0,goodsShareBean);
            }
        });
        // needAgreement 1 opens the agreement page, and its signing result comes back as a String
        // event to handleSignState. 0 goes on to playback for type 1, or to the replay jump for a
        // type-3 course whose live state is not 1 when no live_end has been seen. A null bean or
        // any other value finishes the activity.
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getAgreementBeanLiveData(), agreementBean -> {
            if (agreementBean != null && agreementBean.getNeedAgreement() == 1) {
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.setRichText(true);
                AgreementBean.Agreement agreement = agreementBean.getAgreement();
                webViewBean.setTitle(agreement.getAgreementName());
                // The agreement is tagged with this course's id and name and sign type 1 before
                // the web page receives it.
                agreement.setCourseId(viewModel.courseInfoBean.getCourseId());
                agreement.setSignType(1);
                agreement.setCoursename(viewModel.courseInfoBean.getCourseName());
                webViewBean.setAgreement(agreement);
                ARouterUtils.gotoWebViewActivity(webViewBean);
            } else if (agreementBean != null && agreementBean.getNeedAgreement() == 0) {
                 if(viewModel.courseInfoBean!= null && viewModel.courseInfoBean.getType() == 1){
                    PlayVideo();
                    return;
                }
                else if (viewModel.courseInfoBean != null
                        && viewModel.courseInfoBean.getType() == 3
                        && (viewModel.courseInfoBean.getLiveState() != 1) && !returnFromLiveEnd){
                    // The replay jump waits the same way playback does: if update content is
                    // incomplete or the update pop-up is still pending, the task stays in nextTask
                    // for the liveCourseUpdate observer to run.
                    nextTask = new CourseUpdateTask() {
                        @Override
                        public void doTask() {
                            findLastRePlayWatelist();
                        }
                    };
                    if(viewModel.getCourseUpdateContentComplete==false || viewModel.needShowCourseUpdatePop==true) {
                        return;
                    }else {
                        if(nextTask!=null){
                            nextTask.doTask();
                            nextTask=null;
                        }
                    }
                }
            } else {
                requireActivity().finish();
            }
        });

        // Uses the emitted value n to number the new note as coursewareName_(n+1), so n = 2 on
        // "Lesson A" gives "Lesson A_3". Types 1 and 3 read the courseware name from the video
        // player's tag bean; other types read it from the audio player's.
        LifecycleJvm.observe(getViewLifecycleOwner(), viewModel.getNoteCount(), position -> {
            TagVideoProgressBean tagVideoProgressBean;
            if(viewModel.courseInfoBean!=null && (viewModel.courseInfoBean.getType() == 1
                || viewModel.courseInfoBean.getType() == 3)){
                tagVideoProgressBean = VideoPlayerUtils.getInstance().getTagVideoProgressBean();
            }else {
                tagVideoProgressBean = AudioPlayerUtils.getInstance().getVideoTagProgressBean();
            }
            CustomNoteBean bean = new CustomNoteBean();
            bean.setTitle(tagVideoProgressBean.getCoursewareName()+"_"+(position+1));

            // Full screen uses the landscape dialog with its own listener. Portrait uses
            // MyNoteDialog with this fragment as listener, so its save arrives in onSureClick.
            // Both save at videoCurrentTime.
            if(aliVodPlayerView.isFullScreen){
                MyNoteHorizontalScreenDialog mMyNoteDialog = new MyNoteHorizontalScreenDialog(getActivity());
                mMyNoteDialog.setOnMyNoteClickListener(new MyNoteHorizontalScreenDialog.OnMyNoteClickListener() {
                    @Override
                    public void onSureClick(String title, String content) {
                        viewModel.saveSelfNoteCategory(title,content,videoCurrentTime);
                        GeTuiEventManager.gsManagerEnentAttribute("课程详情-笔记","课程名称",viewModel.courseInfoBean.getCourseName());
                    }

                    @Override
                    public void onCancelClick() {
                        mMyNoteDialog.dismiss();
                    }
                });
                mMyNoteDialog.setTitle("新建课程笔记");
                mMyNoteDialog.setCustomNoteBean(bean);
                mMyNoteDialog.show();

            }else {
                MyNoteDialog mMyNoteDialog = new MyNoteDialog(getActivity(),this);
                mMyNoteDialog.setOnMyNoteClickListener(this);
                mMyNoteDialog.setTitle("新建课程笔记");
                mMyNoteDialog.setCustomNoteBean(bean);
                mMyNoteDialog.show();
            }
        });

        // Only a list with more than one version shows the version switcher in the catalogue,
        // marked with the current version; nothing happens before the catalogue page exists.
        LifecycleJvm.observe(getViewLifecycleOwner(),viewModel.getCourseVersionsLiveData(), courseVersionsBeanList -> {
            if(mTreeListFragment!=null){
                if(courseVersionsBeanList.size()>1) {
                    mTreeListFragment.showNewVersionLayout(courseVersionsBeanList, viewModel.courseInfoBean.getVersion());
                }
            }
        });

        // On a version mismatch, playback pauses and a dialog that cannot be dismissed asks
        // whether to switch. Switching saves currentVersion through courseVersionsSave, and both
        // choices then reset currentVersion to -1.
        LifecycleJvm.observe(getViewLifecycleOwner(),viewModel.getNeedCheckVersion(),bl->{
            if(bl){
                pauseVideo();
                ConfirmDialog confirmDialog = new ConfirmDialog(requireActivity()
                );
                confirmDialog.setCancelable(false);
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setTitle("课程版本提示")
                        .setContent(" 学习记录课程版本和当前学习课程版本不一致，是否切换到该学习记录课程版本进行学习？")
                        .setBtLeft("不切换")
                        .setBtRight("切换")
                        .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                            @Override
                            public void onConfirmClick() {
                                viewModel.courseVersionsSave(viewModel.currentVersion);
                                viewModel.currentVersion = -1;
                            }

                            @Override
                            public void onCancelClick() {
                                viewModel.currentVersion = -1;
                            }
                        }).show();
            }
        });

        // This is where a deferred nextTask normally runs. If the fragment is not visible, has no
        // context, or receives no logs, the task runs at once. Otherwise the update pop-up is
        // shown and the task runs only after the user confirms, which also clears
        // needShowCourseUpdatePop.
        LifecycleJvm.observe(getViewLifecycleOwner(),viewModel.liveCourseUpdate, courseUpdateLogs -> {
            Context context = getContext();
            if(!isVisible() || context==null || courseUpdateLogs ==null || courseUpdateLogs.size()<=0){
                if(nextTask!=null){
                    nextTask.doTask();
                    nextTask=null;
                }
                return;
            }
            CourseUpdatePopJvm.show(context, courseUpdateLogs, dontShow -> {
                // Confirms the first log's version, sending 0 when that version is null, together
                // with the user's don't-show choice.
                Integer courseVersion = courseUpdateLogs.get(0).getVersion();
                if(courseVersion== null){
                    courseVersion = 0;
                }
                viewModel.userConfirmCourseUpdateVersion(courseVersion,dontShow);
                if(nextTask!=null){
                    nextTask.doTask();
                    nextTask=null;
                }
                viewModel.needShowCourseUpdatePop = false;
            });
        });

        // After the course is opened: when isClickDown is set, the download dialog opens.
        // Otherwise type 2 shows a toast, type 3 in live state 1 shows a toast and stops, and
        // every other case continues to the agreement request.
        LifecycleJvm.observe(getViewLifecycleOwner(),viewModel.getCourseInfoBeanAfterOpenOpenCourseMutableLiveData(),(CourseInfoBean courseInfoBean) -> {
            aliVodPlayerView.enableFooterBtnFullScreen();
            studyFree.setVisibility(View.GONE);
            if(courseInfoBean.isClickDown){
                ToastUtils.show("课程已开通");
                VideoDownDialogFragment.newInstance(viewModel.courseInfoBean).show(getChildFragmentManager(),"");
            }else {
                if(courseInfoBean!=null && courseInfoBean.getType() == 2){
                    ToastUtils.show("课程已开通");
                }
                if(courseInfoBean!=null &&( courseInfoBean.getType() == 3 && courseInfoBean.getLiveState() == 1)){
                    ToastUtils.show("课程已开通");
                    return;
                }
                viewModel.getAgreementByCourseId();
            }
        });

        // Each saved progress is stored in the VideoPlayerUtils map under its courseware id, and
        // then the catalogue updates that item's percentage; nothing is stored while the catalogue
        // page does not exist.
        LifecycleJvm.observe(getViewLifecycleOwner(),viewModel.getSavProgressSucceed(), watchProgress -> {
            if(mTreeListFragment!=null){
                VideoPlayerUtils.getInstance().setProgressesMap(watchProgress.getCoursewareId(),watchProgress);
                mTreeListFragment.refreshProgressPercent(watchProgress);
            }
        });

        // A count of 0 changes nothing, so a badge already shown stays until onPageSelected
        // removes it on reaching tab 2.
        LifecycleJvm.observe(getViewLifecycleOwner(),courseAskCountViewModel.getAskCount(),askCount ->{
                if(askCount >=1 && svSwitch.getTabAt(2)!=null){
                    // The badge is placed on tab 2, the questions tab, and only when that tab
                    // exists and there is at least one question.
                    BadgeDrawable badge = svSwitch.getTabAt(2).getOrCreateBadge();
                    badge.setBackgroundColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
                    badge.setVisible(true);
                    badge.setNumber(askCount);
                }
        });
    }


    /**
     * Created once and reused, and dismissed by the after-login observer; its listener is replaced
     * on every show so the latest isDown and coursewareId are used.
     */
    private ConfirmDialog openOpenCourseDialog;
    /**
     * Confirm opens the course through the view model with the given flags. Cancel makes studyFree
     * selected and visible, whose own click calls openOpenCourse(false, null), and enables the
     * full-screen button.
     */
    public void showOpenCourseDialog(boolean isDown,String coursewareId) {
        if (openOpenCourseDialog == null) {
            openOpenCourseDialog = new ConfirmDialog(requireActivity());
            openOpenCourseDialog.setTitle("温馨提示");
            openOpenCourseDialog.setBtLeft("不用了");
            openOpenCourseDialog.setBtRight("好的");
            openOpenCourseDialog.setContent("您可以添加到学习清单，方便以后查看！");
            openOpenCourseDialog.setCancelable(false);
            openOpenCourseDialog.setCanceledOnTouchOutside(false);
        }
        openOpenCourseDialog.setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
            @Override
            public void onConfirmClick() {
                viewModel.openOpenCourse(isDown,coursewareId);
            }

            @Override
            public void onCancelClick() {
                studyFree.setSelected(true);
                studyFree.setVisibility(View.VISIBLE);
                aliVodPlayerView.enableFooterBtnFullScreen();
            }
        });
        openOpenCourseDialog.show();
    }


    /**
     * Stores the course info and the whole node list in LivePlayerUtils, then searches
     * viewModel.clickNode for a leaf with status 3 whose play id equals coursewareId when one was
     * passed, or the course's last-studied courseware id otherwise. The first match is cast to
     * WatListInfo and handed over before the replay screen opens; without a match nothing opens. A
     * null node list returns before any of this.
     */
    private void findLastRePlayWatelist() {
        if(viewModel.clickNode == null){
            return;
        }
        LivePlayerUtils.getInstance().setCourseInfoBean(viewModel.courseInfoBean);
        LivePlayerUtils.getInstance().setWatListInfoList(viewModel.clickNode);
        if(!TextUtils.isEmpty(coursewareId)){
            for (int i = 0; i < viewModel.clickNode.size(); i++) {
                if(viewModel.clickNode.get(i).isLeaf() && viewModel.clickNode.get(i).getPlayId().equals(coursewareId) && viewModel.clickNode.get(i).status() == 3){
                    LivePlayerUtils.getInstance().setWatListInfo((WatListInfo) viewModel.clickNode.get(i));
                    ARouterUtils.gotoLiveRePlayActivity(null,null);
                    break;
                }
            }
        }else {
            for (int i = 0; i < viewModel.clickNode.size(); i++) {
                if(viewModel.clickNode.get(i).isLeaf() && viewModel.clickNode.get(i).getPlayId().equals(viewModel.courseInfoBean.getCourseStudyLastWareId()) && viewModel.clickNode.get(i).status() == 3){
                    LivePlayerUtils.getInstance().setWatListInfo((WatListInfo) viewModel.clickNode.get(i));
                    ARouterUtils.gotoLiveRePlayActivity(null,null);
                    break;
                }
            }
        }
    }


    /**
     * Called by the COURSE_PAUSE observer and the version dialog; it does nothing before views are
     * bound.
     */
    public void pauseVideo(){
        if(aliVodPlayerView!=null){
            aliVodPlayerView.pause();
        }
    }


    /**
     * Wires every click listener and the player listener. It runs once from initData after the
     * view models exist, and the lambdas read viewModel when they are clicked.
     */
    private void initListener() {
        studyFree.setOnClickListener(view -> {
            viewModel.openOpenCourse(false, null);
        });
        //标题返回监听
        errorBack.setLeftClickListener(view -> finishActivity());
        errorBack.setTitleName("");

        //网络错误状态页，重新加载监听
        loadErrorView.setOnClickListener(view -> {
            viewModel.changeLogingState1(1);
            viewModel.getCourseInfo(false,false);
        });
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The collapsed title stays hidden while the remaining scroll range is at least
                // the toolbar height plus 21 dp, and appears for type 2 once less remains. With
                // range 600, toolbar 150 and 21 dp = 63 px at density 3, offset -380 leaves 220
                // (hidden) and offset -400 leaves 200, which is below 213 (shown).
                if (appbar.getTotalScrollRange() - Math.abs(verticalOffset) >= toolbar.getHeight() +DisplayUtil.dp2px(21)) {
                    title_tv.setVisibility(View.GONE);
                } else {
                    if(viewModel.courseInfoBean!= null && viewModel.courseInfoBean.getType() == 2){
                        title_tv.setVisibility(View.VISIBLE);
                        title_tv.setText(viewModel.courseInfoBean.getCourseName());
                    }
                }
            }
        });
        //标题返回监听
        toolbar.setNavigationOnClickListener(view -> finishActivity());
        toolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.toolbar_share) {
                toShare();
                return true;
            }
            return false;
        });

        // Title-bar back finishes the activity directly instead of going through getBack.
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        });

        titleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toShare();
            }
        });


        vcvInfo.setTvDownOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadFun();
            }
        });

        // The page URL is the agreement content followed by
        // ?coursename=<name>&point=front&id=<agreement id>, built with String.format; without an
        // agreement a toast is shown instead.
        vcvInfo.setTvAgreeOnClickListener(view -> {
            if(viewModel.courseInfoBean!=null && viewModel.courseInfoBean.getUserAgreement()!=null){
                WebViewBean webViewBean = new WebViewBean();
                CourseInfoBean.UserAgreement userAgreement = viewModel.courseInfoBean.getUserAgreement();
                webViewBean.setTitle(userAgreement.getAgreementName());
                webViewBean.setType(5);
                String param = String.format("?coursename=%1$s&point=front&id=%2$s",viewModel.courseInfoBean.getCourseName(),userAgreement.getId());
                webViewBean.setUrl(userAgreement.getAgreementContent()+param);
                webViewBean.setUserAgreement(userAgreement);
                ARouterUtils.gotoWebViewActivity(webViewBean);
            }else {
                ToastUtils.show("暂无协议!");
            }
        });

        aliVodPlayerView.addAliVodPlayerViewListener(new AliVodDefaultPlayerViewListener() {

            // State 3 runs the one-time resume seek, then the cached-download check and the
            // questions-page notice. States 4 and 5 restart heartTimer and save progress unless
            // NO_TWO_SAVE blocks it. Other states only reach the base class.
            @Override
            public void onAliVodPlayerStateChangedListener(int playerState) {
                Log.d("111","onAliVodPlayerStateChangedListener: checkCourseOverDue");
                super.onAliVodPlayerStateChangedListener(playerState);
                if (playerState == 3 && isFirst) {
                    isFirst = false;
                    //第一次加载直接跳转上次播放位置
                    if(aliVodPlayerView!=null) {
                        int currentTime = VideoPlayerUtils.getInstance().getVideoProgressBean().getCurrentProgress();
                        // initTime wins when it is above 0 and more than 10 away from the
                        // duration; it also restores the speed index. Otherwise stored progress is
                        // used if it is more than 10 from the duration. With duration 600 and
                        // initTime 590 the difference is exactly 10, so stored progress 120 is
                        // used and the seek is to 120 × 1000.
                        if(initTime>0 && Math.abs(VideoPlayerUtils.getInstance().getVideoProgressBean().getDuration() - initTime)>10){
                            aliVodPlayerView.onControlSpeed(EAliVodSpeed.getIndex(SmallVideoPlayerUtil.getInstance().getSpeedIndex()));
                            aliVodPlayerView.onControlSeekTo(initTime*1000L);
                        }else if(Math.abs(VideoPlayerUtils.getInstance().getVideoProgressBean().getDuration() - currentTime)>10) {
                            //如果不是播放完成的节点就切换到上次播放进度
                            aliVodPlayerView.onControlSeekTo(currentTime*1000L);
                        }
                    }
                }
                switch (playerState){
                    case 3:
                        // checkCourseOverDue runs only when the current video info carries a new
                        // download resource, and both of its dialog choices clear that resource.
                        if(aliVodPlayerView!=null && aliVodPlayerView.getAliVodVideoInfo()!=null && aliVodPlayerView.getAliVodVideoInfo().getNewAliVodDownloadResource()!=null){
                            checkCourseOverDue();
                        }

                        // Notifies the questions page, which exists only in HJJY type-1 pagers.
                        if(courseAskFragment!=null){
                            courseAskFragment.seeNow();
                        }
                        break;
                    case 4:
                    case 5:
                        // heartTimer restarts on each of these states, and its tick sets
                        // NO_TWO_SAVE back to 0; until then further state-4 or state-5 callbacks
                        // do not save.
                        heartTimer.start();
                        //短时间内只保存一次进度
                        if(NO_TWO_SAVE == 0){
                            saveProgressVideo();
                        }
                        NO_TWO_SAVE = 1;
                        break;
                }

            }

            @Override
            public void onControlFullScreen() {
                super.onControlFullScreen();
            }

            @Override
            public void onMiniControlBack() {
                // Mini-bar back goes through getBack, so leaving full screen and the
                // background-play choices apply.
                super.onMiniControlBack();
                getBack();
            }

            @Override
            public void onClickBuyCourse() {
                super.onClickBuyCourse();
                // HJJY builds open the goods detail page for goodsId; other builds call
                // FlutterApi's startMeiQia.
                if(AppConfig.isHJJY()){
                    ARouterUtils.gotoClassShopDetailActivity(viewModel.goodsId);
                }else {
                    FlutterApi.INSTANCE.getApi().startMeiQia();
                }
            }

            @Override
            public void onControlDownload(View view) {
                super.onControlDownload(view);
            }
            @Override
            public void onAliVodPlayerPlayEnd() {
                // At the end: save progress, advance the singleton to the next courseware, then
                // call showCourseStatusViewListener(1) if the course is not opened and the new
                // item is not a trial, or play the new item with false as the second argument.
                super.onAliVodPlayerPlayEnd();
                saveProgressVideo();
                if (VideoPlayerUtils.getInstance().getVideoProgressBean() != null) {
                    VideoPlayerUtils.getInstance().playNextVideo(VideoPlayerUtils.getInstance()
                            .getVideoProgressBean().getCoursewareId(), true);
                    if(viewModel.courseInfoBean != null && viewModel.courseInfoBean.getIsOpenCourse() == 0
                            && VideoPlayerUtils.getInstance().getVideoProgressBean().getTryListen() == 0){
                        aliVodPlayerView.showCourseStatusViewListener(1);
                    }else {
                        aliVodPlayerView.play(VideoPlayerUtils.getInstance().getVideoProgressBean(), false);
                    }
                }
            }

            @Override
            public void onMiniControlShare() {
                super.onMiniControlShare();
                toShare();
            }

            @Override
            public void onFullScreenControlShareWechatFriend() {
                super.onFullScreenControlShareWechatFriend();
                // Both full-screen share callbacks call fullScreen() and request share info; the
                // getGoodsShareBean observer finishes the share. The second variant also pauses
                // the player.
                aliVodPlayerView.fullScreen();
                viewModel.getGoodsShareInfo();
            }

            @Override
            public void onAliVodPlayerVideoChangeListener(long duration, MediaInfo mediaInfo) {
                super.onAliVodPlayerVideoChangeListener(duration, mediaInfo);
            }

            @Override
            public void onFullScreenControlShareWechatSpace() {
                super.onFullScreenControlShareWechatSpace();
                aliVodPlayerView.fullScreen();
                viewModel.getGoodsShareInfo();
                aliVodPlayerView.pause();
            }

            @Override
            public void onAliVodPlayerInfoListener(InfoBean infoBean) {
                super.onAliVodPlayerInfoListener(infoBean);
                switch (infoBean.getCode()) {
                    case CurrentPosition:
                        // The position is in milliseconds; integer division keeps whole seconds,
                        // so 125,999 ms becomes 125, which is stored and passed to the view model.
                        long position = infoBean.getExtraValue();
                        videoCurrentTime = (int) (position / 1000);
                        viewModel.updateCurrentTime(videoCurrentTime);
                        List<Integer> barrageTimes = VideoPlayerUtils.getInstance().getVideoProgressBean().getJumpArrayTime();
                        if (AppUtils.isLogin()) {
                            if (barrageTimes != null) {
                                barrageTimes.size();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onControlPlayNext() {
                // Same sequence as the end of playback, but the locked case calls
                // showCourseStatusViewListener(0) and play gets true as its second argument.
                super.onControlPlayNext();
                saveProgressVideo();
                VideoPlayerUtils.getInstance().playNextVideo(VideoPlayerUtils.getInstance()
                        .getVideoProgressBean().getCoursewareId(), true);
                if(viewModel.courseInfoBean != null && viewModel.courseInfoBean.getIsOpenCourse() == 0
                        && VideoPlayerUtils.getInstance().getVideoProgressBean().getTryListen() == 0){
                    aliVodPlayerView.showCourseStatusViewListener(0);
                }else {
                    aliVodPlayerView.play(VideoPlayerUtils.getInstance().getVideoProgressBean(), true);
                }
            }
        });

    }

    /**
     * Applies the same test as the course-info observer: isOpen 1 with isOpenCourse 0 shows the
     * open-course dialog with isDown true; otherwise the download dialog opens and an event is
     * logged.
     */
    private void downloadFun() {
        if (viewModel.courseInfoBean.getIsOpen() == 1 && viewModel.courseInfoBean.getIsOpenCourse() == 0) {
            showOpenCourseDialog(true, null);
        } else {
            VideoDownDialogFragment.newInstance(viewModel.courseInfoBean).show(getChildFragmentManager(),"");
            GeTuiEventManager.gsManagerEnentAttribute("课程详情-下载","课程名称",viewModel.courseInfoBean.getCourseName());
        }
    }

    /**
     * Downloads the share image, sets it as the bean's thumbnail, posts the share to the UI thread
     * and reports success for courseId. A bean without an image shares nothing, and the callback
     * does nothing once the fragment has no activity.
     */
    private void getBitmap(final int shareWay, GoodsShareBean goodsShareBean) {
        if(TextUtils.isEmpty(goodsShareBean.getImage())){
            return;
        }
        BitmapUtils.returnBitMap(goodsShareBean.getImage(),bmp -> {
            if(getActivity()!=null){
                goodsShareBean.setThumb(bmp);
                getActivity().runOnUiThread(() -> ShareUtils.getInstance().shareGoods(goodsShareBean,shareWay));
                SingleHttp.getInstance().shareSuccess(courseId);
            }
        });
    }
    private void toShare() {
        // Both a sku id and course info are required; without either, no share dialog appears.
        if (TextUtils.isEmpty(viewModel.skuId))
            return;
        if(viewModel.courseInfoBean==null){
            return;
        }
        GoodsShareDialog mGoodsShareDialog = new GoodsShareDialog(getActivity(), viewModel.skuId);
        mGoodsShareDialog.show();
        GeTuiEventManager.gsManagerEnentAttribute("课程详情-分享","课程名称",viewModel.courseInfoBean.getCourseName());

    }

    /**
     * Customer-service button; initData sets its icon from MApp.flutterFloatServiceIcon and its
     * click action.
     */
    private ImageView ivService;

    /*
    * 保存视频进度
    * */
    public void saveProgressVideo() {
        // Saves only type-1 courses, or courses whose info is not yet loaded; types 2 and 3 return
        // after the version is stamped. A bean without a courseId, or a non-trial item of a course
        // that is not opened, is also skipped. The position sent is videoCurrentTime, the last
        // second the player reported.
        VideoProgressBean videoProgressBean = VideoPlayerUtils.getInstance().getVideoProgressBean();
        if(videoProgressBean==null || videoProgressBean.getCourseId()==null){
            return;
        }
        if (viewModel.courseInfoBean!=null) {
            // The version is written into the shared bean before the type check, so skipped types
            // still carry the current version.
            videoProgressBean.setVersion(viewModel.courseInfoBean.getVersion());
            if(viewModel.courseInfoBean.getType() == 3 || viewModel.courseInfoBean.getType() == 2){
                return;
            }
        }

        if (videoProgressBean.getTryListen() == 0) {
            if (videoProgressBean.getIsOpenCourse() == 0) {
                return;
            }
        }
        viewModel.saveProgress(videoCurrentTime,videoProgressBean);
    }

    private void finishActivity() {
        if(getActivity()!=null){
            getActivity().finish();
        }
    }

    /**
     * Creates the timer once but does not start it. Half a second after start, onFinish calls
     * showCourseStatusViewListener(1) again if the course's entry in AppUtils.getDoneFree is still
     * true, then cancels the timer.
     */
    private void checkTimer() {
        if(showTimer == null){
            showTimer = new CountDownTimer(500,500) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    if(AppUtils.getDoneFree(courseId).containsKey(courseId)){
                        if(AppUtils.getDoneFree(courseId).get(courseId)){
                            aliVodPlayerView.showCourseStatusViewListener(1);
                        }
                    }
                    showTimer.cancel();
                }
            };
        }
    }

    /**
     * Outside HJJY builds there are two early exits: a course that is not opened with a non-trial
     * current item calls showCourseStatusViewListener(0) after 50 ms, and a course marked true by
     * getDoneFree calls it with 1 and again through showTimer. Otherwise type id "3" fetches file
     * info, and any other type sets a fresh config, then plays when isOpenCourse is 0 or asks for
     * the agreement when it is not.
     */
    private void initVideo() {
        if(!AppConfig.isHJJY()){
            if(viewModel.courseInfoBean != null && viewModel.courseInfoBean.getIsOpenCourse() == 0
                    && VideoPlayerUtils.getInstance().getVideoProgressBean().getTryListen() == 0){
               aliVodPlayerView.postDelayed(() -> {
                    aliVodPlayerView.showCourseStatusViewListener(0);
                },50);
                return;
            }
            if(AppUtils.getDoneFree(courseId).containsKey(courseId)){
                if(AppUtils.getDoneFree(courseId).get(courseId)){
                    aliVodPlayerView.showCourseStatusViewListener(1);
                    checkTimer();
                    showTimer.start();
                    return;
                }
            }
        }
        videoProgressBean = VideoPlayerUtils.getInstance().getVideoProgressBean();
        if (TextUtils.equals(videoProgressBean.getTypeId(), "3") ) {
            viewModel.findFileInfo();
        }else{
            //设置播放器初始化的参数
            AliVodPlayerConfig mAliVodPlayerConfig = new AliVodPlayerConfig();
            aliVodPlayerView.setPlayerConfig(mAliVodPlayerConfig);
            if(viewModel.courseInfoBean.getIsOpenCourse() == 0){
                if(viewModel.courseInfoBean!= null && viewModel.courseInfoBean.getType() == 1){
                    PlayVideo();
                }
            }else {
                viewModel.getAgreementByCourseId();
            }
        }
    }

    /**
     * Reuses the player's existing config when there is one, else builds a new one with music mode
     * on for type id "2". The play call is wrapped in nextTask and runs now only when update
     * content is complete and no pop-up is pending; otherwise the liveCourseUpdate observer runs
     * it.
     */
    public void PlayVideo(){
        VideoProgressBean playerBean = VideoPlayerUtils.getInstance().getVideoProgressBean();
        AliVodPlayerConfig mAliVodPlayerConfig = null;
        if(aliVodPlayerView.getPlayerConfig()!=null){
            mAliVodPlayerConfig = aliVodPlayerView.getPlayerConfig();
        }else {
            mAliVodPlayerConfig = new AliVodPlayerConfig();
            if ("2".equals(playerBean.getTypeId())) {
                mAliVodPlayerConfig.setMusic(true);
            } else {
                mAliVodPlayerConfig.setMusic(false);
            }
        }
        if(aliVodPlayerView != null){
            //设置播放器初始化的参数
            aliVodPlayerView.setPlayerConfig(mAliVodPlayerConfig);
            nextTask = new CourseUpdateTask() {
                @Override
                public void doTask() {
                    aliVodPlayerView.play(VideoPlayerUtils.getInstance().getVideoProgressBean(), true);
                }
            };
            if(viewModel.getCourseUpdateContentComplete==false || viewModel.needShowCourseUpdatePop==true) {
                return;
            }else {
                if(nextTask!=null){
                    nextTask.doTask();
                    nextTask=null;
                }
            }
        }else{
            getActivity().finish();
        }
    }

    /**
     * Unlike PlayVideo, always builds a new config, swaps the live panel for the player, and plays
     * at once without checking course-update state.
     */
    public void PlayLiveVideo(){
        VideoProgressBean playerBean = VideoPlayerUtils.getInstance().getVideoProgressBean();
        AliVodPlayerConfig mAliVodPlayerConfig = new AliVodPlayerConfig();
        if ("2".equals(playerBean.getTypeId())) {
            mAliVodPlayerConfig.setMusic(true);
        } else {
            mAliVodPlayerConfig.setMusic(false);
        }
        if(aliVodPlayerView != null){
            aliVodPlayerView.setVisibility(View.VISIBLE);
            rlLiveStart.setVisibility(View.GONE);
            //设置播放器初始化的参数
            aliVodPlayerView.setPlayerConfig(mAliVodPlayerConfig);
            aliVodPlayerView.play(VideoPlayerUtils.getInstance().getVideoProgressBean(), true);

        }else{
            requireActivity().finish();
        }
    }


    /**
     * All three String subscribers receive every String event on the default bus and act only on
     * their own values. "success" plays type-1 courses and refetches course info with the second
     * flag true; "failed" finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSignState(String state) {
        if ("success".equals(state)) {//签订协议
            if(viewModel.courseInfoBean!= null && viewModel.courseInfoBean.getType() == 1){
                PlayVideo();
            }
            viewModel.getCourseInfo(false,true);
        }else if("failed".equals(state)){
            requireActivity().finish();
        }
    }

    //登录成功刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSucceedData loginSucceedData) {
        // Token logins are ignored; any other login shows the loading state, pauses playback and
        // refetches course info with the first flag true.
        if (loginSucceedData.isTokenLogin){
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("courseId", courseId);
        param.put("loginSign", AppUtils.isLogin() ? "1" : "0");
        viewModel.changeLogingState1(1);
        if(aliVodPlayerView!=null){
            aliVodPlayerView.pause();
        }
        viewModel.getCourseInfo(true,false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFreshLiveState(String msg) {
        // A live_end event sets returnFromLiveEnd and refetches course info after one second; the
        // flag stops the agreement observer from scheduling the replay jump.
        if("live_end".equals(msg)){
            returnFromLiveEnd = true;
            countDownTimer.start();
        }
    }


    /**
     * One-second delay before refetching course info; starting it again restarts the countdown,
     * and onDestroy cancels it.
     */
    CountDownTimer countDownTimer = new CountDownTimer(1000,1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            getCourseInfo();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        onResumeVideo();
    }

    /**
     * Resumes only type-1 courses, while onPause pauses every type.
     */
    public void onResumeVideo() {
        if(aliVodPlayerView != null){
            if(viewModel!=null && viewModel.courseInfoBean!=null && viewModel.courseInfoBean.getType() == 1){
                aliVodPlayerView.start();
            }
        }
    }

    @Override
    public void onSureClick(String note, String noteTag, String url, int urlId) {
        // Portrait note save: the two strings go to saveSelfNoteCategory with the current second,
        // and a logged event carries the course name.
        viewModel.saveSelfNoteCategory(note,noteTag,videoCurrentTime);
        GeTuiEventManager.gsManagerEnentAttribute("课程详情-笔记","课程名称",viewModel.courseInfoBean.getCourseName());
    }
    /*
   * 返回判断
   * */
    public void getBack() {
        // For type-1 courses: first leave full screen; else, if the background-play prompt is due,
        // ask and either start background play or finish; else start background play when it is
        // enabled and the player is playing; else finish. Other types just finish.
        Log.i("dbg22","getBack");
        if(aliVodPlayerView!=null && viewModel.courseInfoBean!= null && viewModel.courseInfoBean.getType() == 1){
            if(aliVodPlayerView.getIsFullScreen()){
                aliVodPlayerView.fullScreen();
            }else if(SmallVideoPlayerUtil.getIsOpenDialogBackGroundPlay()){
                new HintPlayDialog(requireActivity(), new HintPlayDialog.CallBack() {
                    @Override
                    public void open() {
                        SmallVideoPlayerUtil.setPlayResourceBackPlay(true);
                        openBgPlay();
                    }

                    @Override
                    public void notOpen() {
                        SmallVideoPlayerUtil.setPlayResourceBackPlay(false);
                        finishActivity();
                    }
                },R.style.dialog).show();
            }else if(SmallVideoPlayerUtil.getPlayResourceBackPlay() && aliVodPlayerView.isPlaying()){
                openBgPlay();
            }else {
                finishActivity();
            }
        } else {
            finishActivity();
        }

    }

    private void openBgPlay() {
        // Hands playback over to the small player by storing the current second, goods id and
        // speed index, then sends event code 17 and finishes. onDestroy skips onDestroyVideo while
        // background play is on.
        VideoPlayerUtils.getInstance().setSmallPlayerProgress(videoCurrentTime);
        VideoPlayerUtils.getInstance().getVideoProgressBean().setGoodsId(viewModel.goodsId);
        SmallVideoPlayerUtil.getInstance().setSpeedIndex(aliVodPlayerView.getPlayerConfig().getAliVodSpeed().getIndex());
        EvenBusUtils.senLiveCode(17);
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String type) {
        // REFRESH_DOWN_STATUS refreshes the catalogue entry for the current courseware, but only
        // for courses that are not type 2 and only when video info is loaded.
        if ("REFRESH_DOWN_STATUS".equals(type)) {
          if(viewModel!=null&& viewModel.courseInfoBean!=null && viewModel.courseInfoBean.getType()!= 2 && aliVodPlayerView.getAliVodVideoInfo()!=null){
              mTreeListFragment.reFreshList(aliVodPlayerView.getAliVodVideoInfo().getCoursewareId());
          }
        }
    }

    private void checkCourseOverDue() {
        // Leaves full screen, pauses and refreshes the catalogue entry, then shows one reused
        // dialog and does nothing more if it is already showing. Download clears the new resource
        // and goes through downloadFun; play online clears it and resumes playback.
        if(getActivity()!=null && aliVodPlayerView != null) {
            if(aliVodPlayerView.isFullScreen) {
                aliVodPlayerView.fullScreen();
            }
            aliVodPlayerView.pause();
            mTreeListFragment.reFreshList(aliVodPlayerView.getAliVodVideoInfo().getCoursewareId());
            if(confirmDialog==null)
                confirmDialog = new ConfirmDialog(getActivity());
            if(confirmDialog.isShowing()){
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
                            aliVodPlayerView.getAliVodVideoInfo().setNewAliVodDownloadResource(null);
                            downloadFun();
                        }

                        @Override
                        public void onCancelClick() {
                            confirmDialog.dismiss();
                            aliVodPlayerView.start();
                            aliVodPlayerView.getAliVodVideoInfo().setNewAliVodDownloadResource(null);
                        }
                    })
                    .show();
        }
    }

    /**
     * Each tick sets NO_TWO_SAVE back to 0, which allows the next state-4 or state-5 save.
     */
    CountDownTimer heartTimer =  new CountDownTimer(1000,1000) {
        @Override
        public void onTick(long l) {
            NO_TWO_SAVE = 0;
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * 0 allows the next state-4 or state-5 save and 1 blocks it; it is set to 1 after every such
     * state.
     */
    private int NO_TWO_SAVE = 0;
    private ConfirmDialog confirmDialog;

    @Override
    public void onPause() {
        super.onPause();
        if(aliVodPlayerView!=null){
            aliVodPlayerView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player; the shared video state is torn down only when background play is
        // off, and is left in place otherwise. It then posts RxBus event 2, unregisters from
        // EventBus and cancels countDownTimer and showTimer.
        if(aliVodPlayerView!=null){
            aliVodPlayerView.destoryAliPlayer();
        }
        if(!SmallVideoPlayerUtil.getPlayResourceBackPlay()){
            VideoPlayerUtils.getInstance().onDestroyVideo();
        }
        super.onDestroy();
        BaseEvent baseEvent = new BaseEvent(2, null);
        RxBus.getIntance().post(baseEvent);
        EventBus.getDefault().unregister(this);
        if(countDownTimer !=null){
            countDownTimer.cancel();
        }
        if(showTimer != null){
            showTimer.cancel();
        }
    }

    private void onViewClicked(View view) {
        // Live-panel clicks. Start: after the fast-click and login checks, an opened or trial
        // course opens the live screen with a WatListInfo built from the course's live fields.
        // Otherwise a type-3 course with isOpen 1 gets the open-course dialog, and any other
        // course gets the same purchase dialog that showNeedBuy shows.
        int id = view.getId();
        if (id == R.id.tv_live_start_learn) {
            if (ClickUtils.isFastClick())return;
            if (AppUtils.checkLogin())return;
            GeTuiEventManager.gsManagerEnentAttributes("课程详情-立即学习", new String[]{"课程名称","直播标题"},new String[]{viewModel.courseInfoBean.getCourseName(),viewModel.courseInfoBean.getLiveCoursewareName()});
            if(viewModel.courseInfoBean.getIsOpenCourse() == 1 || (viewModel.courseInfoBean.getTryListen() == 1)){
                if(AppUtils.checkLogin()){
                    return;
                }
                LivePlayerUtils.getInstance().setCourseInfoBean(viewModel.courseInfoBean);
                WatListInfo watListInfo = new WatListInfo();
                watListInfo.setState(viewModel.courseInfoBean.getLiveState());
                watListInfo.setCoursewareId(viewModel.courseInfoBean.getLiveCoursewareId());
                watListInfo.setCourseId(viewModel.courseInfoBean.getCourseId());
                LivePlayerUtils.getInstance().setWatListInfo(watListInfo);
                ARouterUtils.gotoLiveDetailActivity(null,null);
            }else {
                if(viewModel.courseInfoBean.getType()==3 && viewModel.courseInfoBean.getIsOpen() == 1) {
                    showOpenCourseDialog(false, null);
                }else {
                    new ConfirmDialog(getActivity())
                            .setTitle("温馨提示")
                            .setContent("你还未购买该课程,您可以")
                            .setBtLeft("继续逛逛")
                            .setBtRight("立即购买")
                            .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    if (AppUtils.checkLogin()) {
                                        return;
                                    }
                                    if(viewModel.courseInfoBean!=null && viewModel.courseInfoBean.getType() == 1){
                                        requireActivity().finish();
                                    }else if(viewModel.courseInfoBean!=null &&StringUtil.isEmpty(viewModel.goodsId)){
                                        ToastUtils.show("该课程不是商品不能购买");
                                    }else {
                                        ARouterUtils.gotoClassShopDetailActivity(viewModel.goodsId);
                                    }
                                }
                                @Override
                                public void onCancelClick() {
                                    ARouterUtils.gotoMainActivity();
                                }
                            }).show();
                }
            }

        } else if (id == R.id.iv_back_live) {
            finishActivity();
        } else if (id == R.id.iv_share_live) {
            toShare();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape always hides the note button; portrait leaves it to hideView4Tg, the same
        // helper that initData uses.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivNoteEdit.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppBaseUtils.hideView4Tg(ivNoteEdit);
        }
    }

    /**
     * Cancelling the portrait note dialog needs no action here.
     */
    @Override
    public void onCancelClick() {

    }

    /**
     * Single-method callback held in nextTask, so that playback or the replay jump can wait for
     * course-update handling.
     */
    interface CourseUpdateTask{
        void doTask();
    }
}
