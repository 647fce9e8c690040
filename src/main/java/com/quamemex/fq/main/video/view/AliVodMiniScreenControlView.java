/*
 * Builds the small-screen control overlay that sits on top of an AliVodPlayerView. It has a header
 * bar with share and back, a centre area for the seek time and the slow-network and
 * definition-switch notices, and a footer with play, played and total time, a seek bar and
 * full-screen. Player callbacks (state, info, video change, definition change) push data into
 * these widgets, and user taps and drags are forwarded to the player view's onControl* methods.
 * One shared Timer hides the header and footer 3.5 s after the overlay is shown or a seek ends.
 * liveModel rebuilds the bars once for live playback, creating the music, viewer-count, title and
 * definition widgets that several later methods expect.
 */
package com.quamemex.fq.main.video.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.utils.PlayProgressUtil;
import com.quamemex.fq.main.video.model.AliVodDefinitionModel;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.video.utils.TimeFormater;
import com.quamemex.fq.main.video.view.popwindow.AliVodDefinitionPopupWindow;
import com.quamemex.fq.main.widget.DrawableTextView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Relies on state declared in AliVodBaseControl rather than here: aliVodPlayerView, playerConfig,
 * toolsIsShow, isSeek, seekTime, videoDuration, playedTime, lockView and dip2px. The seek bar and
 * all position fields here are kept in whole seconds, while player values arrive in milliseconds.
 */
public class AliVodMiniScreenControlView extends AliVodBaseControl {

    private RelativeLayout headerLayout;
    private RelativeLayout footerLayout;
    private RelativeLayout seekBarRelativeLayout;
    private AliVodImageButtonView headerBtnShare;
    private AliVodImageButtonView headerBtnBack;
    private AliVodImageButtonView headerBtnMusic;
    private TextView centerTvSeekTime;
    private AliVodImageButtonView footerBtnPlay;
    private AliVodImageButtonView footerBtnFullScreen;
    private TextView footerTvPlayedTime;
    private TextView footerTvVideoTime;
    private SeekBar footerSeekBar;

    /**
     * Created once in initView and reused by every delayed hide; animationTimerTask holds the
     * pending hide, so a restart can cancel it before scheduling a new one.
     */
    private Timer animationTimer;
    private TimerTask animationTimerTask;
    /**
     * Assigned by casting the context, so the view must be built with an Activity context or the
     * constructor throws ClassCastException. It is used to post timer callbacks back onto the UI
     * thread.
     */
    private Activity activity;

    //直播布局
    private boolean isEnableLive = false;
    /**
     * footerBtnPeople, headerVideoTitle, footerTvDefinition, definitionPopupWindow and
     * headerBtnMusic are only created inside liveModel. Methods that touch them without a null
     * check expect liveModel to have run first.
     */
    private DrawableTextView footerBtnPeople;
    private TextView headerVideoTitle;
    private TextView footerTvDefinition;
    private AliVodDefinitionPopupWindow definitionPopupWindow;

    /**
     * initView runs before activity is assigned. This works because the hide task it schedules
     * only reads activity when it fires 3.5 s later. The share button is hidden unless
     * AppConfig.isHJJY() is true.
     */
    public AliVodMiniScreenControlView(Context context, AliVodPlayerView player) {
        super(context, player);
        initView();
        activity = (Activity) getContext();
        if (!AppConfig.isHJJY()) {
            hideShare();
        }
    }

    /**
     * @param position
     */
    @Override
    public void updateSeekTipView(int position) {
        // Position is in seconds and is widened to milliseconds for the label, e.g. 75 becomes
        // 75000L and is formatted by TimeFormater. The long literal keeps large positions from
        // overflowing int.
        footerSeekBar.setProgress(position);
        centerTvSeekTime.setText(TimeFormater.formatMs(position * 1000L));
        centerTvSeekTime.setVisibility(VISIBLE);
    }

    @Override
    public void stopSeekTime(int position) {
        // Clamps the drop point into 0..videoDuration-1. With videoDuration 120, a drop at 130
        // seeks to 119 and a drop at -5 seeks to 0. With videoDuration 0 the first step gives -1
        // and the second lifts it to 0.
        PlayProgressUtil.setIsFirst(true);
        position = position >= videoDuration ? videoDuration - 1 : position;
        position = position <= 0 ? 0 : position;
        // isSeek is cleared before seeking so CurrentPosition updates in
        // onAliVodPlayerInfoListener start moving the bar again.
        isSeek = false;
        aliVodPlayerView.onControlSeekTo(position * 1000L);
        centerTvSeekTime.setVisibility(INVISIBLE);
        footerSeekBar.setProgress(position);
        // After a seek the bars stay up for another 3.5 s before the scheduled hide.
        startToolsAnimationTimer();
        playerConfig = aliVodPlayerView.getPlayerConfig();
        if (playerConfig != null) {
            if (playerConfig.isLiveVideo())
                LivePlayerUtils.getInstance().checkSeekResult(position);
        }
    }

    /**
     * Clearing the animations drops the fill-after end position, so the bars snap back to their
     * laid-out place. The pending timed hide is also cancelled, but toolsIsShow is not changed
     * here.
     */
    public void clearToolsAnimation() {
        headerLayout.clearAnimation();
        headerLayout.invalidate();
        footerLayout.clearAnimation();
        footerLayout.invalidate();
        if (animationTimerTask != null)
            animationTimerTask.cancel();
    }

    @Override
    public void showToolsAnimation() {
        // Cancels any pending hide first, then returns if the bars are already marked as shown.
        // This way a tap on visible bars does not replay the slide-in.
        clearToolsAnimation();
        if (toolsIsShow)
            return;
        // The header starts one full height above its slot and the footer one height below it.
        // Both slide to offset 0 over 500 ms and keep that position because of setFillAfter.
        TranslateAnimation headerTranslateAnimation = new TranslateAnimation(0,//起始点x
                0,//终止点x
                headerLayout.getHeight() * -1,//起始点y
                0);
        headerTranslateAnimation.setDuration(500);
        headerTranslateAnimation.setFillAfter(true);
        headerLayout.startAnimation(headerTranslateAnimation);

        TranslateAnimation footerTranslateAnimation = new TranslateAnimation(0,//起始点x
                0,//终止点x
                footerLayout.getHeight(),//起始点y
                0);
        footerTranslateAnimation.setDuration(500);
        footerTranslateAnimation.setFillAfter(true);
        footerLayout.startAnimation(footerTranslateAnimation);
        toolsIsShow = true;
        // Broadcasts code 12 when the bars appear; hideToolsAnimation broadcasts 11 when they
        // disappear.
        EvenBusUtils.senLiveCode(12);
    }

    /**
     * Hides share and moves the music button into the share slot, 20 dp from the right instead of
     * the 50 dp used in liveModel. When called from the constructor, headerBtnMusic does not exist
     * yet, so only the share button is hidden.
     */
    public void hideShare() {
        headerBtnShare.setVisibility(GONE);
        LayoutParams headerBtnShareParams = new LayoutParams(dip2px(41), dip2px(20));
        headerBtnShareParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headerBtnShareParams.topMargin = dip2px(37);
        headerBtnShareParams.rightMargin = dip2px(20);
        if (headerBtnMusic != null) {
            headerBtnMusic.setLayoutParams(headerBtnShareParams);
        }
    }

    /**
     * Only hides the share button and leaves the music button where it is, unlike hideShare.
     */
    public void videoAnalysis() {
        headerBtnShare.setVisibility(GONE);
    }

    @Override
    public void hideToolsAnimation() {
        // Cancels the pending task after the hide so the timer does not slide the bars out a
        // second time.
        hideToolsAnimation(activity);
        if (animationTimerTask != null)
            animationTimerTask.cancel();
    }

    @Override
    public void hideToolsAnimation(Activity activity) {
        // Does nothing while the user is dragging the seek bar, so the bars never slide away under
        // the finger.
        if (isSeek)
            return;
        // Posted to the UI thread because startToolsAnimationTimer calls this from the Timer's own
        // thread. toolsIsShow is not checked, so repeated calls replay the slide-out.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation headerTranslateAnimation = new TranslateAnimation(0,//起始点x
                        0,//终止点x
                        0,//起始点y
                        headerLayout.getHeight() * -1);
                headerTranslateAnimation.setDuration(500);
                headerTranslateAnimation.setFillAfter(true);
                headerLayout.startAnimation(headerTranslateAnimation);

                TranslateAnimation footerTranslateAnimation = new TranslateAnimation(0,//起始点x
                        0,//终止点x
                        0,//起始点y
                        footerLayout.getHeight());
                footerTranslateAnimation.setDuration(500);
                footerTranslateAnimation.setFillAfter(true);
                footerLayout.startAnimation(footerTranslateAnimation);
                toolsIsShow = false;
                // The lock view is hidden together with the bars.
                lockView.setVisibility(GONE);
                EvenBusUtils.senLiveCode(11);
            }
        });
    }

    @Override
    public void startToolsAnimationTimer() {
        // Only one hide is ever pending: the previous task is cancelled, and a fresh TimerTask is
        // built because a cancelled task cannot be scheduled again.
        if (animationTimerTask != null)
            animationTimerTask.cancel();
        animationTimerTask = new TimerTask() {
            @Override
            public void run() {
                hideToolsAnimation(activity);
                animationTimerTask.cancel();
            }
        };
        // 3500 ms after this call the bars slide out, unless a later call restarts the countdown
        // or isSeek is true when it fires.
        animationTimer.schedule(animationTimerTask, 3500);
    }


    /**
     * Used by the slow-network notice's click handler to read the current definition from the
     * player config.
     */
    public AliVodPlayerView getAliVodPlayerView() {
        return aliVodPlayerView;
    }

    /**
     * 直播模式的控制条
     *
     * @param switchLive
     */
    @Override
    public void liveModel(boolean switchLive) {
        // Runs on the UI thread and only once; isEnableLive turns later calls into no-ops. It
        // removes the seek label, the seek bar, the time labels and the play button, then adds the
        // live-only widgets.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isEnableLive)
                    return;
                isEnableLive = true;
                removeView(centerTvSeekTime);

                footerLayout.removeView(footerTvVideoTime);
                footerLayout.removeView(seekBarRelativeLayout);
                footerLayout.removeView(footerTvPlayedTime);

                // Places the music toggle 50 dp from the right edge, at the same top margin as the
                // share button.
                LayoutParams headerBtnMusicParams = new LayoutParams(dip2px(41), dip2px(20));
                headerBtnMusicParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                headerBtnMusicParams.topMargin = dip2px(37);
                headerBtnMusicParams.rightMargin = dip2px(50);

                headerBtnMusic = new AliVodImageButtonView(getContext());
                headerBtnMusic.setImageSize(dip2px(25), dip2px(18));
                headerBtnMusic.setDrawable(R.drawable.sel_live_back_groud_play_bg);
                headerLayout.addView(headerBtnMusic, headerBtnMusicParams);

                footerLayout.removeView(footerBtnPlay);
                footerBtnPeople = new DrawableTextView(getContext());
                footerBtnPeople.setBackground(getContext().getResources().getDrawable(R.drawable.shape_live_people_num_bg));
                // Draws the viewer icon at 12x12 dp inside the count label, with 6 dp of padding
                // before the text.
                footerBtnPeople.drawDrawable(getContext().getResources().getDrawable(R.drawable.live_people_num), dip2px(12), dip2px(12), 1, dip2px(6));
                LayoutParams footerBtnPeopleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                footerBtnPeopleLayoutParams.leftMargin = dip2px(13);
                footerBtnPeopleLayoutParams.height = DisplayUtil.dp2px(22);
                footerLayout.addView(footerBtnPeople, footerBtnPeopleLayoutParams);
                footerBtnPeople.setText("0");
                footerBtnPeople.setTextSize(13);
                footerBtnPeople.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.white));

                headerVideoTitle = new TextView(getContext());
                int screenWidth = AppUtils.getScreenWidth(getContext());
                // The title is as wide as the screen minus dip2px(150), leaving room for back and
                // music. For example, if dip2px(150) is 450 on a 1080 px wide screen, the title is
                // 630 px wide and longer text ends in an ellipsis.
                LayoutParams headerVideoTitleLayoutParams = new LayoutParams(screenWidth - dip2px(150), LayoutParams.WRAP_CONTENT);
                headerVideoTitleLayoutParams.leftMargin = dip2px(40);
                headerVideoTitleLayoutParams.topMargin = dip2px(37);
                headerVideoTitle.setEllipsize(TextUtils.TruncateAt.END);
                headerVideoTitle.setSingleLine(true);
                headerVideoTitle.setText("视频标题");
                headerVideoTitle.setTextSize(16);
                headerVideoTitle.setTextColor(Color.WHITE);
                headerLayout.addView(headerVideoTitle, headerVideoTitleLayoutParams);

                LayoutParams footerTvDefinitionLayoutParams = new LayoutParams(dip2px(50), dip2px(20));
                footerTvDefinitionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                footerTvDefinitionLayoutParams.rightMargin = dip2px(50);
                footerTvDefinitionLayoutParams.topMargin = dip2px(10);
                footerTvDefinition = new TextView(getContext());
                footerTvDefinition.setText("流畅");
                footerTvDefinition.setTextColor(Color.parseColor("#ffffff"));

                footerTvDefinition.setTextSize(12);
                footerTvDefinition.setGravity(Gravity.CENTER);
                footerLayout.addView(footerTvDefinition, footerTvDefinitionLayoutParams);

                // The popup is created here with no definitions; onChangeDefinitionList fills it
                // whenever media info arrives.
                definitionPopupWindow = new AliVodDefinitionPopupWindow(getContext(), null, AliVodMiniScreenControlView.this);
                footerBtnFullScreen.setDrawable(R.drawable.live_full);

                // Toggles selection and resizes the icon: 25x24 dp when selected, 25x18 dp when
                // not. It then shows or hides the player's music layout, notifies the player, and
                // lets the player update the definition label through switchLiveMusic.
                headerBtnMusic.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        headerBtnMusic.setSelected(!headerBtnMusic.isSelected());
                        View relativeLayout = aliVodPlayerView.getMusicRelativeLayout();
                        if (headerBtnMusic.isSelected()) {
                            headerBtnMusic.setImageSize(dip2px(25), dip2px(24));
                            if (relativeLayout != null)
                                relativeLayout.setVisibility(VISIBLE);
                        } else {
                            headerBtnMusic.setImageSize(dip2px(25), dip2px(18));
                            if (relativeLayout != null)
                                relativeLayout.setVisibility(INVISIBLE);
                        }
                        aliVodPlayerView.onControlMusic();
                        aliVodPlayerView.switchLiveMusic();
                    }
                });
                footerTvDefinition.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the tapped label to the player, which handles the live definition
                        // choice.
                        aliVodPlayerView.switchLiveDefinition(v);
                    }
                });
            }
        });
    }

    @Override
    public void setLivePeopleNumber(int number) {
        // Guarded because the viewer count label only exists after liveModel.
        if (footerBtnPeople != null)
            footerBtnPeople.setText(number + "");
    }

    @Override
    public void onControlMusic() {
        // Resyncs the music toggle from playerConfig.isMusic() using the same sizes as the click
        // handler. headerBtnMusic must exist, so liveModel has to have run first.
        playerConfig = aliVodPlayerView.getPlayerConfig();
        if (playerConfig != null) {
            headerBtnMusic.setSelected(playerConfig.isMusic());
            View relativeLayout = aliVodPlayerView.getMusicRelativeLayout();
            if (headerBtnMusic.isSelected()) {
                headerBtnMusic.setImageSize(dip2px(25), dip2px(24));
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(VISIBLE);
                }
            } else {
                headerBtnMusic.setImageSize(dip2px(25), dip2px(18));
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * Replaces whatever listener initFooterListener set. Passing false installs an empty listener,
     * so the button still takes taps but does nothing.
     */
    public void enableFooterBtnFullScreen(boolean enable) {
        if (footerBtnFullScreen != null) {
            if (enable) {
                footerBtnFullScreen.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aliVodPlayerView.onControlFullScreen();
                    }
                });
            } else {
                footerBtnFullScreen.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    public void setFooterTvDefinition(String str) {
        // Requires liveModel to have run, since footerTvDefinition is only created there.
        footerTvDefinition.setText(str);
    }

    public void onAliVodPlayerDefinitionChangeListener(AliVodDefinitionModel currentDefinition, boolean isSuccess) {
        // Shows the new description whether or not the switch succeeded; isSuccess is not read.
        footerTvDefinition.setText(currentDefinition.getDefinitionDesc());
    }

    public void setHeaderVideoTitle(String title) {
        // Requires liveModel to have run, since headerVideoTitle is only created there.
        headerVideoTitle.setText(title);
    }

    /**
     * <p>
     * 暴露外部方法
     */
    @Override
    public void hide() {
        // Cancels any animation and pending timed hide before hiding the whole overlay, so no late
        // hide fires on an invisible view.
        clearToolsAnimation();
        setVisibility(INVISIBLE);
    }

    @Override
    public void show() {
        // Makes the overlay visible without a slide-in and restarts the 3.5 s countdown to hide
        // the bars.
        setVisibility(VISIBLE);
        startToolsAnimationTimer();
    }

    @Override
    public void doubleClick() {
        // Forwards to the same player call as the footer play button.
        aliVodPlayerView.onControlPlay();
    }

    /**
     * Children are added in the order header, centre, footer, and later children draw on top. The
     * Timer must exist before startToolsAnimationTimer schedules on it.
     */
    public void initView() {
        initHeaderLayout();
        initCenterView();
        initFooterLayout();
        animationTimer = new Timer();
        startToolsAnimationTimer();
        lockView.setVisibility(View.GONE);
    }

    /**
     * <p>
     * 顶部控制条
     */
    public void initHeaderLayout() {
        // The header is 57 dp tall and spans the full width at the top of this view.
        headerLayout = new RelativeLayout(getContext());
        headerLayout.setBackground(getContext().getResources().getDrawable(com.welvoria.git.video.aliplayer.R.drawable.bg_video_top));
        ViewGroup.LayoutParams headerLayoutViewGroupParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(57));
        addView(headerLayout, headerLayoutViewGroupParams);

        LayoutParams headerBtnShareParams = new LayoutParams(dip2px(41), dip2px(20));
        headerBtnShareParams.topMargin = dip2px(37);
        headerBtnShareParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headerBtnShare = new AliVodImageButtonView(getContext());
        headerBtnShare.setImageSize(dip2px(21), dip2px(20));
        headerBtnShare.setDrawable(R.drawable.alivod_btn_share);
        headerLayout.addView(headerBtnShare, headerBtnShareParams);

        // The back button is added to this view rather than to headerLayout, so it stays in place
        // when the header slides out.
        LayoutParams headerBtnBackParams = new LayoutParams(dip2px(41), dip2px(20));
        headerBtnBackParams.topMargin = dip2px(37);
        headerBtnBackParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        headerBtnBack = new AliVodImageButtonView(getContext());
        headerBtnBack.setImageSize(dip2px(11), dip2px(20));
        headerBtnBack.setDrawable(R.drawable.alivod_btn_back);
        addView(headerBtnBack, headerBtnBackParams);

        initHeaderListener();
    }

    public void initHeaderListener() {
        // Both header buttons only forward to the player view.
        headerBtnShare.setOnClickListener(view -> aliVodPlayerView.onMiniControlShare());
        headerBtnBack.setOnClickListener(view -> aliVodPlayerView.onMiniControlBack());

    }

    private final int btnMusicLayoutWidth = 41;
    private final int btnMusicLayoutHeight = 20;
    private final int btnMusicSizeWidth = 25;
    private final int btnMusicSizeHeight = 18;
    private final int btnMusicSizeSelWidth = 25;
    private final int btnMusicSizeSelHeight = 24;

    /**
     * <p>
     * 中间控制条
     */
    private ImageView netSpeedImage;
    private TextView netSpeedTvTip;
    private TextView centerDefinitionTvTip;
    private ImageView centerDefinitionImage;
    private LinearLayout netSpeedLayout;
    private LinearLayout centerDefinitionLayout;


    public void initCenterView() {
        // Centred over the video and kept invisible until a seek drag starts.
        centerTvSeekTime = new TextView(getContext());
        LayoutParams tvSeekTimeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvSeekTimeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerTvSeekTime.setText("00:00:00/00:00:00");
        centerTvSeekTime.setTextColor(Color.WHITE);
        centerTvSeekTime.setTextSize(20);
        centerTvSeekTime.setVisibility(INVISIBLE);
        addView(centerTvSeekTime, tvSeekTimeParams);


        netSpeedLayout = new LinearLayout(getContext());
        // Same logic as opToLowDefinition. definitionModel, the first entry of the last definition
        // list, is treated as the lowest. If it already matches the current definition, a toast
        // says so; otherwise the switch starts.
        netSpeedLayout.setOnClickListener(v -> {
            netSpeedLayout.setVisibility(INVISIBLE);
            if (aliVodPlayerView != null)
                if (definitionModel != null) {
                    if (definitionModel.isEquals(getAliVodPlayerView().getPlayerConfig().getAliVodDefinitionModel())) {
                        ToastUtils.show("已是最低清晰度");
                        return;
                    }
                    showCenterDefinitionLayout(definitionModel);
                    netSpeedLayout.setVisibility(INVISIBLE);
                } else {
                    Log.e("devtag", "definitionModel: 为空");
                }
        });
        netSpeedLayout.setVisibility(INVISIBLE);

        // The slow-network notice sits 37 dp from the top and is 34 dp tall, ending at 71 dp. The
        // definition notice at 76 dp therefore appears just below it, 5 dp apart.
        LayoutParams netSpeedLayoutLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dip2px(34));
        netSpeedLayoutLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        netSpeedLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        netSpeedLayoutLayoutParams.topMargin = dip2px(37);
        netSpeedLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);

        netSpeedLayout.setPadding(dip2px(13), dip2px(8), dip2px(13), dip2px(8));
        netSpeedLayout.setBackground(getResources().getDrawable(R.drawable.alivod_fullscreen_definition_layout));
        addView(netSpeedLayout, netSpeedLayoutLayoutParams);

        netSpeedImage = new ImageView(getContext());
        ViewGroup.LayoutParams netSpeedImageLayoutParams = new ViewGroup.LayoutParams(dip2px(19), dip2px(14));
        netSpeedImage.setBackground(getResources().getDrawable(R.mipmap.netspeed));
        netSpeedLayout.addView(netSpeedImage, netSpeedImageLayoutParams);

        netSpeedTvTip = new TextView(getContext());
        netSpeedTvTip.setTextSize(13);
        // Html.fromHtml colours only the "tap to switch" part of the text.
        netSpeedTvTip.setText(Html.fromHtml("您的网速慢 <font color='#EA425A'>点击切换</font>"));
        netSpeedTvTip.setTextColor(-1);
        LinearLayout.LayoutParams netSpeedTvTipLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        netSpeedTvTipLayoutParams.leftMargin = dip2px(13);
        netSpeedLayout.addView(netSpeedTvTip, netSpeedTvTipLayoutParams);

        centerDefinitionLayout = new LinearLayout(getContext());
        centerDefinitionLayout.setVisibility(INVISIBLE);
        LayoutParams centerDefinitionLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dip2px(34));
        centerDefinitionLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerDefinitionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        centerDefinitionLayoutParams.topMargin = dip2px(76);
        centerDefinitionLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);

        centerDefinitionLayout.setPadding(dip2px(13), dip2px(8), dip2px(13), dip2px(8));
        centerDefinitionLayout.setBackground(getResources().getDrawable(R.drawable.alivod_fullscreen_definition_layout));
        addView(centerDefinitionLayout, centerDefinitionLayoutParams);

        centerDefinitionImage = new ImageView(getContext());
        ViewGroup.LayoutParams centerDefinitionImageLayoutParams = new ViewGroup.LayoutParams(dip2px(17), dip2px(17));
        centerDefinitionImage.setBackground(getResources().getDrawable(R.drawable.alivod_definition_ing));
        centerDefinitionLayout.addView(centerDefinitionImage, centerDefinitionImageLayoutParams);

        centerDefinitionTvTip = new TextView(getContext());
        centerDefinitionTvTip.setTextSize(13);
        // Placeholder text; showCenterDefinitionLayout rewrites it with the real definition name.
        centerDefinitionTvTip.setText(Html.fromHtml("您正在切换 <font color='#EA425A'>高清视频</font>,  请稍后...."));
        centerDefinitionTvTip.setTextColor(-1);
        LinearLayout.LayoutParams centerDefinitionTvTipLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        centerDefinitionTvTipLayoutParams.leftMargin = dip2px(9);
        centerDefinitionLayout.addView(centerDefinitionTvTip, centerDefinitionTvTipLayoutParams);

    }

    /**
     * The first entry of the most recent definition list built by onChangeDefinitionList. It stays
     * null until media info with a recognised VOD track arrives, and an empty list leaves the
     * previous value in place.
     */
    private AliVodDefinitionModel definitionModel;

    /**
     * Programmatic twin of the slow-network click. It does nothing when aliVodPlayerView is null
     * and only logs when no definition list has been seen.
     */
    public void opToLowDefinition() {
        if (aliVodPlayerView != null)
            if (definitionModel != null) {
                if (definitionModel.isEquals(getAliVodPlayerView().getPlayerConfig().getAliVodDefinitionModel())) {
                    ToastUtils.show("已是最低清晰度");
                    return;
                }
                showCenterDefinitionLayout(definitionModel);
                netSpeedLayout.setVisibility(INVISIBLE);
            } else {
                Log.e("devtag", "definitionModel: 为空");
            }
    }

    /**
     * Shows the in-progress notice with the target's description, then asks the player to switch.
     * The outcome comes back through onVideoDefinitionChangeListener.
     */
    public void showCenterDefinitionLayout(AliVodDefinitionModel aliVodDefinitionModel) {
        centerDefinitionLayout.setVisibility(VISIBLE);
        centerDefinitionTvTip.setText(Html.fromHtml("您正在切换 <font color='#EA425A'>" + aliVodDefinitionModel.getDefinitionDesc() + "</font>,  请稍后....")
        );
        aliVodPlayerView.onControlChangeDefinition(aliVodDefinitionModel);
    }

    /**
     * Only success swaps the icon to the success drawable; on failure the text changes and the
     * icon keeps whatever it showed before.
     */
    public void onVideoDefinitionChangeListener(AliVodDefinitionModel aliVodDefinitionModel, boolean isSuccess) {
        if (isSuccess) {
            centerDefinitionImage.setBackground(getResources().getDrawable(R.drawable.alivod_definition_success));
            centerDefinitionTvTip.setText(Html.fromHtml("您已切换到 <font color='#EA425A'>" + aliVodDefinitionModel.getDefinitionDesc() + "</font>")
            );
        } else {
            centerDefinitionTvTip.setText(Html.fromHtml("切换 <font color='#EA425A'>" + aliVodDefinitionModel.getDefinitionDesc() + "</font> 模式失败，请稍后重试")
            );
        }
        // A new Timer is created for each result. The notice is hidden 2000 ms later on the UI
        // thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        centerDefinitionLayout.setVisibility(INVISIBLE);
                        // Runnable has no cancel method, so this call resolves to the enclosing
                        // TimerTask.
                        cancel();

                    }
                });
            }
        }, 2000);
    }

    /**
     * The null check covers calls made before initCenterView has built the notice.
     */
    public void showNetSpeedLayout() {
        if (netSpeedLayout != null)
            netSpeedLayout.setVisibility(VISIBLE);
    }

    public void hideNetSpeedLayout() {
        if (netSpeedLayout != null)
            netSpeedLayout.setVisibility(INVISIBLE);

    }

    /**
     * <p>
     * 底部控制条
     */
    private final static int seekBarLeftMargin = 100;
    private final static int seekBarRightMargin = 100;

    private static final int footerBtnPlayWidth = 37;
    private static final int footerBtnPlaySizeWidth = 11;
    private static final int footerBtnPlaySizeHeight = 16;

    private static final int footerBtnFullScreenWidth = 38;
    private static final int footerBtnFullScreenSizeWidth = 18;
    private static final int footerBtnFullScreenSizeHeight = 16;

    public void initFooterLayout() {
        footerLayout = new RelativeLayout(getContext());
        footerLayout.setBackground(getContext().getResources().getDrawable(com.welvoria.git.video.aliplayer.R.drawable.bg_video_bot));
        LayoutParams footerLayoutLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(41));
        footerLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(footerLayout, footerLayoutLayoutParams);

        // The 37 dp play button sits at the left edge; the played-time label's 37 dp left margin
        // puts it right after the button.
        footerBtnPlay = new AliVodImageButtonView(getContext());
        footerBtnPlay.setImageSize(dip2px(footerBtnPlaySizeWidth), dip2px(footerBtnPlaySizeHeight));
        footerBtnPlay.setDrawable(R.drawable.alivod_btn_play);
        ViewGroup.LayoutParams footerBtnPlayParams = new ViewGroup.LayoutParams(dip2px(footerBtnPlayWidth), LayoutParams.MATCH_PARENT);
        footerLayout.addView(footerBtnPlay, footerBtnPlayParams);

        footerTvPlayedTime = new TextView(getContext());
        footerTvPlayedTime.setText("00:00");
        footerTvPlayedTime.setLines(1);
        LayoutParams footerTvPlayedTimeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        footerTvPlayedTime.setTextSize(10);
        footerTvPlayedTime.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        footerTvPlayedTime.setGravity(Gravity.CENTER);
        footerTvPlayedTime.setTextColor(Color.parseColor("#ffffffff"));
        footerTvPlayedTimeParams.leftMargin = dip2px(37);
        footerLayout.addView(footerTvPlayedTime, footerTvPlayedTimeParams);

        footerTvVideoTime = new TextView(getContext());
        footerTvVideoTime.setText("00:00");
        footerTvVideoTime.setLines(1);
        LayoutParams footerTvVideoTimeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        footerTvVideoTimeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The 38 dp right margin keeps the total-time label just left of the 38 dp full-screen
        // button.
        footerTvVideoTimeParams.rightMargin = dip2px(38);
        footerTvVideoTime.setTextSize(10);
        footerTvVideoTime.setGravity(Gravity.CENTER);
        footerTvVideoTime.setTextColor(Color.parseColor("#ffffffff"));
        footerLayout.addView(footerTvVideoTime, footerTvVideoTimeParams);

        int displayWidth = dip2px(seekBarLeftMargin);
        int displayRight = dip2px(seekBarRightMargin);
        // Reads the display width through the Activity, so this also needs an Activity context.
        int seekBarLayoutWidth = DensityUtil.getDisplayMetrics((Activity) getContext()).widthPixels - displayWidth - displayRight;
        seekBarRelativeLayout = new RelativeLayout(getContext());
        LayoutParams relativeLayoutLayoutParams = new LayoutParams(seekBarLayoutWidth, LayoutParams.MATCH_PARENT);
        relativeLayoutLayoutParams.leftMargin = displayWidth;
        footerLayout.addView(seekBarRelativeLayout, relativeLayoutLayoutParams);

        // Max starts at 0, so the bar cannot move until onAliVodPlayerVideoChangeListener sets the
        // duration in seconds.
        footerSeekBar = new SeekBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        LayoutParams footerSeekBarParams = new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(10));
        footerSeekBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        footerSeekBarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        footerSeekBar.setPadding(dip2px(5), 0, dip2px(5), 0);
        footerSeekBar.setProgress(0);
        footerSeekBar.setIndeterminate(false);
        footerSeekBar.setMax(0);
        footerSeekBar.setSecondaryProgress(0);
        footerSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.alivod_miniscreen_seekbar_drawable));
        footerSeekBar.setThumb(getResources().getDrawable(R.drawable.alivod_miniscreen_seekbar_thumb));
        seekBarRelativeLayout.addView(footerSeekBar, footerSeekBarParams);

        LayoutParams footerBtnFullScreenParams = new LayoutParams(dip2px(footerBtnFullScreenWidth), LayoutParams.MATCH_PARENT);
        footerBtnFullScreenParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        footerBtnFullScreen = new AliVodImageButtonView(getContext());
        footerBtnFullScreen.setImageSize(dip2px(footerBtnFullScreenSizeWidth), dip2px(footerBtnFullScreenSizeHeight));
        footerBtnFullScreen.setDrawable(R.drawable.live_full);
        footerLayout.addView(footerBtnFullScreen, footerBtnFullScreenParams);

        initFooterListener();
    }

    public void initFooterListener() {
        footerBtnPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                aliVodPlayerView.onControlPlay();
            }
        });
        footerBtnFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                aliVodPlayerView.onControlFullScreen();
            }
        });
        footerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only reacts while a drag is in progress. Progress set by the info listener
                // during normal playback therefore never shows the seek label.
                if (isSeek) {
                    seekTime = progress;
                    updateSeekTipView(seekTime);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                centerTvSeekTime.setVisibility(VISIBLE);
                // Setting isSeek here pauses the playback-driven bar updates and postpones any
                // timed hide until the drag ends.
                isSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the last value recorded in seekTime by onProgressChanged during this
                // drag.
                stopSeekTime(seekTime);
            }
        });
    }

    public void onAliVodPlayerStateChangedListener(int state) {
        // Only IPlayer.started shows the pause icon; every other state shows the play icon.
        if (state == IPlayer.started) {
            footerBtnPlay.setDrawable(R.drawable.alivod_btn_pause);
        } else {
            footerBtnPlay.setDrawable(R.drawable.alivod_btn_play);
        }
    }

    public void onAliVodPlayerInfoListener(InfoBean infoBean) {
        switch (infoBean.getCode()) {
            case CurrentPosition:
                // The player reports milliseconds, and the bar works in seconds. For example,
                // 65432 ms gives progress 65 while the label is formatted from the full 65432.
                playedTime = (int) (infoBean.getExtraValue() / 1000);
                // playedTime keeps updating during a drag, but the bar and label are left to the
                // user's finger.
                if (!isSeek) {
                    footerSeekBar.setProgress(playedTime);
                    footerTvPlayedTime.setText(TimeFormater.formatMs(infoBean.getExtraValue()));
                }
                break;
            case BufferedPosition:
                // The cast applies before the division, so the long is narrowed to int first and
                // then divided into seconds.
                footerSeekBar.setSecondaryProgress((int) infoBean.getExtraValue() / 1000);
                break;
            default:
                break;
        }
    }

    private boolean isHaveVodDefintion;

    public void onAliVodPlayerVideoChangeListener(long duration, MediaInfo mediaInfo) {
        // Converts the duration to whole seconds for the bar's maximum. For example, 125500 ms
        // gives max 125, while the label is formatted from the full milliseconds.
        videoDuration = (int) (duration / 1000);
        footerTvVideoTime.setText(TimeFormater.formatMs(duration));
        footerSeekBar.setMax(videoDuration);
        if (aliVodPlayerView.getPlayerConfig() != null)
            if (aliVodPlayerView.getPlayerConfig().isLive()) {
                onChangeDefinitionList(mediaInfo);
            }
        onChangeDefinitionList(mediaInfo);
    }

    /**
     * Null media info leaves the definition list and definitionModel unchanged.
     */
    public void onChangeDefinitionList(MediaInfo mediaInfo) {
        if (mediaInfo == null)
            return;
        List<TrackInfo> trackInfos = mediaInfo.getTrackInfos();
        List<AliVodDefinitionModel> aliVodDefinitionModels = new ArrayList<AliVodDefinitionModel>();
        // Keeps only VOD tracks in the order the media info lists them. In music mode a track must
        // map to an EAliVodMusicDefinition, otherwise to an EAliVodVideoDefinition; unmapped
        // tracks are dropped.
        for (TrackInfo trackInfo : trackInfos) {
            if (trackInfo.getType().equals(TrackInfo.Type.TYPE_VOD))
                if (aliVodPlayerView.getPlayerConfig() != null && aliVodPlayerView.getPlayerConfig().isMusic()) {
                    if (EAliVodMusicDefinition.getDefinition(trackInfo.getVodDefinition()) != null) {
                        aliVodDefinitionModels.add(new AliVodDefinitionModel(trackInfo));
                    }
                } else {
                    if (EAliVodVideoDefinition.getDefinition(trackInfo.getVodDefinition()) != null) {
                        aliVodDefinitionModels.add(new AliVodDefinitionModel(trackInfo));
                    }
                }
        }
        if (aliVodDefinitionModels.size() == 0)
            isHaveVodDefintion = false;
        else
            isHaveVodDefintion = true;
        // The popup only exists after liveModel, so before that only the flag and definitionModel
        // are updated.
        if (definitionPopupWindow != null)
            definitionPopupWindow.setDefinition(aliVodDefinitionModels);

        if (aliVodDefinitionModels.size() > 0)
            definitionModel = aliVodDefinitionModels.get(0);
    }

    /**
     * Hides the definition label while the music toggle is selected and shows it otherwise; both
     * views come from liveModel.
     */
    public void switchLiveMusic() {
        if (headerBtnMusic.isSelected()) {
            footerTvDefinition.setVisibility(GONE);
        } else {
            footerTvDefinition.setVisibility(VISIBLE);
        }
    }

    public void onAliVodPlayerPlayerError(ErrorInfo errorInfo) {

    }
}
