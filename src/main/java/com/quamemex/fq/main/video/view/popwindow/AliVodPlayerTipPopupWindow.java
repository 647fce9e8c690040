/*
 * Shows one of several tip overlays over a video player view: loading, buffering, load error,
 * network error, a mobile-data warning and four course-status screens. Every overlay is built once
 * in the constructor as a plain view tree and kept in a field. The show methods dismiss whatever
 * is up, size the popup to the player, swap in their layout with setContentView and place it with
 * Gravity.TOP, at y 0 in full screen or at the player's own window y otherwise. Buttons inside the
 * overlays call back into the player view for retry, back, leaving full screen, buying and
 * mobile-play decisions. The mobile-data flag is shared state: while it is set, the overridden
 * dismiss does nothing, so that warning stays until one of its buttons clears the flag.
 */
package com.quamemex.fq.main.video.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.quamemex.fq.main.video.view.AliVodImageButtonView;
import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.welvoria.git.video.aliplayer.widget.DYLoadingView;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.feature.lib_flutter.FlutterApi;

/**
 * A single PopupWindow holds one prebuilt layout per tip state, so only one tip can be visible at
 * a time: every show method replaces the content view of this same window.
 */
public class AliVodPlayerTipPopupWindow extends PopupWindow {
    private Context context;
    /**
     * The popup is sized to this player, anchored on it, and calls back into it from every button.
     * All show methods read its width, height and isFullScreen at call time, and a player that has
     * not been laid out yet reports 0 and yields a zero-size popup.
     */
    private AliVodPlayerView aliVodPlayerView;

    private RelativeLayout showVideoLoadingRelativeLayout = null;
    /**
     * The loading, buffering and course-status builders each reassign this field, so after the
     * constructor it refers to the back button of the type 3 course-status layout. The other
     * builders keep their back buttons in locals.
     */
    private AliVodImageButtonView headerBtnBack;
    private DYLoadingView showVideoLoadingRelativeLayoutLoadingView;
    private TextView showVideoLoadingRelativeLayoutTitle;

    private RelativeLayout showVideoLoadErrorLayout;
    private TextView tipErrorText;

    private RelativeLayout showLoadingProgressRelativeLayout;
    private DYLoadingView showLoadingProgressRelativeLayoutLoadingView;
    private TextView showLoadingProgressRelativeLayoutTip;

    // 显示网络错误提示
    private RelativeLayout showNetWorkErrorRelativeLayout;

    //显示手机网络提示
    private RelativeLayout showMobileNetWorkRelativeLayout;
    /**
     * Only showMobileNetWork sets this, and only the warning's two buttons clear it. While it is
     * true, dismiss returns early, so a show call made in the meantime cannot close the warning.
     */
    private boolean isShowMobileNetWork = false;

    // 未购买课程
    private final RelativeLayout notBuyCourseLayout;

    // 试听课播放完毕
    private final RelativeLayout tryListenerCourseLayout;

    // 课程播放完毕
    private final RelativeLayout coursePlayCompleteLayout;

    // 直播回放播放完毕
    private final RelativeLayout liveVideoPlayCompleteLayout;

    /**
     * Builds every overlay eagerly so the show methods only have to swap views. The four
     * course-status layouts are built with types 0 to 3 and stored in the final fields that
     * showCourseStatusView selects by the same numbers. Their button texts are fixed here from
     * AppConfig.isHJJY() at construction time.
     */
    public AliVodPlayerTipPopupWindow(Context context, AliVodPlayerView aliVodPlayerView) {
        super(context);
        this.context = context;
        this.aliVodPlayerView = aliVodPlayerView;

        // With no background, the window's look comes from each layout's own background. With
        // clipping off, the window keeps the player's exact size and offset instead of being
        // clamped to the screen.
        setBackgroundDrawable(null);
        setClippingEnabled(false);

        // The order of these builders matters only for the shared headerBtnBack field, which the
        // later builders overwrite.
        initShowVideoLoadError();
        initShowMobileNetWork();
        initShowNetWorkError();
        initShowVideoLoading();
        initShowLoadingProgress();

        // 未购买课程
        notBuyCourseLayout = initCourseStatusView(0);

        // 试听课程播放完毕
        tryListenerCourseLayout = initCourseStatusView(1);

        // 课程播放完毕
        coursePlayCompleteLayout = initCourseStatusView(2);

        // 直播回放播放完毕
        liveVideoPlayCompleteLayout = initCourseStatusView(3);
    }

    /**
     * Builds the load-error overlay: a centered vertical column with the error text and a retry
     * button, plus a back button pinned top-left. The error text is kept in tipErrorText so
     * setTipErrorText can change it.
     */
    private void initShowVideoLoadError() {
        //显示 加载失败
        {
            showVideoLoadErrorLayout = new RelativeLayout(context);
            showVideoLoadErrorLayout.setBackground(context.getResources().getDrawable(R.drawable.alivod_palyer_tip_bg));

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(0, DensityUtil.dip2px(context, 32), 0, 0);
            RelativeLayout.LayoutParams lpLinearLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpLinearLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
            showVideoLoadErrorLayout.addView(linearLayout, lpLinearLayout);

            tipErrorText = new TextView(context);
            tipErrorText.setId(View.generateViewId());
            tipErrorText.setTextColor(Color.WHITE);
            tipErrorText.setTextSize(16);
            tipErrorText.setText("视频加载失败，请稍后重试");

            RelativeLayout.LayoutParams lpTextTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpTextTitle.addRule(RelativeLayout.CENTER_IN_PARENT);

            linearLayout.addView(tipErrorText, lpTextTitle);

            TextView retryBtn = new TextView(context);
            retryBtn.setBackground(context.getResources().getDrawable(R.drawable.alivod_player_tip_btn_bg));
            retryBtn.setText("重新加载");
            retryBtn.setTextColor(Color.WHITE);
            retryBtn.setTextSize(15);
            retryBtn.setGravity(Gravity.CENTER);
            retryBtn.setHeight(DensityUtil.dip2px(context, 22));
            retryBtn.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            RelativeLayout.LayoutParams lpPlayBtn = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 105), DensityUtil.dip2px(context, 35));
            lpPlayBtn.addRule(RelativeLayout.BELOW, tipErrorText.getId());
            lpPlayBtn.topMargin = DensityUtil.dip2px(context, 39);
            linearLayout.addView(retryBtn, lpPlayBtn);


            // The back button sits 10dp from the left and 37dp from the top, the same offsets as
            // in the network-error, mobile and buffering overlays; the loading overlay uses no
            // left margin.
            RelativeLayout.LayoutParams lpHeaderBtnBack = new RelativeLayout.LayoutParams(dip2px(41), dip2px(20));
            lpHeaderBtnBack.leftMargin = dip2px(10);
            lpHeaderBtnBack.topMargin = dip2px(37);
            lpHeaderBtnBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            AliVodImageButtonView headerBtnBack = new AliVodImageButtonView(context);
            headerBtnBack.setImageSize(dip2px(11), dip2px(20));
            headerBtnBack.setDrawable(R.drawable.alivod_btn_back);
            showVideoLoadErrorLayout.addView(headerBtnBack, lpHeaderBtnBack);

            // This leaves full screen first when needed and then always runs the mini-control back
            // action. The loading and course-status back buttons differ: they do only one of the
            // two.
            headerBtnBack.setOnClickListener(v -> {
                if (aliVodPlayerView.getIsFullScreen()) {
                    aliVodPlayerView.fullScreen();
                }
                aliVodPlayerView.onMiniControlBack();
            });

            // Retry only asks the player to replay; it does not dismiss this popup.
            retryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aliVodPlayerView.rePlay();
                }
            });
        }
    }

    /**
     * This changes only the load-error overlay's message; the network-error overlay's text is
     * fixed at build time. It works both before and while the overlay is shown.
     */
    public void setTipErrorText(String text) {
        tipErrorText.setText(text);
    }

    /**
     * Shows the load-error layout sized to the whole player. In full screen the player fills the
     * window, so y is 0. Otherwise getViewY supplies the player's window y so the overlay lines up
     * with it; for example, a player laid out 200px below the window top gets the popup at y 200.
     */
    public void showVideoLoadError() {
        // The current tip is dismissed first because a PopupWindow that is showing ignores
        // setContentView and showAtLocation. While the mobile-data flag is set, this dismiss does
        // nothing.
        if (isShowing()) {
            dismiss();
        }
        this.setWidth(aliVodPlayerView.getWidth());
        this.setHeight(aliVodPlayerView.getHeight());
        this.setContentView(showVideoLoadErrorLayout);
        if (aliVodPlayerView.isFullScreen) {
            this.showAtLocation(aliVodPlayerView, Gravity.TOP, 0, 0);
        } else {
            this.showAtLocation(aliVodPlayerView, Gravity.TOP, 0, getViewY());
        }

    }

    /**
     * Builds the about-to-play overlay: a grey caption, a title that showVideoLoading fills in and
     * a DYLoadingView animation, stacked in a centered vertical column, plus a back button at the
     * top.
     */
    private void initShowVideoLoading() {
        //显示 加载中
        {
            showVideoLoadingRelativeLayout = new RelativeLayout(context);
            showVideoLoadingRelativeLayout.setBackground(context.getResources().getDrawable(R.drawable.alivod_palyer_tip_bg));

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(0, DensityUtil.dip2px(context, 32), 0, 0);
            RelativeLayout.LayoutParams lpLinearLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpLinearLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

            showVideoLoadingRelativeLayout.addView(linearLayout, lpLinearLayout);

            TextView textview_loadingText = new TextView(context);
            textview_loadingText.setText("即将播放");
            textview_loadingText.setTextColor(Color.parseColor("#999999"));
            textview_loadingText.setTextSize(14);
            RelativeLayout.LayoutParams lpMediumText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(textview_loadingText, lpMediumText);

            showVideoLoadingRelativeLayoutTitle = new TextView(context);
            showVideoLoadingRelativeLayoutTitle.setId(View.generateViewId());
            showVideoLoadingRelativeLayoutTitle.setTextColor(Color.WHITE);
            showVideoLoadingRelativeLayoutTitle.setTextSize(16);
            // Two fixed lines keep the overlay's height stable; a longer title is cut with an
            // ellipsis at the end.
            showVideoLoadingRelativeLayoutTitle.setLines(2);
            showVideoLoadingRelativeLayoutTitle.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams lpTextTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpTextTitle.topMargin = DensityUtil.dip2px(context, 8);
            lpTextTitle.leftMargin = DensityUtil.dip2px(context, 20);
            lpTextTitle.rightMargin = DensityUtil.dip2px(context, 20);

            linearLayout.addView(showVideoLoadingRelativeLayoutTitle, lpTextTitle);


            showVideoLoadingRelativeLayoutLoadingView = new DYLoadingView(context);
            showVideoLoadingRelativeLayoutLoadingView.setColors(Color.parseColor("#00AAD0"), Color.parseColor("#EE4B4D"), Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams lpBtnPlay = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 99), DensityUtil.dip2px(context, 35));
            lpBtnPlay.topMargin = DensityUtil.dip2px(context, 15);
            linearLayout.addView(showVideoLoadingRelativeLayoutLoadingView, lpBtnPlay);


            RelativeLayout.LayoutParams lpHeaderBtnBack = new RelativeLayout.LayoutParams(dip2px(41), dip2px(20));
            lpHeaderBtnBack.topMargin = dip2px(37);
            lpHeaderBtnBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // This stores the button in the shared field; the buffering and course-status builders
            // overwrite it later.
            headerBtnBack = new AliVodImageButtonView(context);
            headerBtnBack.setImageSize(dip2px(11), dip2px(20));
            headerBtnBack.setDrawable(R.drawable.alivod_btn_back);
            showVideoLoadingRelativeLayout.addView(headerBtnBack, lpHeaderBtnBack);

            // In full screen this only leaves full screen; otherwise it runs the mini-control back
            // action.
            headerBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (aliVodPlayerView.getIsFullScreen()) {
                        aliVodPlayerView.fullScreen();
                    } else {
                        aliVodPlayerView.onMiniControlBack();
                    }
                }
            });
        }
    }

    /**
     * Every show method calls this before switching layouts. It stops both loading animations so
     * that neither keeps running behind a hidden or replaced overlay.
     */
    @Override
    public void dismiss() {
        // The mobile warning's buttons clear the flag before calling dismiss so that this check
        // lets them through; until then the animations are not stopped either.
        if (isShowMobileNetWork) {
            // 表示显示手机网络的弹出框时，不做任何处理
            return;
        }
        super.dismiss();
        if (showVideoLoadingRelativeLayoutLoadingView != null) {
            showVideoLoadingRelativeLayoutLoadingView.stop();
        }

        if (showLoadingProgressRelativeLayoutLoadingView != null) {
            showLoadingProgressRelativeLayoutLoadingView.stop();
        }
    }

    /**
     * Shows the loading overlay with the given title as its second text line and with its
     * animation running.
     */
    public void showVideoLoading(String title) {
        if (isShowing()) {
            dismiss();
        }
        this.setWidth(aliVodPlayerView.getWidth());
        this.setHeight(aliVodPlayerView.getHeight());

        showVideoLoadingRelativeLayoutTitle.setText(title);
        // The animation is started only after the dismiss above, because that dismiss stops this
        // same animation and would cancel it at once.
        showVideoLoadingRelativeLayoutLoadingView.start();
        this.setContentView(showVideoLoadingRelativeLayout);
        if (aliVodPlayerView.isFullScreen) {
            this.showAtLocation(aliVodPlayerView, Gravity.TOP, 0, 0);
        } else {
            this.showAtLocation(aliVodPlayerView, Gravity.TOP, 0, getViewY());
        }
    }

    /**
     * Builds the network-error overlay on a black background: an error icon, a message and a retry
     * button in a centered column, plus a back button. The message is set here and has no setter.
     */
    private void initShowNetWorkError() {
        {
            showNetWorkErrorRelativeLayout = new RelativeLayout(context);
            showNetWorkErrorRelativeLayout.setBackground(context.getResources().getDrawable(com.welvoria.ll.git.base_logic.R.color.black));

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(0, DensityUtil.dip2px(context, 32), 0, 0);
            RelativeLayout.LayoutParams lpLinearLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpLinearLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

            showNetWorkErrorRelativeLayout.addView(linearLayout, lpLinearLayout);

            ImageView imageView_netWorError = new ImageView(context);
            imageView_netWorError.setBackground(context.getResources().getDrawable(R.drawable.alivod_netword_error));
            // The icon is created but kept GONE, so it takes no space and the message sits at the
            // top of the column.
            imageView_netWorError.setVisibility(View.GONE);
            LinearLayout.LayoutParams lpImageNetWorError = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 44), DensityUtil.dip2px(context, 44));
            linearLayout.addView(imageView_netWorError, lpImageNetWorError);


            TextView textView_error = new TextView(context);
            textView_error.setText("视频加载失败，请稍后重试");
            textView_error.setTextColor(Color.parseColor("#FFFFFF"));
            textView_error.setTextSize(14);
            LinearLayout.LayoutParams lpTextViewError = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpTextViewError.topMargin = DensityUtil.dip2px(context, 14);
            linearLayout.addView(textView_error, lpTextViewError);

            TextView retryBtn = new TextView(context);
            retryBtn.setBackground(context.getResources().getDrawable(R.drawable.retry_when_video_network_error));
            retryBtn.setText("重新加载");
            retryBtn.setTextColor(Color.WHITE);
            retryBtn.setTextSize(14);
            retryBtn.setGravity(Gravity.CENTER);
            retryBtn.setHeight(DensityUtil.dip2px(context, 22));
            LinearLayout.LayoutParams lpPlayBtn = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 99), DensityUtil.dip2px(context, 35));
            lpPlayBtn.topMargin = DensityUtil.dip2px(context, 24);
            linearLayout.addView(retryBtn, lpPlayBtn);

            RelativeLayout.LayoutParams lpHeaderBtnBack = new RelativeLayout.LayoutParams(dip2px(41), dip2px(20));
            lpHeaderBtnBack.leftMargin = dip2px(10);
            lpHeaderBtnBack.topMargin = dip2px(37);
            lpHeaderBtnBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            AliVodImageButtonView headerBtnBack = new AliVodImageButtonView(context);
            headerBtnBack.setImageSize(dip2px(11), dip2px(20));
            headerBtnBack.setDrawable(R.drawable.alivod_btn_back);
            showNetWorkErrorRelativeLayout.addView(headerBtnBack, lpHeaderBtnBack);

            // Same behaviour as the load-error back button: leave full screen if needed, then
            // always run the mini-control back action.
            headerBtnBack.setOnClickListener(v -> {
                if (aliVodPlayerView.getIsFullScreen()) {
                    aliVodPlayerView.fullScreen();
                }
                aliVodPlayerView.onMiniControlBack();
            });

            // Replays through the player without dismissing the popup.
            retryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aliVodPlayerView.rePlay();
                }
            });
        }
    }

    /**
     * Uses the same dismiss, sizing and placement steps as showVideoLoadError, with the
     * network-error layout as content.
     */
    public void showNetWorkError() {
        if (isShowing()) {
            dismiss();
        }
        this.setWidth(aliVodPlayerView.getWidth());
        this.setHeight(aliVodPlayerView.getHeight());
        this.setContentView(showNetWorkErrorRelativeLayout);
        if (aliVodPlayerView.isFullScreen) {
            this.showAtLocation(aliVodPlayerView, Gravity.TOP, 0, 0);
        } else {
            this.showAtLocation(aliVodPlayerView, Gravity.TOP, 0, getViewY());
        }
    }

    /**
     * Builds the mobile-data warning on a semi-transparent black background: a fixed 176x56dp
     * message and two 99x35dp buttons side by side, 40dp apart. Its back button is created but
     * GONE, so the two buttons are the only way out.
     */
    private void initShowMobileNetWork() {
        {
            showMobileNetWorkRelativeLayout = new RelativeLayout(context);
            showMobileNetWorkRelativeLayout.setBackgroundColor(Color.parseColor("#80000000"));

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(0, DensityUtil.dip2px(context, 32), 0, 0);
            RelativeLayout.LayoutParams lpLinearLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpLinearLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

            showMobileNetWorkRelativeLayout.addView(linearLayout, lpLinearLayout);

            TextView textView_mess = new TextView(context);
            textView_mess.setText("您在使用移动流量播放 继续播放将产生流量费用");
            textView_mess.setTextColor(Color.WHITE);
            textView_mess.setTextSize(16);
            textView_mess.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lpTextViewState = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 176), DensityUtil.dip2px(context, 56));
            linearLayout.addView(textView_mess, lpTextViewState);

            //开始 线性布局
            LinearLayout linearLayoutBtn = new LinearLayout(context);
            LinearLayout.LayoutParams lpLinearLayoutBtn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpLinearLayoutBtn.topMargin = DensityUtil.dip2px(context, 26);

            linearLayout.addView(linearLayoutBtn, lpLinearLayoutBtn);

            TextView textview_alwaysAllow = new TextView(context);
            textview_alwaysAllow.setBackground(context.getResources().getDrawable(R.drawable.alivod_player_tip_btn_bg));
            textview_alwaysAllow.setText("始终允许");
            textview_alwaysAllow.setTextColor(Color.WHITE);
            textview_alwaysAllow.setTextSize(15);
            textview_alwaysAllow.setGravity(Gravity.CENTER);
            textview_alwaysAllow.setHeight(DensityUtil.dip2px(context, 22));
            LinearLayout.LayoutParams lpTextViewAlwaysAllow = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 99), DensityUtil.dip2px(context, 35));
            linearLayoutBtn.addView(textview_alwaysAllow, lpTextViewAlwaysAllow);

            TextView textview_continueGoOn = new TextView(context);
            textview_continueGoOn.setBackground(context.getResources().getDrawable(R.drawable.alivod_player_tip_btn_white_bg));
            textview_continueGoOn.setText("继续播放");
            textview_continueGoOn.setTextColor(Color.WHITE);
            textview_continueGoOn.setTextSize(15);
            textview_continueGoOn.setGravity(Gravity.CENTER);
            textview_continueGoOn.setHeight(DensityUtil.dip2px(context, 22));
            LinearLayout.LayoutParams lpTextViewContinueGoOn = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 99), DensityUtil.dip2px(context, 35));
            lpTextViewContinueGoOn.leftMargin = DensityUtil.dip2px(context, 40);

            linearLayoutBtn.addView(textview_continueGoOn, lpTextViewContinueGoOn);
            //结束 线性布局

            RelativeLayout.LayoutParams lpHeaderBtnBack = new RelativeLayout.LayoutParams(dip2px(41), dip2px(20));
            lpHeaderBtnBack.leftMargin = dip2px(10);
            lpHeaderBtnBack.topMargin = dip2px(37);
            lpHeaderBtnBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            AliVodImageButtonView headerBtnBack = new AliVodImageButtonView(context);
            headerBtnBack.setImageSize(dip2px(11), dip2px(20));
            headerBtnBack.setDrawable(R.drawable.alivod_btn_back);
            headerBtnBack.setVisibility(View.GONE);
            showMobileNetWorkRelativeLayout.addView(headerBtnBack, lpHeaderBtnBack);

            headerBtnBack.setOnClickListener(v -> {
                if (aliVodPlayerView.getIsFullScreen()) {
                    aliVodPlayerView.fullScreen();
                }
                aliVodPlayerView.onMiniControlBack();
            });

            // Plays this time only on mobile data. It clears the flag first so that the following
            // dismiss actually closes the window, tells the player to play with false, and then
            // dismisses.
            textview_continueGoOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowMobileNetWork = false;
                    aliVodPlayerView.doOnMobileNetWorkPlay(false);
                    dismiss();
                }
            });

            // Clears the flag, stores the permission through VideoUtils.setCan4GPlay(true, true),
            // and closes the window before telling the player to play with true. The continue
            // button uses the reverse order: it calls the player first and dismisses afterwards.
            textview_alwaysAllow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowMobileNetWork = false;
                    VideoUtils.getInstance().setCan4GPlay(true, true);
                    dismiss();
                    aliVodPlayerView.doOnMobileNetWorkPlay(true);
                }
            });
        }
    }

    /**
     * Shows the mobile-data warning over the player and blocks dismiss until one of its buttons is
     * pressed.
     */
    public void showMobileNetWork() {
        if (isShowing()) {
            dismiss();
        }
        // The flag is set after the dismiss above so that this dismiss can still close a previous
        // tip. From here on, dismiss is blocked, so calling this method again while the warning is
        // up leaves the window as it is.
        isShowMobileNetWork = true;
        this.setWidth(aliVodPlayerView.getWidth());
        this.setHeight(aliVodPlayerView.getHeight());
        this.setContentView(showMobileNetWorkRelativeLayout);
        if (aliVodPlayerView.isFullScreen) {
            this.showAtLocation(aliVodPlayerView, Gravity.TOP, 0, 0);
        } else {
            this.showAtLocation(aliVodPlayerView, Gravity.TOP, 0, getViewY());
        }
    }

    /**
     * Changes the buffering text in place, for example while the overlay is already showing; the
     * next showLoadingProgress call overwrites it with its own title.
     */
    public void updateShowLoadingProgressRelativeLayoutTip(String text) {
        showLoadingProgressRelativeLayoutTip.setText(text);
    }

    /**
     * Builds the buffering overlay with no background: a DYLoadingView above a tip text that
     * starts as a buffering placeholder. Its back button is GONE.
     */
    private void initShowLoadingProgress() {
        {
            showLoadingProgressRelativeLayout = new RelativeLayout(context);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(0, DensityUtil.dip2px(context, 32), 0, 0);
            RelativeLayout.LayoutParams lpLinearLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpLinearLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

            showLoadingProgressRelativeLayout.addView(linearLayout, lpLinearLayout);


            showLoadingProgressRelativeLayoutLoadingView = new DYLoadingView(context);
            showLoadingProgressRelativeLayoutLoadingView.setColors(Color.parseColor("#00AAD0"), Color.parseColor("#EE4B4D"), Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams lpBtnPlay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(showLoadingProgressRelativeLayoutLoadingView, lpBtnPlay);


            showLoadingProgressRelativeLayoutTip = new TextView(context);
            showLoadingProgressRelativeLayoutTip.setText("缓冲中....");
            showLoadingProgressRelativeLayoutTip.setTextColor(Color.WHITE);
            showLoadingProgressRelativeLayoutTip.setTextSize(14);
            LinearLayout.LayoutParams lpTextViewError = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpTextViewError.topMargin = DensityUtil.dip2px(context, 14);
            linearLayout.addView(showLoadingProgressRelativeLayoutTip, lpTextViewError);

            RelativeLayout.LayoutParams lpHeaderBtnBack = new RelativeLayout.LayoutParams(dip2px(41), dip2px(20));
            lpHeaderBtnBack.leftMargin = dip2px(10);
            lpHeaderBtnBack.topMargin = dip2px(37);
            lpHeaderBtnBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // This overwrites the shared headerBtnBack field again.
            headerBtnBack = new AliVodImageButtonView(context);
            headerBtnBack.setImageSize(dip2px(11), dip2px(20));
            headerBtnBack.setDrawable(R.drawable.alivod_btn_back);
            headerBtnBack.setVisibility(View.GONE);
            showLoadingProgressRelativeLayout.addView(headerBtnBack, lpHeaderBtnBack);

            headerBtnBack.setOnClickListener(v -> {
                if (aliVodPlayerView.getIsFullScreen()) {
                    aliVodPlayerView.fullScreen();
                }
                aliVodPlayerView.onMiniControlBack();
            });
        }
    }

    /**
     * Shows the buffering overlay at half the player's width and its full height, with the
     * animation started after the dismiss that would stop it. For a player 1080px wide and 608px
     * tall, the window is 540x608, placed with the same TOP gravity and y as the other tips.
     */
    public void showLoadingProgress(String title) {
        // Any exception from the checks, dismiss, sizing or showing is caught and dropped, so this
        // method never throws and may simply show nothing.
        try {

            // Skips showing when the context is null or its Activity is finishing, so no window is
            // added to an activity that is going away. The cast expects an Activity; any other
            // Context throws here, and the catch swallows that exception.
            if (context != null && !((Activity) context).isFinishing()) {
                if (isShowing()) {
                    dismiss();
                }
                this.setWidth((int) (aliVodPlayerView.getWidth() * 0.5));
                this.setHeight(aliVodPlayerView.getHeight());
                showLoadingProgressRelativeLayoutLoadingView.start();
                showLoadingProgressRelativeLayoutTip.setText(title);
                this.setContentView(showLoadingProgressRelativeLayout);
                if (aliVodPlayerView.isFullScreen) {
                    this.showAtLocation(aliVodPlayerView, Gravity.TOP, 0, 0);
                } else {
                    this.showAtLocation(aliVodPlayerView, Gravity.TOP, 0, getViewY());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * @param type 0 未购买；1 试听课程播放完毕；2 课程播放完毕；3 直播回放播放完毕
     * @return 对应状态的提示布局
     */
    public RelativeLayout initCourseStatusView(int type) {

        // This flag is read once at build time, and the texts and visibility chosen below are
        // fixed into the returned layout. The left-button handler reads AppConfig.isHJJY() again
        // on each click.
        boolean isHJJY = AppConfig.isHJJY();

        // These are the defaults, which type 0 keeps. The HJJY and non-HJJY defaults differ only
        // in the right button's text: buy now versus contact customer service.
        String notHJJYHintText, btnLeftName, btnRightName;
        notHJJYHintText = "您还未购买该课程,您可以";
        btnLeftName = "继续逛逛";
        btnRightName = "咨询客服";


        String hjjyTextHintText, hjjyBtnLeftName, hjjyBtnRightName;
        hjjyTextHintText = "您还未购买该课程,您可以";
        hjjyBtnLeftName = "继续逛逛";
        hjjyBtnRightName = "立即购买";


        // Each call creates and returns a new, separate layout, whatever the type.
        RelativeLayout notBuyCourseLayout = new RelativeLayout(context);
        notBuyCourseLayout.setPadding(0, dip2px(29), 0, 0);
        notBuyCourseLayout.setBackground(context.getResources().getDrawable(R.drawable.alivod_palyer_tip_bg));

        RelativeLayout.LayoutParams lpHeaderBtnBack = new RelativeLayout.LayoutParams(dip2px(41), dip2px(20));
        lpHeaderBtnBack.topMargin = dip2px(2);
        lpHeaderBtnBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // This overwrites the shared headerBtnBack field on every call, so after the constructor
        // it holds the type 3 layout's button.
        headerBtnBack = new AliVodImageButtonView(context);
        headerBtnBack.setImageSize(dip2px(11), dip2px(20));
        headerBtnBack.setDrawable(R.drawable.alivod_btn_back);
        notBuyCourseLayout.addView(headerBtnBack, lpHeaderBtnBack);


        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, DensityUtil.dip2px(context, 32), 0, 0);
        RelativeLayout.LayoutParams lpLinearLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpLinearLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The width is widened to MATCH_PARENT before addView, so the centered column spans the
        // whole layout and long hint texts wrap within it.
        lpLinearLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        notBuyCourseLayout.addView(linearLayout, lpLinearLayout);

        TextView textviewHintText = new TextView(context);
        textviewHintText.setText("温馨提示");
        textviewHintText.setTextColor(Color.parseColor("#999999"));
        textviewHintText.setTextSize(14);
        RelativeLayout.LayoutParams lpHintText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(textviewHintText, lpHintText);

        TextView textview_mess = new TextView(context);
        String textHintText = isHJJY ? hjjyTextHintText : notHJJYHintText;
        String leftText = isHJJY ? hjjyBtnLeftName : btnLeftName;
        String rightText = isHJJY ? hjjyBtnRightName : btnRightName;

        // Type 0 keeps the defaults. Type 1 changes the hint. Types 2 and 3 clear the right text.
        // Any other type clears all three texts, which leaves both buttons blank but visible.
        switch (type) {
            case 0:

                break;
            case 1:
                // Example, non-HJJY type 1: the hint becomes the trial-finished text that points
                // to customer service, the left button keeps 继续逛逛 and the right button keeps 咨询客服.
                // The block at the end then hides the left button, so only the right one shows.
                rightText = isHJJY ? "立即购买" : "咨询客服";
                textHintText = isHJJY ? "试听课程已播放完毕" : "试听课程已播放完毕,领取全部课程请咨询客服";
                break;
            case 2:
                if (isHJJY) {
                    textHintText = "课程已全部播放完毕";
                    leftText = "继续逛逛";
                    rightText = null;
                } else {
                    textHintText = "本课程已全部播放完毕,领取全部课程请咨询客服";
                    // Non-HJJY type 2 puts the customer-service text on the left button. The left
                    // click handler compares against exactly this text to choose the
                    // customer-service path.
                    leftText = "咨询客服";
                    rightText = null;
                }
                break;
            case 3:
                if (isHJJY) {
                    // The left click handler matches this exact hint and then skips opening the
                    // main activity.
                    textHintText = "暂无最新直播回放视频";
                    leftText = "去学习其他课程";
                } else {
                    // In the non-HJJY flavour, the left button keeps the default text set above.
                    textHintText = "直播回放已全部播放完毕";
                }
                rightText = null;
                break;
            default:
                textHintText = null;
                leftText = null;
                rightText = null;
                break;
        }

        // These effectively final copies are for the click lambda below. They are taken after the
        // switch so they hold the per-type values.
        final String txt = textHintText;
        final String left = leftText;
        textview_mess.setText(textHintText);
        textview_mess.setTextColor(Color.WHITE);
        textview_mess.setTextSize(16);
        textview_mess.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lpTextViewState = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTextViewState.topMargin = DensityUtil.dip2px(context, 8);
        linearLayout.addView(textview_mess, lpTextViewState);


        //开始 线性布局
        LinearLayout linearLayoutBtn = new LinearLayout(context);
        LinearLayout.LayoutParams lpLinearLayoutBtn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpLinearLayoutBtn.topMargin = DensityUtil.dip2px(context, 26);

        linearLayout.addView(linearLayoutBtn, lpLinearLayoutBtn);


        // This is the left action button despite its name. Its text comes from leftText, and it is
        // 120dp wide, against 99dp for the right button.
        TextView textview_alwaysAllow = new TextView(context);
        textview_alwaysAllow.setBackground(context.getResources().getDrawable(R.drawable.alivod_player_tip_btn_bg));
        textview_alwaysAllow.setText(leftText);
        textview_alwaysAllow.setTextColor(Color.WHITE);
        textview_alwaysAllow.setTextSize(15);
        textview_alwaysAllow.setGravity(Gravity.CENTER);
        textview_alwaysAllow.setHeight(DensityUtil.dip2px(context, 22));
        LinearLayout.LayoutParams lpTextViewAlwaysAllow = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 120), DensityUtil.dip2px(context, 35));
        linearLayoutBtn.addView(textview_alwaysAllow, lpTextViewAlwaysAllow);

        TextView textview_continueGoOn = new TextView(context);
        textview_continueGoOn.setBackground(context.getResources().getDrawable(R.drawable.alivod_player_tip_btn_white_bg));
        // Types 2 and 3 pass null here, which shows an empty button, but that button is hidden
        // just below.
        textview_continueGoOn.setText(rightText);
        textview_continueGoOn.setTextColor(Color.WHITE);
        textview_continueGoOn.setTextSize(15);
        textview_continueGoOn.setGravity(Gravity.CENTER);
        textview_continueGoOn.setHeight(DensityUtil.dip2px(context, 22));
        LinearLayout.LayoutParams lpTextViewContinueGoOn = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 99), DensityUtil.dip2px(context, 35));
        lpTextViewContinueGoOn.leftMargin = DensityUtil.dip2px(context, 40);

        linearLayoutBtn.addView(textview_continueGoOn, lpTextViewContinueGoOn);

        // Types 2 and 3 have no right action, so this button is GONE and takes no space.
        if (type == 2 || type == 3) {
            textview_continueGoOn.setVisibility(View.GONE);
        }

        // Leaves full screen first if needed. HJJY: runs the mini-control back action and opens
        // the main activity, except for HJJY type 3's no-replay hint. Otherwise, if the left text
        // is the customer-service text (non-HJJY type 2), it starts customer service through
        // FlutterApi; in every other case it backs out and opens the main activity.
        textview_alwaysAllow.setOnClickListener(v -> {
            if (aliVodPlayerView.getIsFullScreen()) {
                aliVodPlayerView.fullScreen();
            }
            if (AppConfig.isHJJY()) {
                aliVodPlayerView.onMiniControlBack();

                if (!TextUtils.equals(txt, "暂无最新直播回放视频"))
                    ARouterUtils.gotoMainActivity();
            } else {
                if (TextUtils.equals(left, "咨询客服")) {
                    FlutterApi.INSTANCE.getApi().startMeiQia();
                } else {
                    aliVodPlayerView.onMiniControlBack();
                    ARouterUtils.gotoMainActivity();
                }
            }
        });

        // Every type's right button calls onClickBuyCourse, whether its text offers buying or
        // customer service.
        textview_continueGoOn.setOnClickListener(v -> aliVodPlayerView.onClickBuyCourse());

        // Same two-way back behaviour as the loading overlay: in full screen it only leaves full
        // screen; otherwise it runs the mini-control back action.
        headerBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((aliVodPlayerView).getIsFullScreen()) {
                    (aliVodPlayerView).fullScreen();
                } else {
                    (aliVodPlayerView).onMiniControlBack();
                }
            }
        });


        // 非HJJY的未购买/试听完毕状态只保留右侧按钮
        if (!AppConfig.isHJJY() && (type == 1 || type == 0)) {
            // Resetting the right button's 40dp left margin to 0 lets it sit centered on its own.
            // This edits the params object the view already holds, so the change applies when the
            // layout is measured.
            textview_alwaysAllow.setVisibility(View.GONE);
            lpTextViewContinueGoOn.leftMargin = DensityUtil.dip2px(context, 0);
        }
        return notBuyCourseLayout;
    }

    /**
     * Converts dp to pixels with this popup's context, so all sizes here follow the screen
     * density.
     */
    protected int dip2px(int dipValue) {
        return DensityUtil.dip2px(context, dipValue);
    }

    /**
     * Shows the prebuilt layout for types 0 to 3, numbered as in initCourseStatusView, sized and
     * placed like the other overlays. A type outside 0 to 3 matches no case, and the popup is
     * shown with whatever content view was set before.
     */
    public void showCourseStatusView(int type) {
        if (isShowing()) {
            dismiss();
        }
        this.setWidth(aliVodPlayerView.getWidth());
        this.setHeight(aliVodPlayerView.getHeight());
        switch (type) {
            case 1:
                this.setContentView(tryListenerCourseLayout);
                break;
            case 0:
                this.setContentView(notBuyCourseLayout);
                break;
            case 2:
                this.setContentView(coursePlayCompleteLayout);
                break;
            case 3:
                this.setContentView(liveVideoPlayCompleteLayout);
                break;
        }
        if (aliVodPlayerView.isFullScreen) {
            this.showAtLocation(aliVodPlayerView, Gravity.TOP, 0, 0);
        } else {
            this.showAtLocation(aliVodPlayerView, Gravity.TOP, 0, getViewY());
        }

    }

    /**
     * Returns the player's top edge in window coordinates; it serves as the popup's y outside full
     * screen. getLocationInWindow fills the array as [x, y], so index 1 is y. A null player gives
     * 0, the same as full-screen placement.
     */
    private int getViewY() {
        if (aliVodPlayerView == null) {
            return 0;
        }
        int[] location = new int[2];
        aliVodPlayerView.getLocationInWindow(location);
        return location[1];
    }
}
