/*
 * Builds the full-screen control overlay for the video player entirely in code: a header with
 * back, title, share and more buttons; centred tips for seeking, slow network and quality
 * switching; and a footer with the seek bar, times, play, next, quality, speed, episode and exit
 * buttons. User actions are forwarded to the owning AliVodPlayerView. The player view pushes state
 * back through the onAliVodPlayer... callbacks, which move the seek bar, set the times and the
 * play icon, and refill the quality popup. One Timer hides the header and footer 3.5 seconds after
 * each show or finished seek, and showToolsAnimation and hideToolsAnimation slide them in and out
 * around the shared toolsIsShow flag. liveModel rebuilds the layout once for live playback: it
 * drops the seek and episode controls and adds danmaku input, a music toggle, a viewer count and
 * ask and gift buttons.
 */
package com.quamemex.fq.main.video.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.app.CompatApp;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.utils.PlayProgressUtil;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.video.model.AliVodDefinitionModel;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.video.utils.TimeFormater;
import com.quamemex.fq.main.video.view.popwindow.AliVodDefinitionPopupWindow;
import com.quamemex.fq.main.video.view.popwindow.AliVodFullScreenMorePopupWindow;
import com.quamemex.fq.main.video.view.popwindow.AliVodSharePopupWindow;
import com.quamemex.fq.main.video.view.popwindow.AliVodSpeedPopupWindow;
import com.quamemex.fq.main.video.view.popwindow.AliVodSwitchItemPopupWindow;
import com.quamemex.fq.main.video.view.popwindow.AliVodTimerPopupWindow;
import com.quamemex.fq.main.video.view.popwindow.LiveSwitchItemPopupWindow;
import com.quamemex.fq.main.video.viewmodel.VideoDetailViewModel;
import com.quamemex.fq.main.widget.DrawableTextView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.core.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * aliVodPlayerView, lockView, playerConfig, isSeek, seekTime, videoDuration, playedTime,
 * toolsIsShow and dip2px are not declared here, so they come from AliVodBaseControl and are shared
 * with it; seek values and durations are in whole seconds throughout.
 */
public class AliVodFullScreenControlView extends AliVodBaseControl {

    /**
     * Set by onChangeDefinitionList to whether at least one track passed the definition filter.
     */
    private boolean isHaveVodDefintion;
    /**
     * Each of these three flags records that a control was hidden on purpose (hideMoreBtn,
     * hideShare, videoAnalysis), so hideTopAndBottom leaves that control gone instead of showing
     * it again with the rest of the bar.
     */
    private boolean moreBtnHided;
    private boolean shareHided;
    private boolean videoAnalysisHided;


    //顶部和底部
    private RelativeLayout headerLayout;
    private AliVodImageButtonView headerBtnBack;
    private TextView headerVideoTitle;
    private AliVodImageButtonView headerBtnShare;
    private AliVodImageButtonView headerBtnMusic;
    private AliVodImageButtonView headerBtnMore;

    private RelativeLayout footerLayout;
    private TextView footerTvPlayedTime;
    private SeekBar footerSeekBar;
    private TextView footerTvVideoTime;
    private AliVodImageButtonView footerBtnPlay;
    private AliVodImageButtonView footerBtnNext;
    /**
     * Holds the note and ask buttons. It starts GONE, and hideTopAndBottom shows it only for
     * non-live VOD when AppConfig.isHJJY() is true.
     */
    private LinearLayout content_note_ask;
    private ImageView addNote, postAsk;

    private TextView footerTvSpeed;
    private TextView footerTvDefinition;
    private TextView footerTvSwitchItems;
    private RelativeLayout seekBarRelativeLayout;
    private DrawableTextView footerBtnPeople;
    private AliVodImageButtonView footerBtnMiniScreen;
    /**
     * The popups are built once in initHeaderLayout or initFooterLayout and reused; the footer
     * views serve as their drop-down anchors.
     */
    private AliVodDefinitionPopupWindow definitionPopupWindow;
    private AliVodSpeedPopupWindow speedPopupWindow;
    private AliVodSwitchItemPopupWindow switchItemPopupWindow;
    private LiveSwitchItemPopupWindow liveSwitchItemPopupWindow;
    private AliVodTimerPopupWindow timerPopupWindow;

    private AliVodFullScreenMorePopupWindow aliVodFullScreenMorePopupWindow;
    private AliVodSharePopupWindow aliVodSharePopupWindow;


    //中部
    private TextView centerTvSeekTime;
    private LinearLayout netSpeedLayout;
    private ImageView netSpeedImage;
    private TextView netSpeedTvTip;
    private LinearLayout centerDefinitionLayout;
    private ImageView centerDefinitionImage;
    private TextView centerDefinitionTvTip;


    //定时器 动画
    private Timer animationTimer;
    private TimerTask animationTimerTask;
    /**
     * Guards liveModel so the live layout is rebuilt at most once; a second call would otherwise
     * remove views that are already gone and add duplicate buttons.
     */
    private boolean isEnablelive = false;
    private VideoDetailViewModel viewModel;
    private AliVodImageButtonView ivDanMu;
    private TextView tvDanMu;
    private AliVodImageButtonView centerAsk;
    private AliVodImageButtonView centerGift;
    private LinearLayout llLiveRight;
    private Activity activity;

    //布局的宽度
    private final int btnMusicLayoutWidth = 41;
    private final int btnMusicLayoutHeight = 20;
    //图片的宽度
    private final int btnMusicSizeWidth = 25;
    private final int btnMusicSizeHeight = 18;

    private final int btnMusicSizeSelWidth = 25;
    private final int btnMusicSizeSelHeight = 24;


    /**
     * The context must be an Activity, because initHeaderLayout, initFooterLayout and the activity
     * field all cast it. initView runs before activity is assigned, but the first hide task reads
     * the field only when it fires 3.5 s later.
     */
    public AliVodFullScreenControlView(Context context, AliVodPlayerView aliVodPlayerView) {
        super(context, aliVodPlayerView);
        initView();
        activity = (Activity) getContext();
        // headerBtnMusic is still null here (it is created in liveModel), so hideShare only hides
        // the share button and the share entry in the more popup.
        if (!AppConfig.isHJJY())
            hideShare();
    }

    /**
     * Inflates the note/ask row, centred vertically against the right edge with a 30dp margin.
     * Both buttons call showNeedBuy first, and that call also loads viewModel from the player
     * view; without it, the viewModel used on the next line would not be set.
     */
    private void initNoteAskView() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.rightMargin = (DisplayUtil.dp2px(30));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vod_full_note_ask, this, false);
        addNote = view.findViewById(R.id.note);
        postAsk = view.findViewById(R.id.ask);
        content_note_ask = view.findViewById(R.id.content_note_ask);
        content_note_ask.setVisibility(GONE);
        addNote.setOnClickListener(v -> {
            if (showNeedBuy())
                return;
            viewModel.getCourseNoteCountUser();
        });
        postAsk.setOnClickListener(v -> {
            if (showNeedBuy())
                return;
            viewModel.gotoAsk();
        });
        addView(view, lp);
    }

    @Override
    public void updateSeekTipView(int seekTime) {
        footerSeekBar.setProgress(seekTime);
        centerTvSeekTime.setText(TimeFormater.formatMs(seekTime * 1000L));
        centerTvSeekTime.setVisibility(VISIBLE);
    }

    @Override
    public void stopSeekTime(int seekTime) {
        PlayProgressUtil.setIsFirst(true);
        int progress = seekTime;
        if (progress >= videoDuration) {
            progress = videoDuration - 1;
        }
        if (progress <= 0) {
            progress = 0;
        }
        // Clearing isSeek lets CurrentPosition updates move the seek bar again and lets
        // hideToolsAnimation run. The auto-hide timer is restarted a few lines below, because
        // hiding was skipped during the drag.
        isSeek = false;
        seekTime = progress;
        aliVodPlayerView.onControlSeekTo((long) seekTime * 1000);
        centerTvSeekTime.setVisibility(INVISIBLE);
        footerSeekBar.setProgress(seekTime);
        startToolsAnimationTimer();
        // The config is read again on each call rather than cached, so a live-video config set
        // after construction still triggers the seek check.
        playerConfig = aliVodPlayerView.getPlayerConfig();
        if (playerConfig != null && playerConfig.isLiveVideo()) {
            LivePlayerUtils.getInstance().checkSeekResult(seekTime);
        }
    }


    /**
     * 删除控制条动画
     */
    public void clearToolsAnimation() {
        //顶部
        headerLayout.clearAnimation();
        headerLayout.invalidate();
        //底部
        footerLayout.clearAnimation();
        footerLayout.invalidate();
        if (animationTimerTask != null) {
            animationTimerTask.cancel();
        }
    }

    /**
     * 显示控制条动画
     */
    @Override
    public void showToolsAnimation() {
        //开始显示动画前要清掉之前的动画
        clearToolsAnimation();

        if (toolsIsShow) {
            return;
        }
        //顶部动画
        TranslateAnimation headerShowAnimation = new TranslateAnimation(
                0,
                0,
                headerLayout.getHeight() * -1,
                0);
        headerShowAnimation.setDuration(500);
        headerShowAnimation.setFillAfter(true);
        headerLayout.startAnimation(headerShowAnimation);

        //底部动画
        TranslateAnimation footerShowAnimation = new TranslateAnimation(
                0, 0,
                footerLayout.getHeight(),
                0);
        footerShowAnimation.setDuration(500);
        footerShowAnimation.setFillAfter(true);
        footerLayout.startAnimation(footerShowAnimation);

        toolsIsShow = true;

        // llLiveRight exists only after liveModel has run, so on VOD this side animation is
        // skipped.
        if (llLiveRight != null) {
            //右侧动画
            TranslateAnimation llLiveRightShowAnimation = new TranslateAnimation(
                    llLiveRight.getWidth(), 0,
                    0, 0);
            llLiveRightShowAnimation.setDuration(500);
            llLiveRightShowAnimation.setFillAfter(true);
            llLiveRight.startAnimation(llLiveRightShowAnimation);
        }
        // Posts code 12 when the bars are shown and code 11 when they are hidden, so listeners can
        // tell the two apart.
        EvenBusUtils.senLiveCode(12);

        // A view animation moves only the drawing, not the touch area, so the buttons are made
        // VISIBLE here and GONE on hide; otherwise hidden controls could still be tapped.
        hideTopAndBottom(View.VISIBLE);
    }

    /**
     * 隐藏控制条动画
     */
    @Override
    public void hideToolsAnimation(Activity activity) {
        if (isSeek) {
            return;
        }
        hideTopAndBottom(View.GONE);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //顶部动画
                TranslateAnimation headerHideAnimation = new TranslateAnimation(
                        0,
                        0,
                        0,
                        headerLayout.getHeight() * -1
                );
                headerHideAnimation.setDuration(500);
                headerHideAnimation.setFillAfter(true);
                headerLayout.startAnimation(headerHideAnimation);

                //底部动画
                TranslateAnimation footerHideAnimation = new TranslateAnimation(
                        0, 0,
                        0, footerLayout.getHeight()
                );
                footerHideAnimation.setDuration(500);
                footerHideAnimation.setFillAfter(true);
                footerLayout.startAnimation(footerHideAnimation);

                // Resetting toolsIsShow lets the next showToolsAnimation run instead of returning
                // early.
                toolsIsShow = false;
                lockView.setVisibility(View.GONE);
                content_note_ask.setVisibility(GONE);
                if (llLiveRight != null) {
                    //右侧动画
                    TranslateAnimation llLiveRightShowAnimation = new TranslateAnimation(
                            0, llLiveRight.getWidth(),
                            0, 0);
                    llLiveRightShowAnimation.setDuration(500);
                    llLiveRightShowAnimation.setFillAfter(true);
                    llLiveRight.startAnimation(llLiveRightShowAnimation);
                }
                EvenBusUtils.senLiveCode(11);
            }
        });
    }


    /**
     * Posted to the main-thread executor so the timer thread can call it. Controls flagged as
     * hidden for good are skipped, note/ask appears only for non-live VOD when isHJJY, and the
     * music, ask and gift views (created only by liveModel) are touched only when the config is
     * live. Any exception raised while posting is swallowed.
     */
    public void hideTopAndBottom(final int visibility) {
        try {
            CompatApp.Companion.getAppExecutors().mainThread().execute(() -> {
                headerBtnBack.setVisibility(visibility);
                if (!moreBtnHided) {
                    headerBtnMore.setVisibility(visibility);
                }
                if (!shareHided) {
                    headerBtnShare.setVisibility(visibility);
                }
                if (!videoAnalysisHided) {
                    footerBtnNext.setVisibility(visibility);
                }
                footerBtnPlay.setVisibility(visibility);
                footerTvDefinition.setVisibility(visibility);
                footerTvSpeed.setVisibility(visibility);
                footerBtnMiniScreen.setVisibility(visibility);
                if (!videoAnalysisHided) {
                    footerTvSwitchItems.setVisibility(visibility);
                }
                footerSeekBar.setVisibility(visibility);
                playerConfig = aliVodPlayerView.getPlayerConfig();
                if (playerConfig != null && !playerConfig.isLive() && !playerConfig.isLiveVideo() && AppConfig.isHJJY())
                    content_note_ask.setVisibility(visibility);
                if (playerConfig != null && playerConfig.isLive()) {
                    headerBtnMusic.setVisibility(visibility);
                    centerAsk.setVisibility(visibility);
                    centerGift.setVisibility(visibility);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true when the caller should stop: on a rapid repeat click, or when getIsOpenCourse()
     * is not 1, in which case it also opens the two-button dialog. It returns false only for an
     * open course, and by then viewModel has been refreshed from the player view.
     */
    private boolean showNeedBuy() {
        if (ClickUtils.isFastClick()) {
            return true;
        }
        viewModel = aliVodPlayerView.getViewModel();
        if (viewModel.courseInfoBean.getIsOpenCourse() != 1) {
            aliVodPlayerView.fullScreen();
            new ConfirmDialog(activity)
                    .setTitle("温馨提示")
                    .setContent("你还未购买该课程,您可以")
                    .setBtLeft("继续逛逛")
                    .setBtRight("立即购买")
                    .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // The right button stops when AppUtils.checkLogin() returns true.
                            // Otherwise a type 1 course finishes the activity, an empty goodsId
                            // only shows a toast, and any other course opens the shop detail for
                            // goodsId.
                            if (AppUtils.checkLogin()) return;
                            if (viewModel.courseInfoBean != null && viewModel.courseInfoBean.getType() == 1) {
                                activity.finish();
                            } else if (viewModel.courseInfoBean != null && StringUtil.isEmpty(viewModel.goodsId)) {
                                ToastUtils.show("该课程不是商品不能购买");
                            } else {
                                ARouterUtils.gotoClassShopDetailActivity(viewModel.goodsId);
                            }
                        }

                        @Override
                        public void onCancelClick() {
                            ARouterUtils.gotoMainActivity();
                        }
                    }).show();
            return true;
        }
        return false;
    }

    /**
     * 删除更多按钮
     */
    public void hideMoreBtn() {
        // Setting moreBtnHided keeps hideTopAndBottom from making the button visible again; a
        // failure while hiding is swallowed.
        try {
            headerBtnMore.setVisibility(GONE);
            moreBtnHided = true;
        } catch (Exception ignored) {
        }

    }

    /**
     * 隐藏控制条动画
     */
    @Override
    public void hideToolsAnimation() {
        hideToolsAnimation(activity);
        if (animationTimerTask != null) {
            animationTimerTask.cancel();
        }
    }

    /**
     * 控制条延迟隐藏
     */
    @Override
    public void startToolsAnimationTimer() {
        if (animationTimerTask != null) {
            animationTimerTask.cancel();
        }
        animationTimerTask = new TimerTask() {
            @Override
            public void run() {
                hideToolsAnimation(activity);
                animationTimerTask.cancel();
            }
        };
        //3.5秒后隐藏控制器
        animationTimer.schedule(animationTimerTask, 3500);

    }

    /**
     * 直播模式
     */
    @Override
    public void liveModel(boolean isLive) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isEnablelive) {
                    return;
                }
                isEnablelive = true;
                removeView(centerTvSeekTime);

                footerLayout.removeView(footerTvVideoTime);
                footerLayout.removeView(footerTvSwitchItems);
                footerLayout.removeView(footerTvPlayedTime);
                footerLayout.removeView(footerTvSpeed);
                footerLayout.removeView(footerBtnNext);
                footerLayout.removeView(seekBarRelativeLayout);

                headerLayout.removeView(headerBtnMore);
                headerLayout.removeView(headerBtnShare);

                addDanMuEditText();

                footerTvDefinition.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.white));
                footerTvDefinition.setBackground(null);
                footerBtnMiniScreen.setDrawable(R.drawable.live_small);

                // A new share button takes the far-right 18dp slot that More used, and the music
                // button takes the 70dp slot. Because headerBtnShare now points to a new view,
                // initLiveHeaderListener must attach its click listener again.
                LayoutParams shareParameter = new LayoutParams(dip2px(51), dip2px(22));
                shareParameter.addRule(ALIGN_PARENT_RIGHT);
                shareParameter.rightMargin = dip2px(18);
                headerBtnShare = new AliVodImageButtonView(getContext());
                headerBtnShare.setImageSize(dip2px(btnMusicSizeWidth), dip2px(23));
                headerBtnShare.setDrawable(R.drawable.alivod_btn_share);
                headerLayout.addView(headerBtnShare, shareParameter);

                LayoutParams musicParameter = new LayoutParams(dip2px(btnMusicLayoutWidth), dip2px(btnMusicLayoutHeight));
                musicParameter.addRule(ALIGN_PARENT_RIGHT);
                musicParameter.rightMargin = dip2px(70);
                headerBtnMusic = new AliVodImageButtonView(getContext());
                headerBtnMusic.setImageSize(dip2px(btnMusicSizeWidth), dip2px(btnMusicSizeHeight));
                headerBtnMusic.setDrawable(R.drawable.sel_live_back_groud_play_bg);
                headerLayout.addView(headerBtnMusic, musicParameter);
                // Must run after headerVideoTitle has its text, because the pill's position is
                // measured from the title's width.
                setTitlePeople();

                initRightView();
                initLiveHeaderListener();

            }
        });
    }

    /**
     * Adds the viewer-count pill to the header. Its left margin is 18dp plus the unconstrained
     * widths of the title and of the pill itself; for example, a 200 px title, a 60 px pill and
     * 18dp = 54 px give 314 px. setHeaderVideoTitle recomputes this with 20dp whenever the title
     * changes.
     */
    private void setTitlePeople() {
        footerBtnPeople = new DrawableTextView(getContext());
        footerBtnPeople.setGravity(RelativeLayout.CENTER_IN_PARENT);
        footerBtnPeople.setBackground(getContext().getResources().getDrawable(R.drawable.shape_live_people_num_bg));
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.live_people_num);
        footerBtnPeople.drawDrawable(drawable, dip2px(12), dip2px(12), 1, dip2px(6));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        footerBtnPeople.setText("0");
        footerBtnPeople.setTextSize(13f);
        footerBtnPeople.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.white));

        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerVideoTitle.measure(w, h);
        int mHours = headerVideoTitle.getMeasuredWidth();

        int www = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hhh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        footerBtnPeople.measure(www, hhh);
        int myHours = footerBtnPeople.getMeasuredWidth();


        lp.leftMargin = dip2px(18) + mHours + myHours;
        lp.height = (DisplayUtil.dp2px(22));
        headerLayout.addView(footerBtnPeople, lp);
    }

    /**
     * Builds a 63dp-wide column centred vertically 18dp from the right edge, holding the ask
     * button and, 20dp below it, the gift button; both are 42dp images.
     */
    private void initRightView() {
        llLiveRight = new LinearLayout(getContext());
        LayoutParams lp = new LayoutParams(dip2px(63), LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        llLiveRight.setOrientation(LinearLayout.VERTICAL);
        lp.rightMargin = dip2px(18);
        addView(llLiveRight, lp);

        //询问按钮
        centerAsk = new AliVodImageButtonView(getContext());
        centerAsk.setDrawable(R.drawable.live_wen_gray);
        centerAsk.setImageSize(dip2px(42), dip2px(42));
        llLiveRight.addView(centerAsk);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(dip2px(63), LayoutParams.WRAP_CONTENT);
        lp1.topMargin = dip2px(20);
        centerGift = new AliVodImageButtonView(getContext());
        centerGift.setDrawable(R.drawable.ic_gift_gray);
        centerGift.setImageSize(dip2px(42), dip2px(42));
        llLiveRight.addView(centerGift, lp1);
    }

    /**
     * The music toggle flips its selected state, switches between the 25x24 and 25x18 dp images,
     * and shows or hides the player view's music layout if one exists. It then notifies the player
     * view of the change twice, through two calls.
     */
    private void initLiveHeaderListener() {
        headerBtnMusic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                headerBtnMusic.setSelected(!headerBtnMusic.isSelected());
                View musicRelativeLayout = aliVodPlayerView.getMusicRelativeLayout();

                if (headerBtnMusic.isSelected()) {
                    headerBtnMusic.setImageSize(dip2px(btnMusicSizeSelWidth), dip2px(btnMusicSizeSelHeight));
                    if (musicRelativeLayout != null)
                        musicRelativeLayout.setVisibility(VISIBLE);
                } else {
                    headerBtnMusic.setImageSize(dip2px(btnMusicSizeWidth), dip2px(btnMusicSizeHeight));
                    if (musicRelativeLayout != null)
                        musicRelativeLayout.setVisibility(INVISIBLE);
                }
                aliVodPlayerView.onControlMusic();
                aliVodPlayerView.switchLiveMusic();
            }
        });
        headerBtnShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                aliVodSharePopupWindow.showAsDropDown(view);
            }
        });
        centerAsk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                aliVodPlayerView.onAskClick();
            }
        });

        centerGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                aliVodPlayerView.onGiftClick();
            }
        });
    }


    public void setFooterTvDefinition(String content) {
        footerTvDefinition.setText(content);
    }

    @Override
    public void hide() {
        clearToolsAnimation();
        setVisibility(GONE);
        try {
            lockView.setSelected(false);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        showToolsAnimation();
        startToolsAnimationTimer();
    }

    @Override
    public void doubleClick() {
        aliVodPlayerView.onControlPlay();
    }

    @Override
    public void setLivePeopleNumber(int number) {
        if (footerBtnPeople != null)
            footerBtnPeople.setText("" + number);
    }

    @Override
    public void onControlMusic() {
        playerConfig = aliVodPlayerView.getPlayerConfig();
        if (playerConfig == null) {
            return;
        }
        headerBtnMusic.setSelected(playerConfig.isMusic());
        View musicRelativeLayout = aliVodPlayerView.getMusicRelativeLayout();

        if (headerBtnMusic.isSelected()) {
            headerBtnMusic.setImageSize(dip2px(btnMusicSizeSelWidth), dip2px(btnMusicSizeSelHeight));
            if (musicRelativeLayout != null)
                musicRelativeLayout.setVisibility(VISIBLE);
        } else {
            headerBtnMusic.setImageSize(dip2px(btnMusicSizeWidth), dip2px(btnMusicSizeHeight));
            if (musicRelativeLayout != null)
                musicRelativeLayout.setVisibility(INVISIBLE);
        }
    }


    /**
     * 初始化 整个View
     */
    public void initView() {
        initHeaderLayout();
        initCenterView();
        initFooterLayout();
        animationTimer = new Timer();
        startToolsAnimationTimer();
        lockView.setVisibility(VISIBLE);
        initNoteAskView();

    }

    /**
     * 初始化 顶部布局
     */
    public void initHeaderLayout() {

        headerLayout = new RelativeLayout(getContext());
        Drawable vidoeTopDrawable = getContext().getResources().getDrawable(com.welvoria.git.video.aliplayer.R.drawable.bg_video_top);
        headerLayout.setBackground(vidoeTopDrawable);
        headerLayout.setPadding(0, dip2px(29), 0, 0);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dip2px(51)
        );
        addView(headerLayout, layoutParams);

        //返回按钮
        LayoutParams btnBackParams = new LayoutParams(dip2px(41), dip2px(20));
        btnBackParams.leftMargin = dip2px(15);
        btnBackParams.topMargin = dip2px(2);
        btnBackParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        headerBtnBack = new AliVodImageButtonView(getContext());
        headerBtnBack.setImageSize(dip2px(11), dip2px(20));
        headerBtnBack.setDrawable(R.drawable.alivod_btn_back);
        headerLayout.addView(headerBtnBack, btnBackParams);

        //标题
        headerVideoTitle = new TextView(getContext());
        // The title's max width is heightPixels minus the 56dp left margin and 140dp kept for the
        // right-side buttons. At 3 px per dp with heightPixels 1080, that is 1080 - 168 - 420 =
        // 492 px, and longer titles end in an ellipsis.
        DisplayMetrics displayMetrics = DensityUtil.getDisplayMetrics((Activity) getContext());
        int maxWidth = displayMetrics.heightPixels - dip2px(56) - dip2px(140);
        headerVideoTitle.setMaxWidth(maxWidth);
        headerVideoTitle.setSingleLine();
        headerVideoTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams tvTitleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        tvTitleParams.leftMargin = dip2px(56);
        tvTitleParams.rightMargin = dip2px(10);
        headerVideoTitle.setText("视频标题");
        headerVideoTitle.setTextSize(16);
        headerVideoTitle.setTextColor(Color.WHITE);
        headerLayout.addView(headerVideoTitle, tvTitleParams);

        //分享按钮
        LayoutParams btnFullScreenParams = new LayoutParams(dip2px(51), dip2px(22));
        btnFullScreenParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnFullScreenParams.rightMargin = dip2px(70);
        headerBtnShare = new AliVodImageButtonView(getContext());
        headerBtnShare.setImageSize(dip2px(21), dip2px(20));
        headerBtnShare.setDrawable(R.drawable.alivod_btn_share);
        headerLayout.addView(headerBtnShare, btnFullScreenParams);
        // The share and more popups get this view as their host, so they can call back into it,
        // for example hideShare calls aliVodFullScreenMorePopupWindow.hideShare().
        aliVodSharePopupWindow = new AliVodSharePopupWindow(getContext(), this);

        //更多按钮
        LayoutParams btnMoreParams = new LayoutParams(dip2px(43), dip2px(22));
        btnMoreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnMoreParams.rightMargin = dip2px(18);
        headerBtnMore = new AliVodImageButtonView(getContext());
        headerBtnMore.setImageSize(dip2px(4), dip2px(17));
        headerBtnMore.setDrawable(R.drawable.alivod_btn_more);
        headerLayout.addView(headerBtnMore, btnMoreParams);
        aliVodFullScreenMorePopupWindow = new AliVodFullScreenMorePopupWindow(getContext(), this);
        initHeaderListener();
    }

    /**
     * 隐藏分享按钮
     */
    public void hideShare() {
        headerBtnShare.setVisibility(GONE);
        shareHided = true;
        aliVodFullScreenMorePopupWindow.hideShare();
        LayoutParams layoutParams = new LayoutParams(dip2px(btnMusicLayoutWidth), dip2px(btnMusicLayoutHeight));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = dip2px(18);
        if (headerBtnMusic != null) headerBtnMusic.setLayoutParams(layoutParams);
    }

    /**
     * 隐藏顶部部分按钮，用于视频分析的外链视频使用
     */
    public void videoAnalysis() {
        headerBtnShare.setVisibility(GONE);
        shareHided = true;
        headerBtnMore.setVisibility(GONE);
        moreBtnHided = true;
        footerBtnNext.setVisibility(GONE);
        videoAnalysisHided = true;
        footerTvSwitchItems.setVisibility(GONE);
        addNote.setVisibility(GONE);
        postAsk.setVisibility(GONE);
    }

    public void initHeaderListener() {

        // Back does the same as the footer's mini-screen button: both forward to
        // onControlFullScreen.
        headerBtnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                aliVodPlayerView.onControlFullScreen();
            }
        });

        headerBtnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                aliVodFullScreenMorePopupWindow.show();
            }
        });

        headerBtnShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                aliVodSharePopupWindow.showAsDropDown(view);
            }
        });


    }

    /**
     * 初始化 中部布局
     */
    public void initCenterView() {

        //快进时显示的时间
        centerTvSeekTime = new TextView(getContext());
        LayoutParams tvSeekTimeParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        tvSeekTimeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerTvSeekTime.setText("00:00:00/00:00:00");
        centerTvSeekTime.setTextColor(Color.WHITE);
        centerTvSeekTime.setTextSize(20);
        centerTvSeekTime.setVisibility(INVISIBLE);
        addView(centerTvSeekTime, tvSeekTimeParams);

        //网速过慢的提示布局
        netSpeedLayout = new LinearLayout(getContext());
        // Tapping the slow-network tip hides it and opens the quality popup 220dp above the
        // quality label. The bars are then hidden so the popup is not covered.
        netSpeedLayout.setOnClickListener(v -> {
            netSpeedLayout.setVisibility(INVISIBLE);
            definitionPopupWindow.showAsDropDown(footerTvDefinition, 0, -DisplayUtil.dp2px(220));
            clearToolsAnimation();
            hideToolsAnimation(activity);
        });
        netSpeedLayout.setVisibility(INVISIBLE);
        LayoutParams netSpeedLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                dip2px(34)
        );
        netSpeedLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        netSpeedLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        netSpeedLayoutParams.topMargin = (dip2px(21));
        netSpeedLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
        netSpeedLayout.setPadding(dip2px(13), dip2px(8), dip2px(13), dip2px(8));
        Drawable definitionLayoutDrawable = getResources().getDrawable(R.drawable.alivod_fullscreen_definition_layout);
        netSpeedLayout.setBackground(definitionLayoutDrawable);
        addView(netSpeedLayout, netSpeedLayoutParams);
        //网速过慢的图标
        netSpeedImage = new ImageView(getContext());
        ViewGroup.LayoutParams netSpeedImageParams = new ViewGroup.LayoutParams(
                dip2px(19), dip2px(14)
        );
        Drawable netSpeedImageDrawable = getResources().getDrawable(R.mipmap.netspeed);
        netSpeedImage.setBackground(netSpeedImageDrawable);
        netSpeedLayout.addView(netSpeedImage, netSpeedImageParams);

        //网速过慢的文字
        netSpeedTvTip = new TextView(getContext());
        netSpeedTvTip.setTextSize(13);
        netSpeedTvTip.setText(Html.fromHtml("检测到您的网速较慢，建议降低清晰度 <font color='#EA425A'>点击切换</font>"));
        netSpeedTvTip.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams netSpeedTvTipParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        netSpeedTvTipParams.leftMargin = dip2px(13);
        netSpeedLayout.addView(netSpeedTvTip, netSpeedTvTipParams);


        //正在切换视频
        centerDefinitionLayout = new LinearLayout(getContext());
        centerDefinitionLayout.setVisibility(INVISIBLE);
        LayoutParams centerDefinitionLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                dip2px(34)
        );
        centerDefinitionLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerDefinitionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        centerDefinitionLayoutParams.topMargin = (dip2px(76));
        centerDefinitionLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
        centerDefinitionLayout.setPadding(dip2px(13), dip2px(8), dip2px(13), dip2px(8));
        centerDefinitionLayout.setBackground(getResources().getDrawable(R.drawable.alivod_fullscreen_definition_layout));
        addView(centerDefinitionLayout, centerDefinitionLayoutParams);

        //正在切换的图标
        centerDefinitionImage = new ImageView(getContext());
        ViewGroup.LayoutParams centerDefinitionImageParams = new ViewGroup.LayoutParams(
                dip2px(17), dip2px(17)
        );
        Drawable centerDefinitionImageDrawable = getResources().getDrawable(R.drawable.alivod_definition_ing);
        centerDefinitionImage.setBackground(centerDefinitionImageDrawable);
        centerDefinitionLayout.addView(centerDefinitionImage, centerDefinitionImageParams);

        //正在切换的文字
        centerDefinitionTvTip = new TextView(getContext());
        centerDefinitionTvTip.setTextSize(13);
        centerDefinitionTvTip.setText(Html.fromHtml("您正在切换 <font color='#EA425A'>高清视频</font>,  请稍后...."));
        centerDefinitionTvTip.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams centerDefinitionTvTipParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        centerDefinitionTvTipParams.leftMargin = dip2px(9);
        centerDefinitionLayout.addView(centerDefinitionTvTip, centerDefinitionTvTipParams);
    }

    /**
     * Does the same as tapping the slow-network tip, minus hiding that tip.
     */
    public void OpenDefinitionPopupWindow() {
        definitionPopupWindow.showAsDropDown(footerTvDefinition, 0, -DisplayUtil.dp2px(220));
        clearToolsAnimation();
        hideToolsAnimation(activity);
    }

    /**
     * 显示网络缓慢
     */
    public void showNetSpeedLayout() {
        if (netSpeedLayout != null)
            netSpeedLayout.setVisibility(VISIBLE);
    }

    /**
     * 隐藏网络缓慢
     */
    public void hideNetSpeedLayout() {
        if (netSpeedLayout != null)
            netSpeedLayout.setVisibility(INVISIBLE);
    }

    /**
     * 初始化 底部布局
     */
    public void initFooterLayout() {
        footerLayout = new RelativeLayout(getContext());
        Drawable vidoeBotDrawable = getContext().getResources().getDrawable(com.welvoria.git.video.aliplayer.R.drawable.bg_video_bot);
        footerLayout.setBackground(vidoeBotDrawable);

        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dip2px(118)
        );
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(footerLayout, params);

        //播放时间
        footerTvPlayedTime = new TextView(getContext());
        footerTvPlayedTime.setText("00:00:00");
        LayoutParams tvPlayedTimeParams = new LayoutParams(dip2px(100), dip2px(17));
        footerTvPlayedTime.setTextSize(12);
        footerTvPlayedTime.setGravity(Gravity.LEFT);
        footerTvPlayedTime.setTextColor(Color.parseColor("#ffffffff"));
        tvPlayedTimeParams.leftMargin = dip2px(34);
        footerLayout.addView(footerTvPlayedTime, tvPlayedTimeParams);

        //视频时长
        footerTvVideoTime = new TextView(getContext());
        footerTvVideoTime.setText("00:00:00");
        LayoutParams tvVideoTimeParams = new LayoutParams(dip2px(100), LayoutParams.MATCH_PARENT);
        tvVideoTimeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvVideoTimeParams.rightMargin = dip2px(28);
        footerTvVideoTime.setTextSize(12);
        footerTvVideoTime.setGravity(Gravity.RIGHT);
        footerTvVideoTime.setTextColor(Color.parseColor("#ffffffff"));
        footerLayout.addView(footerTvVideoTime, tvVideoTimeParams);

        //进度条
        int padding = dip2px(29);
        int paddingSize = dip2px(25);
        // A local cast is used here because the activity field is not yet assigned when the
        // constructor runs initView.
        Activity activity = (Activity) getContext();
        DisplayMetrics displayMetrics = DensityUtil.getDisplayMetrics(activity);
        // The seek bar container is heightPixels minus 29dp on the left and 25dp on the right; at
        // 3 px per dp with heightPixels 1080, that is 1080 - 87 - 75 = 918 px.
        int seekBarWidth = displayMetrics.heightPixels - padding - paddingSize;
        //seekBar 部分宽度撑不满, 所以要包一个宽度撑满的父布局
        seekBarRelativeLayout = new RelativeLayout(getContext());
        LayoutParams seekBarLayoutParams = new LayoutParams(seekBarWidth, LayoutParams.WRAP_CONTENT);
        seekBarLayoutParams.leftMargin = padding;
        seekBarLayoutParams.topMargin = dip2px(12);
        footerLayout.addView(seekBarRelativeLayout, seekBarLayoutParams);

        footerSeekBar = new SeekBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        LayoutParams seekBarParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                dip2px(15)
        );
        seekBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        seekBarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        seekBarParams.topMargin = dip2px(29);
        footerSeekBar.setPadding(dip2px(7), 0, dip2px(7), 0);
        footerSeekBar.setProgress(0);
        footerSeekBar.setIndeterminate(false);
        // Max stays 0 until onAliVodPlayerVideoChangeListener sets the duration in seconds, so the
        // bar cannot move before then.
        footerSeekBar.setMax(0);
        footerSeekBar.setSecondaryProgress(0);
        Drawable progressDrawable = getResources().getDrawable(R.drawable.alivod_fullscreen_seekbar_drawable);
        footerSeekBar.setProgressDrawable(progressDrawable);
        Drawable seekbarThumb = getResources().getDrawable(R.drawable.alivod_fullscreen_seekbar_thumb);
        footerSeekBar.setThumb(seekbarThumb);
        seekBarRelativeLayout.addView(footerSeekBar, seekBarParams);

        //播放暂停按钮布局
        LayoutParams btnPlayParams = new LayoutParams(dip2px(50), dip2px(28));
        btnPlayParams.leftMargin = dip2px(18);
        btnPlayParams.topMargin = dip2px(59);
        footerBtnPlay = new AliVodImageButtonView(getContext());
        footerBtnPlay.setImageSize(dip2px(20), dip2px(28));
        footerBtnPlay.setDrawable(R.drawable.alivod_btn_play);
        footerLayout.addView(footerBtnPlay, btnPlayParams);


        //下一集布局
        LayoutParams btnNextParams = new LayoutParams(dip2px(35), dip2px(20));
        btnNextParams.leftMargin = (dip2px(87));
        btnNextParams.topMargin = dip2px(66);

        footerBtnNext = new AliVodImageButtonView(getContext());
        footerBtnNext.setImageSize(dip2px(15), dip2px(20));
        footerBtnNext.setDrawable(R.drawable.alivod_btn_next);
        footerLayout.addView(footerBtnNext, btnNextParams);

        //小屏布局
        LayoutParams btnMiniScreenParams = new LayoutParams(dip2px(40), dip2px(20));

        btnMiniScreenParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnMiniScreenParams.topMargin = dip2px(67);
        btnMiniScreenParams.rightMargin = dip2px(18);
        footerBtnMiniScreen = new AliVodImageButtonView(getContext());
        footerBtnMiniScreen.setImageSize(dip2px(20), dip2px(20));
        footerBtnMiniScreen.setDrawable(R.drawable.alivod_btn_miniscreen);
        footerLayout.addView(footerBtnMiniScreen, btnMiniScreenParams);

        //清晰度
        LayoutParams definitonParmas = new LayoutParams(dip2px(50), dip2px(20));
        definitonParmas.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        definitonParmas.topMargin = dip2px(67);
        definitonParmas.rightMargin = dip2px(95);

        footerTvDefinition = new TextView(getContext());
        footerTvDefinition.setText("流畅");
        footerTvDefinition.setTextColor(Color.parseColor("#E9425A"));
        footerTvDefinition.setTextSize(12);
        footerTvDefinition.setGravity(Gravity.CENTER);
        Drawable tvDefinitionDrawablen = getResources().getDrawable(R.drawable.alivod_fullscreen_definition);
        footerTvDefinition.setBackground(tvDefinitionDrawablen);
        footerLayout.addView(footerTvDefinition, definitonParmas);


        //倍速
        LayoutParams speedParmas = new LayoutParams(dip2px(28), dip2px(20));
        speedParmas.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        speedParmas.topMargin = dip2px(67);
        speedParmas.rightMargin = dip2px(168);

        footerTvSpeed = new TextView(getContext());
        footerTvSpeed.setText("倍速");
        footerTvSpeed.setTextColor(Color.WHITE);
        footerTvSpeed.setTextSize(14);
        footerTvSpeed.setGravity(Gravity.CENTER);
        footerLayout.addView(footerTvSpeed, speedParmas);

        //选集
        LayoutParams switchItemsParmas = new LayoutParams(dip2px(28), dip2px(20));
        switchItemsParmas.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchItemsParmas.topMargin = dip2px(67);
        switchItemsParmas.rightMargin = dip2px(226);

        footerTvSwitchItems = new TextView(getContext());
        footerTvSwitchItems.setText("选集");
        footerTvSwitchItems.setTextColor(Color.WHITE);
        footerTvSwitchItems.setTextSize(14);
        footerTvSwitchItems.setGravity(Gravity.CENTER);
        footerLayout.addView(footerTvSwitchItems, switchItemsParmas);


        // The popups are built after the footer views they drop down from; switch-item popups get
        // the player view, the others get this view.
        definitionPopupWindow = new AliVodDefinitionPopupWindow(getContext(), this, null);
        speedPopupWindow = new AliVodSpeedPopupWindow(getContext(), this);
        switchItemPopupWindow = new AliVodSwitchItemPopupWindow(getContext(), aliVodPlayerView);
        liveSwitchItemPopupWindow = new LiveSwitchItemPopupWindow(getContext(), aliVodPlayerView);
        timerPopupWindow = new AliVodTimerPopupWindow(getContext(), this);
        initFooterListener();
    }


    /**
     * Adds the danmaku row (216x28dp, 92dp from the left, at the play button's 59dp height) into
     * the space left by the next button. The toggle starts selected, so the input is shown from
     * the start.
     */
    public void addDanMuEditText() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams lp = new LayoutParams(dip2px(216), dip2px(28));
        lp.leftMargin = dip2px(92);
        lp.topMargin = dip2px(59);
        footerLayout.addView(linearLayout, lp);

        ivDanMu = new AliVodImageButtonView(getContext());
        ivDanMu.setImageSize(dip2px(25), dip2px(21));
        ivDanMu.setDrawable(R.drawable.sel_dan_mu_btn);
        ivDanMu.setSelected(true);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(ivDanMu, lp1);


        tvDanMu = new TextView(getContext());
        tvDanMu.setHint("弹幕内容");
        tvDanMu.setPadding(dip2px(9), dip2px(5), dip2px(3), dip2px(5));
        tvDanMu.setTextSize(13f);
        tvDanMu.setGravity(Gravity.CENTER_VERTICAL);
        tvDanMu.setBackground(getContext().getResources().getDrawable(R.drawable.shape_danmu_bg));
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(dip2px(216), dip2px(28));
        lp2.gravity = Gravity.CENTER_VERTICAL;
        lp2.leftMargin = dip2px(31);
        lp2.leftMargin = dip2px(10);
        linearLayout.addView(tvDanMu, lp2);

        initDanMuListener();
    }

    /**
     * Tapping the input only asks the player view to open the send flow. The toggle shows or hides
     * the input and reports the new on/off state.
     */
    private void initDanMuListener() {
        tvDanMu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                aliVodPlayerView.onSendDanMuClick();
            }
        });

        ivDanMu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ivDanMu.setSelected(!ivDanMu.isSelected());
                if (ivDanMu.isSelected()) {
                    tvDanMu.setVisibility(VISIBLE);
                } else {
                    tvDanMu.setVisibility(GONE);
                }
                aliVodPlayerView.onDanMuIsOpen(ivDanMu.isSelected());
            }
        });
    }

    /**
     * Dismisses the definition, speed, switch-item, timer and more popups.
     */
    public void clearPopWindow() {
        definitionPopupWindow.dismiss();
        speedPopupWindow.dismiss();
        switchItemPopupWindow.dismiss();
        timerPopupWindow.dismiss();
        aliVodFullScreenMorePopupWindow.dismiss();

    }

    public void initFooterListener() {

        //播放按钮
        footerBtnPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                aliVodPlayerView.onControlPlay();
            }
        });

        //小屏按钮
        footerBtnMiniScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                aliVodPlayerView.onControlFullScreen();
            }
        });

        //下一集按钮
        footerBtnNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                aliVodPlayerView.onControlPlayNext();
                aliVodPlayerView.resetVideoDownShow();
            }
        });

        //进度条
        footerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isSeek) {
                    seekTime = progress;
                    seekTime = progress;
                    updateSeekTipView(seekTime);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Setting isSeek stops position updates from moving the thumb and blocks
                // hideToolsAnimation during the drag.
                centerTvSeekTime.setVisibility(VISIBLE);
                isSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                stopSeekTime(seekTime);
            }
        });

        //清晰度
        footerTvDefinition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GTUtils.onEvent("视频播放器-清晰度", null);
                // Live streams hand quality switching to the player view. VOD opens the popup
                // 220dp above the label and hides the bars.
                if (aliVodPlayerView.getPlayerConfig().isLive()) {
                    aliVodPlayerView.switchLiveDefinition(v);
                } else {
                    definitionPopupWindow.showAsDropDown(v, 0, -DisplayUtil.dp2px(220));
                    clearToolsAnimation();
                    hideToolsAnimation(activity);
                }
            }
        });

        //倍速
        footerTvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GTUtils.onEvent("视频播放器-倍速", null);
                speedPopupWindow.showAsDropDown(view);
                clearToolsAnimation();
                hideToolsAnimation(activity);
            }
        });

        //选集
        footerTvSwitchItems.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GTUtils.onEvent("视频播放器-选集", null);
                // Live-video configs use the live episode popup and VOD uses the normal one; the
                // list is filled after showing, and refreshPlayList refills it later.
                if (aliVodPlayerView.getPlayerConfig().isLiveVideo()) {
                    liveSwitchItemPopupWindow.showAsDropDown(view);
                    liveSwitchItemPopupWindow.setListView();
                } else {
                    switchItemPopupWindow.showAsDropDown(view);
                    switchItemPopupWindow.setListView();
                }
                clearToolsAnimation();
                hideToolsAnimation(activity);
            }
        });

    }

    /**
     * Refreshes only the episode popup that is currently showing; a hidden popup is filled when it
     * next opens.
     */
    public void refreshPlayList() {
        if (aliVodPlayerView.getPlayerConfig().isLiveVideo()) {
            if (liveSwitchItemPopupWindow.isShowing())
                liveSwitchItemPopupWindow.setListView();
        } else {
            if (switchItemPopupWindow.isShowing())
                switchItemPopupWindow.setListView();
        }
    }

    public void dismissLivePlayList() {
        if (liveSwitchItemPopupWindow.isShowing())
            liveSwitchItemPopupWindow.dismiss();
    }

    public void showTimerPopupWindow() {
        timerPopupWindow.showAsDropDown(footerBtnMiniScreen);
        clearToolsAnimation();
        hideToolsAnimation(activity);
    }

    /**
     * 播放器不同播放状态的响应
     */
    public void onAliVodPlayerStateChangedListener(int newState) {

        if (newState == IPlayer.started) {
            footerBtnPlay.setDrawable(R.drawable.alivod_btn_pause);
        } else {
            footerBtnPlay.setDrawable(R.drawable.alivod_btn_play);
        }
    }

    /**
     * 播放器相关信息监听
     */
    public void onAliVodPlayerInfoListener(InfoBean infoBean) {
        switch (infoBean.getCode()) {
            //当前的播放位置
            case CurrentPosition: {
                playedTime = (int) (infoBean.getExtraValue() / 1000);
                if (!isSeek) {
                    footerSeekBar.setProgress(playedTime);
                    footerTvPlayedTime.setText(TimeFormater.formatMs(infoBean.getExtraValue()));
                }
                break;
            }
            //缓存的位置
            case BufferedPosition: {
                footerSeekBar.setSecondaryProgress((int) infoBean.getExtraValue() / 1000);
                break;
            }
        }
    }

    /**
     * 视频切换监听
     */
    public void onAliVodPlayerVideoChangeListener(long duration, MediaInfo mediaInfo) {
        videoDuration = (int) (duration / 1000);
        footerTvVideoTime.setText(TimeFormater.formatMs(duration));
        footerSeekBar.setMax(videoDuration);
        onChangeDefinitionList(mediaInfo);
        switchItemPopupWindow.dismiss();
    }

    /**
     * 视频清晰度选项列表监听
     */
    public void onChangeDefinitionList(MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return;
        }

        List<TrackInfo> trackInfos = mediaInfo.getTrackInfos();
        List<AliVodDefinitionModel> aliVodDefinitionModelList = new ArrayList<>();
        for (TrackInfo trackInfo : trackInfos) {
            if (trackInfo.getType().equals(TrackInfo.Type.TYPE_VOD)) {
                if (aliVodPlayerView.getPlayerConfig().isMusic()) {
                    if (EAliVodMusicDefinition.getDefinition(trackInfo.getVodDefinition()) != null)
                        aliVodDefinitionModelList.add(new AliVodDefinitionModel(trackInfo));
                } else {
                    if (EAliVodVideoDefinition.getDefinition(trackInfo.getVodDefinition()) != null)
                        aliVodDefinitionModelList.add(new AliVodDefinitionModel(trackInfo));
                }
            }
        }
        if (aliVodDefinitionModelList.size() == 0)
            isHaveVodDefintion = false;
        else isHaveVodDefintion = true;

        definitionPopupWindow.setDefinition(aliVodDefinitionModelList);
    }

    public void onAliVodPlayerSpeedChange(EAliVodSpeed aliVodSpeed) {
        footerTvSpeed.setText(aliVodSpeed.getDesc());
    }

    /**
     * Shows the switching tip with the chosen quality's description, then asks the player view to
     * switch; the result comes back through onAliVodPlayerDefinitionChangeListener.
     */
    public void showCenterDefinitionLayout(AliVodDefinitionModel aliVodDefinitionModel) {
        centerDefinitionLayout.setVisibility(VISIBLE);
        centerDefinitionTvTip.setText(Html.fromHtml("您正在切换 <font color='#EA425A'>" + aliVodDefinitionModel.getDefinitionDesc() + "</font>,  请稍后...."));

        aliVodPlayerView.onControlChangeDefinition(aliVodDefinitionModel);

    }

    /**
     * 视频清晰度切换监听
     */
    public void onAliVodPlayerDefinitionChangeListener(AliVodDefinitionModel aliVodDefinitionModel, boolean isSuccess) {

        footerTvDefinition.setText(aliVodDefinitionModel.getDefinitionDesc());
        if (isSuccess) {
            centerDefinitionImage.setBackground(getResources().getDrawable(R.drawable.alivod_definition_success));
            centerDefinitionTvTip.setText(Html.fromHtml("您已切换到 <font color='#EA425A'>" + aliVodDefinitionModel.getDefinitionDesc() + "</font>"));
        } else {
            centerDefinitionTvTip.setText(Html.fromHtml("切换 <font color='#EA425A'>" + aliVodDefinitionModel.getDefinitionDesc() + "</font> 模式失败，请稍后重试"));
        }

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        centerDefinitionLayout.setVisibility(INVISIBLE);
                        // Inside the Runnable, cancel() resolves to the enclosing TimerTask,
                        // because Runnable has no such method.
                        cancel();
                    }
                });
            }
        }, 2000);
    }

    /**
     * When the live viewer pill exists, it is moved to follow the new title: 20dp plus the
     * measured widths of the title and the pill.
     */
    public void setHeaderVideoTitle(String content) {
        headerVideoTitle.setText(content);
        if (footerBtnPeople != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            headerVideoTitle.measure(w, h);
            int mHours = headerVideoTitle.getMeasuredWidth();

            int www = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hhh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            footerBtnPeople.measure(www, hhh);
            int myHours = footerBtnPeople.getMeasuredWidth();

            lp.leftMargin = dip2px(20) + mHours + myHours;
            lp.rightMargin = dip2px(10);
            lp.height = (DisplayUtil.dp2px(22));
            footerBtnPeople.setLayoutParams(lp);
        }
    }

    public void onAliVodPlayerTimerChange(int remindTime) {
        aliVodFullScreenMorePopupWindow.onAliVodPlayerTimerChange(remindTime);
    }


    public AliVodPlayerView getAliVodPlayerView() {
        return aliVodPlayerView;
    }

    public void resetVideoDownShow() {
        aliVodFullScreenMorePopupWindow.resetVideoDownShow();
    }

    public AliVodImageTextView getDownLoadBtn() {
        return aliVodFullScreenMorePopupWindow.getDownLoadBtn();
    }

    /**
     * The local-playback label (the string compared here) disables the quality label, so it cannot
     * open the quality popup; any other label enables it again.
     */
    public void setVideoQuality(String videoQuality) {
        if (TextUtils.equals(videoQuality, "本地")) {
            footerTvDefinition.setEnabled(false);
        } else {
            footerTvDefinition.setEnabled(true);
        }
        footerTvDefinition.setText(videoQuality);
    }

    /**
     * In live music mode the quality label is hidden and shown again when music is off. Before
     * liveModel, the music button is null and nothing changes.
     */
    public void switchLiveMusic() {
        if (headerBtnMusic == null) return;
        if (headerBtnMusic.isSelected()) {
            footerTvDefinition.setVisibility(GONE);
        } else {
            footerTvDefinition.setVisibility(VISIBLE);
        }
    }
}
