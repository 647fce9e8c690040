package cn.jzvd;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.config.JZConfig;
import cn.jzvd.enums.JZScreenType;
import cn.jzvd.listeners.VideoListeners;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The player view of this fork of JiaoZi: a state machine over a JZMediaInterface, with play, time,
 * seek-bar and full-screen controls that may stand several times in a layout (normal, mini and full
 * variants, see IJzvd), seek limits, a lock, and casting to a TV through the media interface.
 */
public abstract class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener, IJzvd {
    public static final String TAG = "JZVD";

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARING_CHANGE_URL = 2;
    public static final int STATE_PREPARING_PLAYING = 3;
    public static final int STATE_PREPARED = 4;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSE = 6;
    public static final int STATE_AUTO_COMPLETE = 7;
    public static final int STATE_ERROR = 8;

    public static Jzvd CURRENT_JZVD;
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    public static int VIDEO_IMAGE_DISPLAY_TYPE = 0;
    public static long lastAutoFullscreenTime = 0;
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /** How tips are shown; the app may route them through its own toast. */
    public static Function2<Context, String, Unit> toastFunc = (context, tip) -> {
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    };
    public static boolean printLog = false;
    /** The position (ms) played last, on the phone or the TV: where a switch between the two goes on. */
    public static long tvNeedSeekTime = 0;
    private static boolean needSeekPhone2Tv = false;
    private static int ON_PLAY_PAUSE_TMP_STATE = 0;

    public int _state = STATE_IDLE;
    public int screen = -1;
    public JZDataSource jzDataSource;
    public Class<? extends JZMediaInterface> mediaInterfaceClass;
    public JZMediaInterface mediaInterface;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    public JZTextureView textureView;
    public boolean preloading = false;
    public List<ImageView> playViews;
    public List<View> fullscreenViews;
    public List<SeekBar> seekBars;
    public List<TextView> currentTimeViews;
    public List<TextView> totalTimeViews;
    /** Where (seconds) the next start of the source begins. */
    public long seekToSecTime = 0;
    /** The furthest position (ms) that may be sought to while dragging forward is not enabled. */
    public long playMaxPosition = 0;
    protected Context jzvdContext;
    protected AudioManager mAudioManager;
    protected boolean mTouchingProgressBar;

    private boolean canSeek = true;
    private boolean enableDragForward = true;
    private boolean lock = false;
    private boolean playOnTv = false;
    private View decorView;
    private ViewGroup normalParent;
    private ViewGroup.LayoutParams normalLayoutParams;
    private int normalIndex;
    private View normalPlaceholder;
    private GestureDetector gestureDetector;
    private float mDownX, mDownY;
    private boolean mChangePosition, mChangeVolume, mChangeBrightness;
    private long mGestureDownPosition, mSeekTimePosition;
    private int mGestureDownVolume;
    private float mGestureDownBrightness;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (_state == STATE_PLAYING || _state == STATE_PAUSE || _state == STATE_PREPARING_PLAYING) {
                long position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                onProgress((int) (position * 100 / (duration == 0 ? 1 : duration)), position, duration);
            }
            postDelayed(this, 300);
        }
    };

    public Jzvd(Context context) {
        super(context);
        obtainAttributes(context, null);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
        init(context);
    }

    public static void setToastFunc(Function2<Context, String, Unit> func) {
        toastFunc = func;
    }

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void setNeedSeekPhone2Tv(boolean need) {
        needSeekPhone2Tv = need;
    }

    /** Resumes the current player if goOnPlayOnPause paused it. */
    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD._state == STATE_PAUSE && ON_PLAY_PAUSE_TMP_STATE == STATE_PLAYING) {
            CURRENT_JZVD.start();
        }
        ON_PLAY_PAUSE_TMP_STATE = 0;
    }

    /** Pauses the current player while its page is in the background (a TV goes on playing). */
    public static void goOnPlayOnPause() {
        ON_PLAY_PAUSE_TMP_STATE = 0;
        if (CURRENT_JZVD != null && !CURRENT_JZVD.playOnTv && CURRENT_JZVD._state == STATE_PLAYING) {
            ON_PLAY_PAUSE_TMP_STATE = STATE_PLAYING;
            CURRENT_JZVD.pause();
        }
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    /** Leaves full screen; true if it did, so the back press is used up. */
    public static boolean backPress() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.isFullScreen()) {
            CURRENT_JZVD.exitFullScreen();
            return true;
        }
        return false;
    }

    public static void setCurrentJzvd(Jzvd jzvd) {
        if (CURRENT_JZVD != null && CURRENT_JZVD != jzvd) CURRENT_JZVD.reset();
        CURRENT_JZVD = jzvd;
    }

    public static void setTextureViewRotation(int rotation) {
        if (CURRENT_JZVD != null && CURRENT_JZVD.textureView != null) CURRENT_JZVD.textureView.setRotation(rotation);
    }

    public static void setVideoImageDisplayType(int type) {
        VIDEO_IMAGE_DISPLAY_TYPE = type;
        if (CURRENT_JZVD != null && CURRENT_JZVD.textureView != null) CURRENT_JZVD.textureView.requestLayout();
    }

    public abstract int getLayoutId();

    /** Reads the view's XML attributes; runs before init. */
    public void obtainAttributes(Context context, AttributeSet attrs) {
    }

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        jzvdContext = context;
        textureViewContainer = findViewById(R.id.surface_container);
        topContainer = findViewById(R.id.layout_top);
        bottomContainer = findViewById(R.id.layout_bottom);
        playViews = lookUpViews(playIds());
        fullscreenViews = lookUpViews(fullscreenIds());
        seekBars = lookUpViews(seekIds());
        currentTimeViews = lookUpViews(curTimeIds());
        totalTimeViews = lookUpViews(totalTimeIds());
        for (View v : playViews) v.setOnClickListener(this);
        for (View v : fullscreenViews) v.setOnClickListener(this);
        for (SeekBar s : seekBars) s.setOnSeekBarChangeListener(this);
        textureViewContainer.setOnTouchListener(this);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mChangePosition && !mChangeVolume && !mChangeBrightness) onClickUiToggle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isLock() && (_state == STATE_PLAYING || _state == STATE_PAUSE)) {
                    if (_state == STATE_PLAYING) pause();
                    else start();
                    doubleTapView();
                }
                return true;
            }
        });
        _state = STATE_IDLE;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> List<V> lookUpViews(List<Integer> ids) {
        List<V> views = new ArrayList<>();
        for (Integer id : ids) {
            View v = findViewById(id);
            if (v != null) views.add((V) v);
        }
        return views;
    }

    public void setUp(JZDataSource jzDataSource, int screen, Class<? extends JZMediaInterface> mediaInterfaceClass) {
        if (mediaInterface != null && CURRENT_JZVD == this) {
            cancelProgressTimer();
            mediaInterface.release();
        }
        this.jzDataSource = jzDataSource;
        this.mediaInterfaceClass = mediaInterfaceClass;
        setScreen(screen);
        onStateNormal();
    }

    @Override
    public void onClick(View v) {
        if (playViews.contains(v)) {
            clickStart();
        } else if (fullscreenViews.contains(v)) {
            clickFullscreen();
        }
    }

    protected void clickStart() {
        if (playOnTv) {
            if (_state == STATE_PLAYING) pauseTv();
            else playTv();
        } else if (_state == STATE_PLAYING) {
            pause();
        } else {
            start();
        }
    }

    protected void clickFullscreen() {
        if (_state == STATE_AUTO_COMPLETE) return;
        if (isFullScreen()) exitFullScreen();
        else gotoFullScreen();
    }

    @Override
    public void noUrlTip() {
        toastFunc.invoke(getContext(), getContext().getString(R.string.no_url));
    }

    private boolean hasSource() {
        return jzDataSource != null && jzDataSource.getCurrentUrl() != null && mediaInterfaceClass != null;
    }

    /** Starts or resumes playback (on the TV when casting). */
    public void start() {
        if (playOnTv) {
            playTv();
            return;
        }
        switch (_state) {
            case STATE_PAUSE:
                mediaInterface.start();
                onStatePlaying();
                break;
            case STATE_PREPARED:
                mediaInterface.start();
                break;
            case STATE_PLAYING:
            case STATE_PREPARING:
            case STATE_PREPARING_PLAYING:
            case STATE_PREPARING_CHANGE_URL:
                break;
            default:
                if (hasSource()) startVideo();
                else noUrlTip();
        }
    }

    /** Pauses playback (on the TV when casting). */
    public void pause() {
        if (playOnTv) {
            pauseTv();
        } else if (_state == STATE_PLAYING && mediaInterface != null) {
            mediaInterface.pause();
            onStatePause();
        }
    }

    public boolean isPlaying() {
        return _state == STATE_PLAYING;
    }

    /** Goes to a position given in seconds. */
    public void seekTo(long sec) {
        seekToSecTime = sec;
        if (playOnTv) seekToOnTv(sec * 1000);
        else if (mediaInterface != null && (_state == STATE_PLAYING || _state == STATE_PAUSE)) mediaInterface.seekTo(sec * 1000);
    }

    public void setSeekSecTime(long sec) {
        seekToSecTime = sec;
    }

    public void startVideo() {
        setCurrentJzvd(this);
        if (mediaInterface != null) mediaInterface.release();
        try {
            mediaInterface = mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + mediaInterfaceClass, e);
        }
        configMediaInterface(mediaInterface);
        addTextureView();
        mAudioManager.requestAudioFocus(VideoListeners.INSTANCE.getOnAudioFocusChangeListener(),
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (JZUtils.getWindow(getContext()) != null) {
            JZUtils.getWindow(getContext()).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        onStatePreparing();
    }

    public void startPreloading() {
        preloading = true;
        startVideo();
    }

    public void startVideoAfterPreloading() {
        if (_state == STATE_PREPARED) {
            preloading = false;
            mediaInterface.start();
        } else {
            preloading = false;
            startVideo();
        }
    }

    /** Called with each new media interface, before it prepares. */
    public void configMediaInterface(JZMediaInterface mediaInterface) {
    }

    public void addTextureView() {
        if (textureView != null) textureViewContainer.removeView(textureView);
        textureView = new JZTextureView(getContext().getApplicationContext());
        textureView.setSurfaceTextureListener(mediaInterface);
        textureViewContainer.addView(textureView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
    }

    public void onStateNormal() {
        _state = STATE_NORMAL;
        cancelProgressTimer();
    }

    public void onStatePreparing() {
        _state = STATE_PREPARING;
        resetProgressAndTime();
    }

    public void onStatePreparingPlaying() {
        _state = STATE_PREPARING_PLAYING;
    }

    public void onStatePreparingChangeUrl() {
        _state = STATE_PREPARING_CHANGE_URL;
    }

    public void onPrepared() {
        _state = STATE_PREPARED;
        if (!preloading) {
            mediaInterface.start();
            preloading = false;
        }
    }

    public void onStatePlaying() {
        if (_state == STATE_PREPARED && seekToSecTime > 0 && mediaInterface != null) {
            mediaInterface.seekTo(seekToSecTime * 1000);
        }
        _state = STATE_PLAYING;
        startProgressTimer();
    }

    public void onStatePause() {
        _state = STATE_PAUSE;
        startProgressTimer();
    }

    public void onStateError() {
        _state = STATE_ERROR;
        cancelProgressTimer();
    }

    public void onStateAutoComplete() {
        _state = STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        for (SeekBar s : seekBars) s.setProgress(100);
        for (int i = 0; i < currentTimeViews.size() && i < totalTimeViews.size(); i++) {
            currentTimeViews.get(i).setText(totalTimeViews.get(i).getText());
        }
    }

    public void onInfo(int what, int extra) {
        if (printLog) Log.d(TAG, "onInfo what=" + what + " extra=" + extra);
    }

    public void onCompletion() {
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateAutoComplete();
        if (mediaInterface != null) mediaInterface.release();
        if (JZUtils.getWindow(getContext()) != null) {
            JZUtils.getWindow(getContext()).clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void reset() {
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateNormal();
        if (textureView != null) textureViewContainer.removeView(textureView);
        textureView = null;
        mAudioManager.abandonAudioFocus(VideoListeners.INSTANCE.getOnAudioFocusChangeListener());
        if (JZUtils.getWindow(getContext()) != null) {
            JZUtils.getWindow(getContext()).clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (mediaInterface != null) mediaInterface.release();
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public boolean isFullScreen() {
        return screen == JZScreenType.SCREEN_FULLSCREEN;
    }

    public int get_state() {
        return _state;
    }

    public int get_screen() {
        return screen;
    }

    public void onVideoSizeChanged(int width, int height) {
        if (textureView != null) textureView.setVideoSize(width, height);
    }

    public void startProgressTimer() {
        removeCallbacks(progressTask);
        post(progressTask);
    }

    public void cancelProgressTimer() {
        removeCallbacks(progressTask);
    }

    public void onProgress(int progress, long position, long duration) {
        if (!mTouchingProgressBar) {
            for (SeekBar s : seekBars) s.setProgress(progress);
        }
        if (position > playMaxPosition) playMaxPosition = position;
        String cur = JZUtils.stringForTime(position), total = JZUtils.stringForTime(duration);
        for (TextView t : currentTimeViews) t.setText(cur);
        for (TextView t : totalTimeViews) t.setText(total);
    }

    public void setBufferProgress(int bufferProgress) {
        for (SeekBar s : seekBars) s.setSecondaryProgress(bufferProgress);
    }

    public void resetProgressAndTime() {
        for (SeekBar s : seekBars) {
            s.setProgress(0);
            s.setSecondaryProgress(0);
        }
        String zero = JZUtils.stringForTime(0);
        for (TextView t : currentTimeViews) t.setText(zero);
        for (TextView t : totalTimeViews) t.setText(zero);
    }

    public long getCurrentPositionWhenPlaying() {
        if (mediaInterface != null && (_state == STATE_PLAYING || _state == STATE_PAUSE || _state == STATE_PREPARING_PLAYING)) {
            return mediaInterface.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        return mediaInterface == null ? 0 : mediaInterface.getDuration();
    }

    /** A seek target (ms) within the limits: none past playMaxPosition unless dragging forward is enabled. */
    protected long limitSeek(long time) {
        return enableDragForward ? time : Math.min(time, playMaxPosition);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        startProgressTimer();
        if (disableTouchMove() || (_state != STATE_PLAYING && _state != STATE_PAUSE)) return;
        long time = limitSeek(seekBar.getProgress() * getDuration() / 100);
        seekToSecTime = time / 1000;
        if (playOnTv) seekToOnTv(time);
        else mediaInterface.seekTo(time);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && !disableTouchMove()) {
            String cur = JZUtils.stringForTime(progress * getDuration() / 100);
            for (TextView t : currentTimeViews) t.setText(cur);
        }
    }

    /** Whether seeking by touch is off: no seeking allowed, locked, or a mini player that may not drag. */
    public boolean disableTouchMove() {
        return !canSeek() || isLock() || (!isFullScreen() && !JZConfig.Companion.getMINI_CAN_DRAG_SEEK());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mChangePosition = mChangeVolume = mChangeBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX, deltaY = y - mDownY;
                int threshold = JZUtils.dp2px(JZConfig.Companion.getTHRESHOLD());
                if (!mChangePosition && !mChangeVolume && !mChangeBrightness && isFullScreen() && !isLock()) {
                    if (Math.abs(deltaX) > threshold && Math.abs(deltaX) > Math.abs(deltaY)) {
                        if (!disableTouchMove() && (_state == STATE_PLAYING || _state == STATE_PAUSE)) {
                            cancelProgressTimer();
                            mChangePosition = true;
                            mGestureDownPosition = getCurrentPositionWhenPlaying();
                        }
                    } else if (Math.abs(deltaY) > threshold) {
                        if (mDownX < getWidth() * 0.5f) {
                            mChangeBrightness = true;
                            android.view.Window w = JZUtils.getWindow(getContext());
                            mGestureDownBrightness = w == null ? 0.5f : w.getAttributes().screenBrightness;
                            if (mGestureDownBrightness < 0) mGestureDownBrightness = 0.5f;
                        } else {
                            mChangeVolume = true;
                            mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                    }
                }
                if (mChangePosition) {
                    long total = getDuration();
                    long target = mGestureDownPosition + (long) (deltaX * total / Math.max(1, getWidth()));
                    mSeekTimePosition = limitSeek(Math.max(0, Math.min(total, target)));
                    showProgressDialog(deltaX, JZUtils.stringForTime(mSeekTimePosition), mSeekTimePosition,
                            JZUtils.stringForTime(total), total, true);
                }
                if (mChangeVolume) {
                    int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int delta = (int) (-deltaY * 3 * max / Math.max(1, getHeight()));
                    int volume = Math.max(0, Math.min(max, mGestureDownVolume + delta));
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    showVolumeDialog(-deltaY, max == 0 ? 0 : volume * 100 / max);
                }
                if (mChangeBrightness) {
                    android.view.Window w = JZUtils.getWindow(getContext());
                    float b = Math.max(0.01f, Math.min(1f, mGestureDownBrightness - deltaY * 3 / Math.max(1, getHeight())));
                    if (w != null) {
                        WindowManager.LayoutParams lp = w.getAttributes();
                        lp.screenBrightness = b;
                        w.setAttributes(lp);
                    }
                    showBrightnessDialog((int) (b * 100));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dismissProgressDialog();
                dismissVolumeDialog();
                dismissBrightnessDialog();
                if (mChangePosition) {
                    seekToSecTime = mSeekTimePosition / 1000;
                    if (playOnTv) seekToOnTv(mSeekTimePosition);
                    else if (mediaInterface != null) mediaInterface.seekTo(mSeekTimePosition);
                    long duration = getDuration();
                    for (SeekBar s : seekBars) s.setProgress((int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration)));
                }
                startProgressTimer();
                break;
        }
        return true;
    }

    /** A tap on the video toggles the controls. */
    public void onClickUiToggle() {
    }

    /** Called after a double tap has toggled play and pause. */
    public void doubleTapView() {
    }

    /** Called when the first frame of a source is awaited, with the title to show meanwhile. */
    public void firstFrame(String title) {
    }

    /** Plays the next part of a series; nothing by default. */
    public void playNextPart() {
    }

    public void gotoFullScreen() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null || isFullScreen()) return;
        Context context = getContext();
        normalParent = parent;
        normalIndex = parent.indexOfChild(this);
        normalLayoutParams = getLayoutParams();
        parent.removeView(this);
        normalPlaceholder = new View(context);
        parent.addView(normalPlaceholder, normalIndex, normalLayoutParams);
        ViewGroup decor = (ViewGroup) (decorView != null ? decorView
                : JZUtils.scanForActivity(context).getWindow().getDecorView());
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setScreen(JZScreenType.SCREEN_FULLSCREEN);
        JZUtils.hideStatusBar(context);
        JZUtils.setRequestedOrientation(context, FULLSCREEN_ORIENTATION);
        JZUtils.hideSystemUI(context);
    }

    public void exitFullScreen() {
        if (!isFullScreen() || normalParent == null) return;
        Context context = getContext();
        ((ViewGroup) getParent()).removeView(this);
        normalParent.removeView(normalPlaceholder);
        normalParent.addView(this, normalIndex, normalLayoutParams);
        normalPlaceholder = null;
        normalParent = null;
        setScreen(JZScreenType.SCREEN_NORMAL);
        JZUtils.showStatusBar(context);
        JZUtils.setRequestedOrientation(context, NORMAL_ORIENTATION);
        JZUtils.showSystemUI(context);
    }

    /** Goes full screen on a sideways tilt while playing (see JZAutoFullscreenListener). */
    public void autoFullscreen(float x) {
        if (_state == STATE_PLAYING && !isFullScreen()) {
            FULLSCREEN_ORIENTATION = x > 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            gotoFullScreen();
        }
    }

    public View getDecorView() {
        return decorView;
    }

    /** The window's decor view, which holds the player in full screen. */
    public void setDecorView(View decorView) {
        this.decorView = decorView;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean canSeek() {
        return canSeek;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public void setEnableDragForward(boolean enable) {
        enableDragForward = enable;
    }

    /** Whether the source comes over the network (not a local file). */
    public boolean isNetPlay() {
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) return false;
        String url = jzDataSource.getCurrentUrl().toString();
        return !url.startsWith("/") && !url.startsWith("file:");
    }

    /**
     * Asks before playing over a mobile network, once, while the Wi-Fi tip is on: playback pauses
     * and showWifiDialog offers to go on.
     */
    public void checkWifiTip() {
        if (JZConfig.Companion.getWIFI_TIP() && !WIFI_TIP_DIALOG_SHOWED && !playOnTv && isNetPlay()
                && !JZUtils.isWifiConnected(getContext())) {
            pause();
            showWifiDialog();
        }
    }

    public boolean isPlayOnTv() {
        return playOnTv;
    }

    /** Moves playback to a TV: the phone's player stops and onTvPlay starts the casting. */
    public void switchPhoneToTV() {
        if (playOnTv || !hasSource()) return;
        playOnTv = true;
        cancelProgressTimer();
        if (mediaInterface == null) {
            setCurrentJzvd(this);
            try {
                mediaInterface = mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + mediaInterfaceClass, e);
            }
            configMediaInterface(mediaInterface);
        } else {
            mediaInterface.release();
        }
        onStatePreparing();
        onTvPlay();
    }

    /** Moves playback back from the TV to the phone, going on where the TV was. */
    public void switchTvBackPhone() {
        if (!playOnTv) return;
        playOnTv = false;
        closeTvPlay();
        seekToSecTime = tvNeedSeekTime / 1000;
        startVideo();
    }

    /** Starts casting with the media interface; nothing by default. */
    public void onTvPlay() {
    }

    /** Ends casting with the media interface; nothing by default. */
    public void closeTvPlay() {
    }

    /** The TV reports progress: the first report after a switch goes on at the phone's position. */
    public void onTvPlaying() {
        if (needSeekPhone2Tv) {
            needSeekPhone2Tv = false;
            if (tvNeedSeekTime > 0) seekToOnTv(tvNeedSeekTime);
        }
        if (_state != STATE_PLAYING) onStatePlaying();
    }

    public void pauseTv() {
        if (mediaInterface != null) mediaInterface.pauseTv();
        _state = STATE_PAUSE;
        cancelProgressTimer();
    }

    public void playTv() {
        if (mediaInterface != null) mediaInterface.playTv();
    }

    /** Goes to a position (ms) on the TV. */
    public void seekToOnTv(long time) {
        if (mediaInterface != null) mediaInterface.seekToOnTv(time);
    }

    public int getTvVolume() {
        return mediaInterface == null ? 0 : mediaInterface.getTvVolume();
    }

    public void setTvVolume(int volume) {
        if (mediaInterface != null) mediaInterface.setTvVolume(volume);
    }
}
