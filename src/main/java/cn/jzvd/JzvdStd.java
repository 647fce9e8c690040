package cn.jzvd;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jzvd.config.JZConfig;

/**
 * The standard controls over Jzvd: a centre play button, loading and bottom progress bars, poster,
 * retry layer, clarity menu and controls that hide a while after the last touch.
 */
public abstract class JzvdStd extends Jzvd {
    public ImageView centerPlayView;
    public ImageView posterImageView;
    public ProgressBar bottomProgressBar;
    public TextView clarity;
    public PopupWindow clarityPopWindow;
    public LinearLayout mRetryLayout;
    public TextView mRetryBtn;
    protected ImageView backButton;
    private ProgressBar loadingProgressBar;

    /**
     * One instance, so removeCallbacks finds the pending hide.
     */
    private final Runnable dismissControlViewTask = this::dismissControlView;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The base inflates the layout first. These controls are optional and get a listener only
        // if present.
        super.init(context);
        centerPlayView = findViewById(R.id.start);
        posterImageView = findViewById(R.id.poster);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        loadingProgressBar = findViewById(R.id.loading);
        mRetryLayout = findViewById(R.id.retry_layout);
        mRetryBtn = findViewById(R.id.retry_btn);
        backButton = findViewById(R.id.back);
        clarity = findViewById(R.id.clarity);
        for (View v : new View[]{centerPlayView, posterImageView, mRetryBtn, backButton, clarity}) {
            if (v != null) v.setOnClickListener(this);
        }
    }

    public ProgressBar getLoadingProgressBar() {
        return loadingProgressBar;
    }

    public PopupWindow getClarityPopWindow() {
        return clarityPopWindow;
    }

    /** A side menu over the player, closed by a touch outside it. */
    public PopupWindow makePopupWindow(View contentView) {
        // Focusable. A background, even a transparent one, together with outside touch lets a
        // touch outside close it.
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        return window;
    }

    @Override
    public void onClick(View v) {
        // The base handles play and full-screen views first.
        super.onClick(v);
        if (v == centerPlayView) {
            clickStart();
        } else if (v == posterImageView) {
            clickPoster();
        } else if (v == mRetryBtn) {
            clickRetryBtn();
        } else if (v == backButton) {
            clickBack();
        } else if (v == clarity) {
            clickClarity();
        }
    }

    protected void clickPoster() {
        // Only NORMAL starts here. After completion a tap toggles the controls, and other states
        // ignore it.
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
            noUrlTip();
        } else if (_state == STATE_NORMAL) {
            start();
        } else if (_state == STATE_AUTO_COMPLETE) {
            onClickUiToggle();
        }
    }

    /** Starts the source again where it stopped. */
    protected void clickRetryBtn() {
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
            noUrlTip();
            return;
        }
        // Goes on from the last TV position if one was recorded. Otherwise the stored start point
        // stays.
        if (tvNeedSeekTime > 0) seekToSecTime = tvNeedSeekTime / 1000;
        startVideo();
    }

    protected void clickBack() {
        // In full screen, back leaves full screen. Otherwise it goes to the activity.
        if (isFullScreen()) {
            exitFullScreen();
        } else if (JZUtils.scanForActivity(getContext()) != null) {
            JZUtils.scanForActivity(getContext()).onBackPressed();
        }
    }

    /** A menu of the source's clarities (its keys); picking one plays it from the same position. */
    protected void clickClarity() {
        // With fewer than two clarities there is nothing to choose.
        if (jzDataSource == null || jzDataSource.urlsMap.size() < 2) return;
        onCLickUiToggleToClear();
        LinearLayout layout = (LinearLayout) View.inflate(jzvdContext, R.layout.jz_layout_clarity, null);
        for (int i = 0; i < jzDataSource.urlsMap.size(); i++) {
            TextView item = (TextView) View.inflate(jzvdContext, R.layout.jz_layout_clarity_item, null);
            item.setText(jzDataSource.getKeyFromDataSource(i));
            final int index = i;
            item.setOnClickListener(v -> {
                // Picking the current clarity only closes the menu.
                if (index != jzDataSource.currentUrlIndex) {
                    // The position is taken before switching. Example: 125400 ms becomes 125 s,
                    // applied when the new url plays.
                    seekToSecTime = getCurrentPositionWhenPlaying() / 1000;
                    jzDataSource.switchIndex(index);
                    if (clarity != null) clarity.setText(jzDataSource.getKeyFromDataSource(index));
                    startVideo();
                }
                if (clarityPopWindow != null) clarityPopWindow.dismiss();
            });
            // Item i stands for the key at index i.
            layout.addView(item, i);
        }
        clarityPopWindow = makePopupWindow(layout);
        clarityPopWindow.setAnimationStyle(R.style.pop_animation);
        clarityPopWindow.showAtLocation(textureViewContainer, Gravity.END, 0, 0);
    }

    @Override
    public void onClickUiToggle() {
        // Only preparing, playing and pause react. Playing and pause toggle by the bottom bar's
        // visibility.
        if (_state == STATE_PREPARING) {
            changeUiToPreparing();
        } else if (_state == STATE_PLAYING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) changeUiToPlayingClear();
            else changeUiToPlayingShow();
        } else if (_state == STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) changeUiToPauseClear();
            else changeUiToPauseShow();
        }
    }

    /** Hides the controls now (before a menu opens). */
    public void onCLickUiToggleToClear() {
        if (_state == STATE_PLAYING) changeUiToPlayingClear();
        else if (_state == STATE_PAUSE) changeUiToPauseClear();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStateNormal() {
        // Each state hook runs the base first, so _state is already new when updateStartImage
        // picks the icon.
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUiToPreparing();
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();
        changeUIToPreparingPlaying();
    }

    @Override
    public void onStatePreparingChangeUrl() {
        super.onStatePreparingChangeUrl();
        changeUIToPreparingChangeUrl();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Playing starts with the controls hidden and only the bottom progress bar shown.
        changeUiToPlayingClear();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        changeUiToPauseShow();
        // The controls stay while paused, so a hide still pending from playing is cancelled.
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        changeUiToComplete();
        // The completion screen keeps its controls, so no hide stays pending.
        cancelDismissControlViewTimer();
        if (bottomProgressBar != null) bottomProgressBar.setProgress(100);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // Same rule as the seek bars: left alone while the user drags.
        if (bottomProgressBar != null && !mTouchingProgressBar) bottomProgressBar.setProgress(progress);
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        if (bottomProgressBar != null) bottomProgressBar.setSecondaryProgress(bufferProgress);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        if (bottomProgressBar != null) {
            bottomProgressBar.setProgress(0);
            bottomProgressBar.setSecondaryProgress(0);
        }
    }

    @Override
    public void setScreen(int screen) {
        super.setScreen(screen);
        // Example: 70 dp in full screen and 56 dp otherwise, for the play button and the loading
        // spinner.
        changeStartButtonSize(JZUtils.dp2px(isFullScreen() ? 70 : 56));
    }

    public void changeStartButtonSize(int size) {
        for (View v : new View[]{centerPlayView, loadingProgressBar}) {
            if (v == null) continue;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.width = size;
            lp.height = size;
            v.setLayoutParams(lp);
        }
    }

    public void changeUiToNormal() {
        // Argument order: top bar, bottom bar, centre play, loading, poster, bottom progress,
        // retry.
        setAllControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    public void changeUiToPreparing() {
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    public void changeUIToPreparingPlaying() {
        setAllControlsVisibility(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    public void changeUIToPreparingChangeUrl() {
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    public void changeUiToPlayingShow() {
        setAllControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        // Only this layout starts the hide timer.
        startDismissControlViewTimer();
    }

    public void changeUiToPlayingClear() {
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    public void changeUiToPauseShow() {
        setAllControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    public void changeUiToPauseClear() {
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    public void changeUiToComplete() {
        setAllControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    public void changeUiToError() {
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    public void setAllControlsVisibility(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg,
                                         int bottomPro, int retryLayout) {
        setAllControlsVisibility(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout, "");
    }

    /** Shows or hides each control; who names the caller, for logs. */
    public void setAllControlsVisibility(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg,
                                         int bottomPro, int retryLayout, String who) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        if (centerPlayView != null) centerPlayView.setVisibility(startBtn);
        if (loadingProgressBar != null) loadingProgressBar.setVisibility(loadingPro);
        if (posterImageView != null) posterImageView.setVisibility(posterImg);
        if (bottomProgressBar != null) bottomProgressBar.setVisibility(bottomPro);
        if (mRetryLayout != null) mRetryLayout.setVisibility(retryLayout);
        updateStartImage();
    }

    public void updateStartImage() {
        int icon = _state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
        for (ImageView v : playViews) v.setImageResource(icon);
        if (centerPlayView != null) centerPlayView.setImageResource(icon);
    }

    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        // Cancelled first so only one hide is pending, and each call restarts the full delay.
        postDelayed(dismissControlViewTask, JZConfig.ControlAnim.delay);
    }

    public void cancelDismissControlViewTimer() {
        removeCallbacks(dismissControlViewTask);
    }

    /** Hides the controls, while a source is under way. */
    public void dismissControlView() {
        // Before a source starts, after it ends and on error there is nothing to hide, so those
        // screens keep their controls.
        if (_state == STATE_NORMAL || _state == STATE_ERROR || _state == STATE_AUTO_COMPLETE) return;
        topContainer.setVisibility(View.INVISIBLE);
        bottomContainer.setVisibility(View.INVISIBLE);
        if (centerPlayView != null) centerPlayView.setVisibility(View.INVISIBLE);
        if (clarityPopWindow != null) clarityPopWindow.dismiss();
        // The thin bottom bar takes over from the hidden bottom controls.
        if (bottomProgressBar != null) bottomProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // No hide stays pending past completion, and an open clarity menu closes.
        cancelDismissControlViewTimer();
        if (clarityPopWindow != null) clarityPopWindow.dismiss();
    }

    @Override
    public void reset() {
        super.reset();
        // No hide stays pending past a reset, and an open clarity menu closes.
        cancelDismissControlViewTimer();
        if (clarityPopWindow != null) clarityPopWindow.dismiss();
    }
}
