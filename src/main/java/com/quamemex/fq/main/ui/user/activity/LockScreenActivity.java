/*
 * Lock-screen audio controller that shows over the keyguard. It borrows the shared
 * AliAudioPlayerView and the current VideoProgressBean from AudioPlayerUtils, shows title, cover,
 * length and position, and drives play/pause, previous/next and seeking. A listener registered on
 * the player keeps the play button and seek bar in step, and reloads the display when the track
 * changes; onDestroy removes it again. A rightward swipe of more than 40 pixels dismisses the
 * keyguard and closes the screen, while Back does nothing. If no player view exists, initView
 * stops after binding the views.
 */
package com.quamemex.fq.main.ui.user.activity;

import android.app.KeyguardManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.video.listener.AliVodDefaultPlayerViewListener;
import com.quamemex.fq.main.video.view.AliAudioPlayerView;
import com.quamemex.fq.main.widget.IndicatorSeekBar;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

public class LockScreenActivity extends BaseActivity implements IndicatorSeekBar.OnIndicatorSeekBarChangeListener {
    private TextView tvTitle;
    private TextView tvDesc;
    private NiceImageView nivPic;
    private IndicatorSeekBar indicatorSeekBar;
    private ImageView ivPlay;
    private ImageView ivPlayLeft;
    private ImageView ivPlayRight;
    private RelativeLayout rlPlay;
    private View mIvPlay;
    private View mIvPlayLeft;
    private View mIvPlayRight;
    /**
     * Shared with AudioPlayerUtils and not created here; every control on this screen acts on this
     * instance.
     */
    private AliAudioPlayerView aliVodPlayerView;
    /**
     * 视频播放时间/s
     */
    private int videoCurrentTime;
    /**
     * x1 holds the touch-down x and x2 the touch-up x; their difference decides whether the
     * gesture unlocks.
     */
    float x1 = 0;
    float x2 = 0;
    /**
     * The current track's info; it is re-read from AudioPlayerUtils on a track change and after
     * previous/next.
     */
    private VideoProgressBean audioProgressBean;
    /**
     * Kept so onDestroy can remove exactly the listener instance that was added.
     */
    private AliVodDefaultPlayerViewListener playerViewListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These flags let the window appear above the lock screen and ask the system to dismiss a
        // keyguard that has no security.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }
    @Override
    protected void initView(View rootView) {
        bindView(rootView);
        aliVodPlayerView = AudioPlayerUtils.getInstance().getAliVodPlayerView();
        if (aliVodPlayerView == null) {
            return;
        }

        // Initial values are filled in before the listener is registered, so the screen shows the
        // player's current state before any callback arrives.
        initInfo();
        indicatorSeekBar.setOnSeekBarChangeListener(this);
        aliVodPlayerView.addAliVodPlayerViewListener(playerViewListener = new AliVodDefaultPlayerViewListener() {

            /**
             * 播放器状态变化监听
             * @param state
             */
            @Override
            public void onAliVodPlayerStateChangedListener(int state) {
                super.onAliVodPlayerStateChangedListener(state);
                // Only state 3 selects the play button; every other state clears the selection.
                if (state == 3) {
                    if (ivPlay != null)
                        ivPlay.setSelected(true);
                } else {
                    if (ivPlay != null)
                        ivPlay.setSelected(false);
                }
            }

            @Override
            public void onAliVodPlayerInfoListener(InfoBean infoBean) {
                super.onAliVodPlayerInfoListener(infoBean);
                switch (infoBean.getCode()) {
                    case CurrentPosition:
                        long currentPosition = infoBean.getExtraValue();
                        // The position arrives in milliseconds and the seek bar counts whole
                        // seconds, e.g. 65400 ms gives progress 65 with its text from
                        // secToTime(65).
                        videoCurrentTime = (int) (currentPosition / 1000);
                        if (indicatorSeekBar != null) {
                            indicatorSeekBar.setProgress(videoCurrentTime);
                            indicatorSeekBar.setCurrentTime(TimeUtil.secToTime(videoCurrentTime));
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAliVodPlayerVideoChangeListener(long duration, MediaInfo mediaInfo) {
                super.onAliVodPlayerVideoChangeListener(duration, mediaInfo);
                audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
                // The bean's duration is multiplied by 1000 here and divided by 1000 in setInfo,
                // so the seek bar maximum equals getDuration(), e.g. 180 gives a maximum of 180.
                setInfo(audioProgressBean.getDuration() * 1000);
            }

            @Override
            public void onAliVodPlayerTryPlayEnd() {

            }

            @Override
            public void onAliVodPlayerAllPlayEnd() {

            }

            @Override
            public void onAliVodPlayerNoBuyPlayEnd() {

            }
        });
    }

    private void initInfo() {
        audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        // The button's first state is read from the player directly, because no state callback has
        // arrived yet when the screen opens.
        if (aliVodPlayerView.getSurfaceView().getState() == IPlayer.started) {
            if (ivPlay != null)
                ivPlay.setSelected(true);
        } else {
            if (ivPlay != null)
                ivPlay.setSelected(false);
        }
        setInfo(audioProgressBean.getDuration() * 1000);
    }

    /**
     * Every view is null-checked, so a layout missing any of them just skips that part.
     */
    private void setInfo(long duration) {
        if (tvTitle != null)
            tvTitle.setText(audioProgressBean.getCoursewareName());
        if (nivPic != null)
            GlideUtils.loadImageCrop(this, audioProgressBean.getCoverThumbUrl(), nivPic);
        if (indicatorSeekBar != null) {
            // The cast applies before the division, so the long is narrowed to int first and then
            // reduced to seconds.
            int time = (int) duration / 1000;
            indicatorSeekBar.setMax(time);
            indicatorSeekBar.setAllTime(TimeUtil.secToTime(time));
            // getCurrentMusicTime is used in seconds, the same unit as the maximum and as the
            // position updates.
            indicatorSeekBar.setCurrentTime(TimeUtil.secToTime(audioProgressBean.getCurrentMusicTime()));
            indicatorSeekBar.setProgress(audioProgressBean.getCurrentMusicTime());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_screen;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            float offsetX = x2 - x1;
            // Only a rightward move of more than 40 px counts, e.g. down at 100 and up at 160
            // gives 60 and unlocks. Leftward or shorter moves do nothing.
            if (offsetX > 40) {
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("unLock");
                // The keyguard is turned off before finish, so closing this screen leaves the
                // device usable without the lock screen.
                keyguardLock.disableKeyguard();
                finish();
            }
        }
        // The event always goes on to the default handling, whether or not it unlocked.
        return super.onTouchEvent(event);
    }
    @Override
    public void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player view is shared and outlives this screen, so the screen removes its listener.
        if (aliVodPlayerView != null) {
            aliVodPlayerView.removeAliVodPlayerViewListener(playerViewListener);
        }
    }

    @Override
    public void onBackPressed() {
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_play) {//播放 暂停
            // Play and pause toggle on the player's own state at click time rather than on the
            // button's selected flag.
            if (aliVodPlayerView.getSurfaceView().getState() == IPlayer.started) {
                aliVodPlayerView.pause();
            } else {
                aliVodPlayerView.start();
            }
        } else if (id == R.id.iv_play_left) {//左边 上一个
            AudioPlayerUtils.getInstance().playNextVideo(false);
            // The bean is fetched only after playNextVideo, so play receives the item chosen by
            // that call and audioProgressBean stays in step with it.
            audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
            aliVodPlayerView.play(audioProgressBean, true);
        } else if (id == R.id.iv_play_right) {//右边 下一个
            AudioPlayerUtils.getInstance().playNextVideo(true);
            audioProgressBean = AudioPlayerUtils.getInstance().getVideoProgressBean();
            aliVodPlayerView.play(audioProgressBean, true);
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, float progressFloat) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking happens only when the drag ends, and the progress in seconds is converted to
        // milliseconds, e.g. 65 becomes 65000.
        aliVodPlayerView.onControlSeekTo(seekBar.getProgress() * 1000);
    }

    private void bindView(View rootView) {
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
        nivPic = (NiceImageView) rootView.findViewById(R.id.niv_pic);
        indicatorSeekBar = (IndicatorSeekBar) rootView.findViewById(R.id.indicator_seek_bar);
        ivPlay = (ImageView) rootView.findViewById(R.id.iv_play);
        ivPlayLeft = (ImageView) rootView.findViewById(R.id.iv_play_left);
        ivPlayRight = (ImageView) rootView.findViewById(R.id.iv_play_right);
        rlPlay = (RelativeLayout) rootView.findViewById(R.id.rl_play);
        mIvPlay = rootView.findViewById(R.id.iv_play);
        mIvPlayLeft = rootView.findViewById(R.id.iv_play_left);
        mIvPlayRight = rootView.findViewById(R.id.iv_play_right);
        // All three buttons route through onViewClicked, which decides the action from the view
        // id.
        mIvPlay.setOnClickListener(v -> onViewClicked(v));
        mIvPlayLeft.setOnClickListener(v -> onViewClicked(v));
        mIvPlayRight.setOnClickListener(v -> onViewClicked(v));

    }
}
