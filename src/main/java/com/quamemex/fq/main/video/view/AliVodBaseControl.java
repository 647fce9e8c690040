/*
 * Base for player control overlays. It binds to an AliVodPlayerView, reads that player's config
 * reference once, sends touches to a gesture listener and adds a lock button. Subclasses supply
 * the show, hide, tool-animation, seek-tip and live-mode steps that the lock button and other
 * callers drive. Seek state and time values are held here with getters and setters, so subclasses
 * and helpers share one copy.
 */
package com.quamemex.fq.main.video.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.video.listener.AliVodGestureControlListener;
import com.quamemex.fq.main.video.model.AliVodPlayerConfig;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.GTUtils;

public abstract class AliVodBaseControl extends RelativeLayout {

    public ImageView lockView;

    //视频播放view
    protected AliVodPlayerView aliVodPlayerView;
    //播放器配置
    public AliVodPlayerConfig playerConfig;

    //是否已经滑动
    protected boolean isSeek;

    //滑动到当前时间
    protected int seekTime;

    //当前播放的时间
    protected int playedTime;

    //视频的总时间
    protected int videoDuration;

    protected int dip2px(int dpValue) {
        return DensityUtil.dip2px(getContext(), dpValue);
    }

    protected int sp2px(float spValue) {
        return DensityUtil.sp2px(getContext(), spValue);
    }

    //工具是否显示
    protected boolean toolsIsShow;

    public AliVodBaseControl(Context context, AliVodPlayerView aliVodPlayerView) {
        super(context);
        this.aliVodPlayerView = aliVodPlayerView;
        // Read only once here; a config set on the player view later is not seen through this
        // field.
        playerConfig = aliVodPlayerView.getPlayerConfig();
        setClickable(true);
        //添加触摸事件监听
        setOnTouchListener(new AliVodGestureControlListener(this));
        addLockView();
    }

    private void addLockView() {
        lockView = new ImageView(getContext());
        // Centred vertically near the left edge with a 30dp margin; width and height are then
        // forced to 34dp, which replaces WRAP_CONTENT.
        LayoutParams lockPararm = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lockPararm.addRule(RelativeLayout.CENTER_VERTICAL);
        lockPararm.leftMargin = DisplayUtil.dp2px(30.0F);
        lockPararm.width = DisplayUtil.dp2px(34.0F);
        lockPararm.height = DisplayUtil.dp2px(34.0F);
        // Starts hidden; subclasses decide when to show it.
        lockView.setVisibility(GONE);
        lockView.setImageDrawable(getResources().getDrawable(R.drawable.select_video_lock_bg));
        addView(lockView, lockPararm);

        // The click listener is attached only after lockView exists, because initListener uses it.
        initListener();
    }

    private void initListener() {
        lockView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection works as the lock state: selected hides the tools and unselected shows
                // them again. An event is recorded through GTUtils on every tap.
                lockView.setSelected(!lockView.isSelected());

                GTUtils.onEvent("视频播放器-锁屏", null);
                if (lockView.isSelected()) {
                    hideToolsAnimation();
                } else {
                    showToolsAnimation();
                }
            }
        });
    }

    //显示界面
    public abstract void show();

    //隐藏界面
    public abstract void hide();

    public abstract void showToolsAnimation();

    public abstract void hideToolsAnimation();

    public abstract void hideToolsAnimation(Activity activity);

    public abstract void doubleClick();

    public abstract void updateSeekTipView(int seek);

    public abstract void startToolsAnimationTimer();

    public abstract void stopSeekTime(int seek);

    public abstract void liveModel(boolean isLive);

    public abstract void setLivePeopleNumber(int peopleNumber);

    /**
     * Empty by default, so subclasses without a lock view need not override it.
     */
    public void hideLockView() {

    }

    public abstract void onControlMusic();

    /**
     * isSeek and seekTime hold the drag state, while playedTime and videoDuration are plain ints
     * that callers fill in through the setters.
     */
    public boolean isSeek() {
        return isSeek;
    }

    public void setSeek(boolean seek) {
        isSeek = seek;
    }

    public int getSeekTime() {
        return seekTime;
    }

    public void setSeekTime(int seekTime) {
        this.seekTime = seekTime;
    }

    public int getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(int playedTime) {
        this.playedTime = playedTime;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

}
