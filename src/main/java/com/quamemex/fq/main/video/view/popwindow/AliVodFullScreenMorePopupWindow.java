/*
 * Builds the full-screen "more" overlay for the video player: a row of action buttons, a row of
 * speed choices and a row of share buttons over a dimmed background. Each clickable item gets an
 * OnItemClick holding a string id, and its onClick routes that id to a method of the player view
 * and then dismisses the popup. The loop item is the exception: it toggles the config, relabels
 * itself and keeps the popup open. show() reads the current player config to restyle speed, audio,
 * timer, scale and loop items before displaying. resetVideoDownShow and onAliVodPlayerTimerChange
 * update labels while the popup is open, and tapping the background dismisses it.
 */
package com.quamemex.fq.main.video.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.enums.EAliVodTimer;
import com.quamemex.fq.main.video.model.AliVodPlayerConfig;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.quamemex.fq.main.video.utils.TimeFormater;
import com.quamemex.fq.main.video.view.AliVodFullScreenControlView;
import com.quamemex.fq.main.video.view.AliVodImageTextView;
import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;
import com.welvoria.ll.git.base_logic.R;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.GTUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏模式点击更多按钮弹窗
 */
public class AliVodFullScreenMorePopupWindow extends PopupWindow {
    /**
     * Cast to Activity when reading display metrics, so it must be one.
     */
    private Context context;
    private RelativeLayout layout;
    private AliVodFullScreenControlView aliVodFullScreenControlView;

    /**
     * Created with GONE visibility; getDownLoadBtn gives other code access to it.
     */
    AliVodImageTextView download;
    AliVodImageTextView music;
    AliVodImageTextView loop;
    AliVodImageTextView timer;
    AliVodImageTextView scaleFit;
    /**
     * One TextView per EAliVodSpeed value, in enum order; show() matches them to the current speed
     * by their text.
     */
    List<TextView> speeds = new ArrayList<>();
    AliVodImageTextView wechatFriend;
    AliVodImageTextView wechatSpace;

    public AliVodFullScreenMorePopupWindow(Context context, AliVodFullScreenControlView aliVodFullScreenControlView) {
        super(context);

        this.context = context;
        this.aliVodFullScreenControlView = aliVodFullScreenControlView;
        initView();
    }

    public void initView() {
        setOutsideTouchable(true);
        DisplayMetrics displayMetrics = DensityUtil.getDisplayMetrics((Activity) context);
        // Orders the sizes as landscape, larger side as width: metrics of 1080x2340 give width
        // 2340 and height 1080.
        if (displayMetrics.heightPixels > displayMetrics.widthPixels) {
            setWidth(displayMetrics.heightPixels);
            setHeight(displayMetrics.widthPixels);
        } else {
            setWidth(displayMetrics.widthPixels);
            setHeight(displayMetrics.heightPixels);
        }
        // These calls replace the sizes set just above, so the popup is sized by MATCH_PARENT in
        // both dimensions.
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);

        layout = new RelativeLayout(context);
        layout.setBackgroundColor(Color.parseColor("#000000"));
        // The alpha covers the whole overlay, children included, so every button is drawn at 85%
        // opacity.
        layout.setAlpha(0.85f);
        setContentView(layout);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams linearLayoutLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayoutLp.setMargins(DisplayUtil.dp2px(0), 0, DisplayUtil.dp2px(0), 0);
        layout.addView(linearLayout, linearLayoutLp);

        LinearLayout actionLayout = new LinearLayout(context);
        actionLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(actionLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        download = new AliVodImageTextView(context);
        download.setVisibility(View.GONE);

        // Status 0 to 3 map to not downloaded, downloading, paused and downloaded. Only 3 uses the
        // accent color and the selected icon. Any other value leaves the label unset. The same
        // mapping is repeated in resetVideoDownShow.
        int status = VideoPlayerUtils.getInstance().getFileDownStatus();
        switch (status) {
            case 0:
                download.setText("下载");
                download.setTextColor(Color.parseColor("#ffffffff"));
                download.setImage(com.quamemex.fq.main.R.drawable.alivod_more_download);
                break;
            case 1:
                download.setText("下载中");
                download.setTextColor(Color.parseColor("#ffffffff"));
                download.setImage(com.quamemex.fq.main.R.drawable.alivod_more_download);
                break;
            case 2:
                download.setText("已暂停");
                download.setTextColor(Color.parseColor("#ffffffff"));
                download.setImage(com.quamemex.fq.main.R.drawable.alivod_more_download);
                break;
            case 3:
                download.setText("已下载");
                download.setTextColor(context.getResources().getColor(R.color.color_EA425A));
                download.setImage(com.quamemex.fq.main.R.drawable.alivod_more_download_selected);
                break;
        }

        download.setImageSize(25, 28);
        download.setOnClickListener(new OnItemClick("download"));
        // Zero width with weight 1 splits the row evenly among visible buttons; the GONE download
        // button takes no share, so the other four each get a quarter.
        LinearLayout.LayoutParams downloadLp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 50));
        downloadLp.weight = 1;
        actionLayout.addView(download, downloadLp);

        music = new AliVodImageTextView(context);
        music.setText("音频播放");
        music.setImageSize(27, 29);
        music.setImage(com.quamemex.fq.main.R.drawable.alivod_more_music);
        music.setOnClickListener(new OnItemClick("music"));
        LinearLayout.LayoutParams musicLp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 50));
        musicLp.weight = 1;
        actionLayout.addView(music, musicLp);

        loop = new AliVodImageTextView(context);
        loop.setText("顺序播放");
        loop.setImageSize(25, 28);
        loop.setImage(com.quamemex.fq.main.R.drawable.alivod_more_order);
        loop.setOnClickListener(new OnItemClick("loop"));
        LinearLayout.LayoutParams loopLp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 50));
        loopLp.weight = 1;
        actionLayout.addView(loop, loopLp);

        timer = new AliVodImageTextView(context);
        timer.setText("定时关闭");
        timer.setImageSize(28, 28);
        timer.setImage(com.quamemex.fq.main.R.drawable.alivod_more_timer);
        timer.setOnClickListener(new OnItemClick("timer"));
        LinearLayout.LayoutParams timerLp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 50));
        timerLp.weight = 1;
        actionLayout.addView(timer, timerLp);

        scaleFit = new AliVodImageTextView(context);
        scaleFit.setText("全屏观影");
        scaleFit.setImageSize(24, 24);
        scaleFit.setImage(com.quamemex.fq.main.R.drawable.alivod_more_scale_fit);
        scaleFit.setOnClickListener(new OnItemClick("scaleFit"));
        LinearLayout.LayoutParams scaleFitLp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 50));
        scaleFitLp.weight = 1;
        actionLayout.addView(scaleFit, scaleFitLp);

        LinearLayout speedLayout = new LinearLayout(context);
        LinearLayout.LayoutParams speedLayoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 56 dp top margin separates the speed row from the action row; the share row uses the
        // same gap.
        speedLayoutLp.topMargin = DensityUtil.dip2px(context, 56);
        linearLayout.addView(speedLayout, speedLayoutLp);
        speedLayout.setGravity(Gravity.CENTER);

        AliVodImageTextView speedTip = new AliVodImageTextView(context);
        speedTip.setText("播放速度");
        speedTip.setImageSize(24, 25);
        speedTip.setImage(com.quamemex.fq.main.R.drawable.alivod_more_speed);
        // The label has a 50 dp base width plus weight 1, so it also takes a share of the leftover
        // space, like each speed option.
        LinearLayout.LayoutParams speedTipLp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 50), DensityUtil.dip2px(context, 50));
        speedTipLp.weight = 1;
        speedLayout.addView(speedTip, speedTipLp);

        EAliVodSpeed[] aliVodSpeeds = EAliVodSpeed.values();
        for (EAliVodSpeed speed : aliVodSpeeds) {
            TextView textView = new TextView(context);
            textView.setText(speed.getDesc());
            textView.setTextSize(22);
            textView.setTextColor(Color.WHITE);
            // The speed is encoded in the id as text, for example "speed:1.5", and parsed back in
            // onClick.
            textView.setOnClickListener(new OnItemClick("speed:" + speed.getSpeed()));
            LinearLayout.LayoutParams descLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            descLp.weight = 1;
            speedLayout.addView(textView, descLp);

            speeds.add(textView);
        }

        LinearLayout shareLayout = new LinearLayout(context);
        shareLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams shareLayoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        shareLayoutLp.topMargin = DensityUtil.dip2px(context, 56);
        linearLayout.addView(shareLayout, shareLayoutLp);

        wechatFriend = new AliVodImageTextView(context);
        wechatFriend.setText("微信好友");
        wechatFriend.setImageSize(46, 46);
        wechatFriend.setImage(com.quamemex.fq.main.R.drawable.alivod_more_wechat_friend);
        wechatFriend.setOnClickListener(new OnItemClick("wechatFriend"));
        LinearLayout.LayoutParams wechatFriendLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        shareLayout.addView(wechatFriend, wechatFriendLp);

        wechatSpace = new AliVodImageTextView(context);
        wechatSpace.setText("朋友圈");
        wechatSpace.setImage(com.quamemex.fq.main.R.drawable.alivod_more_wechat_space);
        wechatSpace.setImageSize(46, 46);
        wechatSpace.setOnClickListener(new OnItemClick("wechatSpace"));
        LinearLayout.LayoutParams wechatSpaceLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 101 dp left margin is the only spacing between the two share buttons, which are
        // centered as a pair.
        wechatSpaceLp.leftMargin = DensityUtil.dip2px(context, 101);
        shareLayout.addView(wechatSpace, wechatSpaceLp);

        initListener();
    }

    /**
     * 隐藏分享
     */
    public void hideShare() {
        // Only the two buttons are hidden; the share row and its top margin stay in the layout.
        wechatFriend.setVisibility(View.GONE);
        wechatSpace.setVisibility(View.GONE);
    }

    /**
     * 改变 下载按钮文字 颜色 图片显示 状态
     */
    public void resetVideoDownShow() {
        // Rereads the download status so the button matches it while the popup is open.
        int status = VideoPlayerUtils.getInstance().getFileDownStatus();
        switch (status) {
            case 0:
                download.setText("下载");
                download.setTextColor(Color.parseColor("#ffffffff"));
                download.setImage(com.quamemex.fq.main.R.drawable.alivod_more_download);
                break;
            case 1:
                download.setText("下载中");
                download.setTextColor(Color.parseColor("#ffffffff"));
                download.setImage(com.quamemex.fq.main.R.drawable.alivod_more_download);
                break;
            case 2:
                download.setText("已暂停");
                download.setTextColor(Color.parseColor("#ffffffff"));
                download.setImage(com.quamemex.fq.main.R.drawable.alivod_more_download);
                break;
            case 3:
                download.setText("已下载");
                download.setTextColor(context.getResources().getColor(R.color.color_EA425A));
                download.setImage(com.quamemex.fq.main.R.drawable.alivod_more_download_selected);
                break;
        }
    }

    /**
     * 获取下载按钮
     */
    public AliVodImageTextView getDownLoadBtn() {
        return download;
    }

    public void initListener() {
        // Buttons with their own listeners handle their taps; taps on the background close the
        // overlay.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 顺序与循环的显示切换
     */
    private void switchLoopView() {
        // Reads the loop flag from the player config and logs an analytics event on every call,
        // including each show().
        if (aliVodFullScreenControlView.getAliVodPlayerView().getPlayerConfig().isLoop()) {
            // 显示循环
            loop.setText("循环播放");
            loop.getTextView().setTextColor(Color.parseColor("#E9425A"));
            loop.setImage(com.quamemex.fq.main.R.drawable.alivod_more_loop);
            GTUtils.onEvent("视频播放器-循环播放", null);
        } else {
            // 显示顺序
            loop.setText("顺序播放");
            loop.getTextView().setTextColor(Color.WHITE);
            loop.setImage(com.quamemex.fq.main.R.drawable.alivod_more_order);
            GTUtils.onEvent("视频播放器-顺序播放", null);
        }
    }

    /**
     * 显示
     */
    public void show() {
        // Every item is restyled from this config on each show, so state changed elsewhere since
        // the last display is reflected.
        AliVodPlayerConfig aliVodPlayerConfig = aliVodFullScreenControlView.getAliVodPlayerView().getPlayerConfig();

        // 速度
        for (TextView tv : speeds) {
            // Matches by display text, so each speed's desc must be unique for exactly one option
            // to be highlighted.
            if (tv.getText().equals(aliVodPlayerConfig.getAliVodSpeed().getDesc())) {
                tv.setTextColor(Color.parseColor("#E9425A"));
            } else {
                tv.setTextColor(Color.WHITE);
            }
        }

        // 音频
        if (aliVodPlayerConfig.isMusic()) {
            music.setImage(com.quamemex.fq.main.R.drawable.alivod_more_music_seleted);
        } else {
            music.setImage(com.quamemex.fq.main.R.drawable.alivod_more_music);
        }

        // 定时
        if (aliVodPlayerConfig.getAliVodTimer() != EAliVodTimer.CANCEL) {
            timer.setText(aliVodPlayerConfig.getAliVodTimer().getDesc());
            timer.setImage(com.quamemex.fq.main.R.drawable.alivod_more_timer_selected);
            GTUtils.onEvent("视频播放器-定时关闭", null);
        } else {
            timer.setText("定时关闭");
            timer.setImage(com.quamemex.fq.main.R.drawable.alivod_more_timer);
        }

        if (aliVodPlayerConfig.isScaleFit()) {
            scaleFit.setImage(com.quamemex.fq.main.R.drawable.alivod_btn_miniscreen);
            scaleFit.setText("正常比例");
        } else {
            scaleFit.setImage(com.quamemex.fq.main.R.drawable.alivod_btn_fullscreen);
            scaleFit.setText("全屏播放");
        }
        switchLoopView();

        // Shown in the control view's window with left gravity at offset 0,0; with MATCH_PARENT
        // size it covers the window.
        showAtLocation(aliVodFullScreenControlView, Gravity.LEFT, 0, 0);
    }

    /**
     * 定时器更改
     */
    public void onAliVodPlayerTimerChange(int leftTime) {
        // leftTime is in seconds and is multiplied by 1000L as a long: 90 becomes 90000 ms before
        // formatting.
        timer.setText(TimeFormater.formatMs(leftTime * 1000L));
    }

    /**
     * item 点击事件
     */
    public class OnItemClick implements View.OnClickListener {
        /**
         * The action key, set per button in initView: a fixed name or a "speed:" prefix with the
         * speed value.
         */
        private String id;

        public OnItemClick(String id) {
            this.id = id;
        }

        @Override
        public void onClick(View view) {
            AliVodPlayerView aliVodPlayerView = aliVodFullScreenControlView.getAliVodPlayerView();
            // For "speed:1.25", removing the prefix gives "1.25", parsed to 1.25f and looked up in
            // EAliVodSpeed. A parse failure is swallowed and a null lookup is ignored, and the
            // popup is still dismissed below.
            if (id.startsWith("speed:")) {
                // 速度更改
                try {
                    float speedFloat = Float.parseFloat(id.replace("speed:", ""));
                    EAliVodSpeed speed = EAliVodSpeed.getSpeed(speedFloat);
                    if (speed != null) {
                        aliVodFullScreenControlView.getAliVodPlayerView().onControlSpeed(speed);
                    }
                } catch (Exception e) {
                }

            } else if (id.equals("download")) {
                // 下载
                aliVodPlayerView.onControlDownload(view);
            } else if (id.equals("music")) {
                // 音频播放
                aliVodPlayerView.onControlMusic();
            } else if (id.equals("timer")) {
                // 定时关闭
                aliVodPlayerView.onControlTimer();
            } else if (id.equals("loop")) {
                // 顺序播放 循环播放
                aliVodPlayerView.onControlLoop(!aliVodPlayerView.getPlayerConfig().isLoop());
                // The config has just been flipped, so the loop item is relabeled at once from the
                // new value.
                switchLoopView();
                // Returns before dismiss so the overlay stays open after toggling loop mode.
                return;
            } else if (id.equals("scaleFit")) {
                // 全屏播放 正常比例
                aliVodPlayerView.onControlScaletFit();
            } else if (id.equals("wechatFriend")) {
                // 微信好友
                aliVodPlayerView.onFullScreenControlShareWechatFriend();
            } else if (id.equals("wechatSpace")) {
                // 微信朋友圈
                aliVodPlayerView.onFullScreenControlShareWechatSpace();
            }

            // Reached by every id except loop, including speed clicks that changed nothing.
            dismiss();
        }
    }

}
