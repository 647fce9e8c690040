// Part of the stand-in for the Aliyun player SDK (a video renderer that is not served): the player.
// It opens its source off the main thread (MediaProbe), then keeps the playing state and clock
// itself and calls the app's listeners on the main looper in the SDK's order: state prepared,
// video size, prepared; state started, auto-play start, rendering start; positions while playing;
// seek complete; completion (or looping); an error for a source that cannot be opened. No picture
// is decoded: the surface is only kept.
package com.aliyun.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class LocalAliPlayer implements AliPlayer {
    private static final long TICK_MS = 500;
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Object source;
    private int state = idle;
    private int generation;
    private MediaInfo mediaInfo;
    private TrackInfo currentTrack;
    private boolean localSource;
    private long duration;
    private long position;
    private long lastTick;
    private int videoWidth, videoHeight;
    private boolean autoPlay, loop, mute;
    private float speed = 1f, volume = 1f;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private PlayerConfig config = new PlayerConfig();
    private String userData;
    private Surface surface;
    private final List<Subtitle> subtitles = new ArrayList<>();

    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnLoadingStatusListener onLoading;
    private OnRenderingStartListener onRenderingStart;
    private OnSeekCompleteListener onSeekComplete;
    private OnStateChangedListener onStateChanged;
    private OnTrackChangedListener onTrackChanged;
    private OnVideoSizeChangedListener onVideoSize;
    private OnSnapShotListener onSnapShot;
    private OnSubtitleDisplayListener onSubtitle;

    private final Runnable tick = this::tick;

    LocalAliPlayer(Context context) {
    }

    @Override
    public void setDataSource(UrlSource source) {
        setSource(source);
    }

    @Override
    public void setDataSource(VidSts source) {
        setSource(source);
    }

    private void setSource(Object source) {
        this.source = source;
        setState(initalized);
    }

    @Override
    public void prepare() {
        final Object src = source;
        final int gen = ++generation;
        final boolean net = !(src instanceof UrlSource) || ((UrlSource) src).getUri() == null
                || !MediaProbe.isLocal(((UrlSource) src).getUri());
        // Loading is reported only around the probe (begin, 100, end); the SDK also reports stalls
        // during playback, and none happen here.
        if (net && onLoading != null) onLoading.onLoadingBegin();
        IO.execute(() -> {
            MediaProbe.Probe p = null;
            MediaProbe.Failure failure = null;
            try {
                p = MediaProbe.probe(src, config.mNetworkTimeout);
            } catch (MediaProbe.Failure f) {
                failure = f;
            }
            final MediaProbe.Probe probe = p;
            final MediaProbe.Failure fail = failure;
            main.post(() -> {
                if (gen != generation) return;
                if (net && onLoading != null) {
                    onLoading.onLoadingProgress(100, 0);
                    onLoading.onLoadingEnd();
                }
                if (fail != null) {
                    setState(error);
                    if (onError != null) onError.onError(new ErrorInfo(fail.code, fail.getMessage()));
                    return;
                }
                prepared(probe);
            });
        });
    }

    /**
     * As the SDK does for a projecting player: hands its URL and the projection licence to the app's
     * projection part. Aliyun grants this build no projection licence: the flag is always off.
     */
    private static void projection(String key, String url) {
        try {
            java.lang.reflect.Method set = Class.forName("com.aliyun.player.aliplayerscreenprojection.AliPlayerScreenProjectionHelper")
                    .getDeclaredMethod("setExtraInfo", String.class, String.class);
            set.setAccessible(true);
            set.invoke(null, key, new org.json.JSONObject().put("url", url)
                    .put("projectionLicenseEnable", false).toString());
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            // an app without the projection part
        }
    }

    private void prepared(MediaProbe.Probe p) {
        mediaInfo = p.mediaInfo;
        currentTrack = mediaInfo.getTrackInfos().isEmpty() ? null : mediaInfo.getTrackInfos().get(0);
        localSource = p.local;
        duration = p.durationMs;
        position = 0;
        videoWidth = config.mDisableVideo ? 0 : p.width;
        videoHeight = config.mDisableVideo ? 0 : p.height;
        setState(prepared);
        if (config.mEnableProjection && userData != null && currentTrack != null) projection(userData, currentTrack.getVodPlayUrl());
        if (videoWidth > 0 && onVideoSize != null) onVideoSize.onVideoSizeChanged(videoWidth, videoHeight);
        if (onPrepared != null) onPrepared.onPrepared();
        if (autoPlay && state == prepared) {
            begin();
            info(InfoCode.AutoPlayStart, 0);
            if (onRenderingStart != null) onRenderingStart.onRenderingStart();
        }
    }

    @Override
    public void start() {
        if (state == prepared) {
            begin();
            if (onRenderingStart != null) onRenderingStart.onRenderingStart();
        } else if (state == paused) {
            begin();
        } else if (state == completion) {
            position = 0;
            begin();
        }
    }

    private void begin() {
        setState(started);
        lastTick = SystemClock.uptimeMillis();
        main.removeCallbacks(tick);
        main.postDelayed(tick, TICK_MS);
    }

    private void tick() {
        if (state != started) return;
        long now = SystemClock.uptimeMillis();
        // The position comes from a clock, not from decoded media as in the SDK: 500 ms of uptime
        // at speed 1.5 adds 750 ms.
        position += (long) ((now - lastTick) * speed);
        lastTick = now;
        if (duration > 0 && position >= duration) {
            if (loop) {
                position = 0;
                info(InfoCode.LoopingStart, 0);
            } else {
                position = duration;
                info(InfoCode.CurrentPosition, position);
                updateSubtitles();
                setState(completion);
                if (onCompletion != null) onCompletion.onCompletion();
                return;
            }
        }
        info(InfoCode.CurrentPosition, position);
        // This is an invented buffer, not a real one as in the SDK: the whole duration for a local
        // file, else the position plus mMaxBufferDuration, capped at the duration. For example,
        // 10000 + 50000 is capped to 30000 for a 30000 ms video.
        info(InfoCode.BufferedPosition, localSource || duration == 0 ? duration
                : Math.min(duration, position + config.mMaxBufferDuration));
        updateSubtitles();
        main.postDelayed(tick, TICK_MS);
    }

    private void info(InfoCode code, long value) {
        if (onInfo != null) onInfo.onInfo(new InfoBean(code, value));
    }

    private void setState(int s) {
        if (state == s) return;
        state = s;
        if (onStateChanged != null) onStateChanged.onStateChanged(s);
    }

    @Override
    public void pause() {
        if (state == started) {
            main.removeCallbacks(tick);
            position += (long) ((SystemClock.uptimeMillis() - lastTick) * speed);
            setState(paused);
        }
    }

    @Override
    public void stop() {
        main.removeCallbacks(tick);
        generation++;
        if (state != idle) setState(stopped);
    }

    @Override
    public void reset() {
        stop();
        source = null;
        mediaInfo = null;
        duration = position = 0;
        setState(idle);
    }

    @Override
    public void release() {
        reset();
        onPrepared = null;
        onCompletion = null;
        onError = null;
        onInfo = null;
        onLoading = null;
        onRenderingStart = null;
        onSeekComplete = null;
        onStateChanged = null;
        onTrackChanged = null;
        onVideoSize = null;
        onSnapShot = null;
        onSubtitle = null;
    }

    @Override
    public void seekTo(long to) {
        seekTo(to, SeekMode.Inaccurate);
    }

    @Override
    public void seekTo(long to, SeekMode mode) {
        if (state != prepared && state != started && state != paused && state != completion) return;
        position = Math.max(0, duration > 0 ? Math.min(to, duration) : to);
        lastTick = SystemClock.uptimeMillis();
        if (state == completion) setState(paused);
        main.post(() -> {
            if (onSeekComplete != null) onSeekComplete.onSeekComplete();
            info(InfoCode.CurrentPosition, position);
            updateSubtitles();
        });
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** Switches to another definition of a VOD video, going on at the same position. */
    @Override
    public void selectTrack(int index) {
        List<TrackInfo> tracks = mediaInfo == null ? new ArrayList<>() : mediaInfo.getTrackInfos();
        final TrackInfo track = index >= 0 && index < tracks.size() ? tracks.get(index) : null;
        main.post(() -> {
            if (onTrackChanged == null) return;
            if (track == null) {
                onTrackChanged.onChangedFail(null, new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTY, "no track " + index));
            } else {
                currentTrack = track;
                onTrackChanged.onChangedSuccess(track);
            }
        });
    }

    // --- external subtitles (SRT) ---

    private static class Subtitle {
        final int trackIndex;
        final List<long[]> times = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        boolean selected;
        int showing = -1;

        Subtitle(int trackIndex) {
            this.trackIndex = trackIndex;
        }
    }

    @Override
    public void addExtSubtitle(String url) {
        final int trackIndex = 1000 + subtitles.size();
        IO.execute(() -> {
            Subtitle sub = new Subtitle(trackIndex);
            try (InputStream in = MediaProbe.isLocal(url) ? new FileInputStream(MediaProbe.localPath(url))
                    : MediaProbe.open(url, config.mNetworkTimeout).getInputStream()) {
                parseSrt(new String(MediaProbe.readAll(in, 4 << 20), StandardCharsets.UTF_8), sub);
            } catch (Exception e) {
                return;
            }
            main.post(() -> {
                subtitles.add(sub);
                if (onSubtitle != null) onSubtitle.onSubtitleExtAdded(trackIndex, url);
            });
        });
    }

    private static void parseSrt(String text, Subtitle sub) {
        for (String block : text.replace("\r", "").split("\n\\s*\n")) {
            String[] lines = block.trim().split("\n");
            for (int i = 0; i < lines.length; i++) {
                if (!lines[i].contains("-->")) continue;
                String[] t = lines[i].split("-->");
                StringBuilder b = new StringBuilder();
                for (int j = i + 1; j < lines.length; j++) b.append(j > i + 1 ? "\n" : "").append(lines[j]);
                sub.times.add(new long[]{srtTime(t[0]), srtTime(t[1])});
                sub.texts.add(b.toString());
                break;
            }
        }
    }

    private static long srtTime(String s) {
        String[] p = s.trim().replace(',', '.').split(":");
        return (long) ((Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Double.parseDouble(p[2])) * 1000);
    }

    @Override
    public void selectExtSubtitle(int trackIndex, boolean select) {
        for (Subtitle s : subtitles) {
            if (s.trackIndex == trackIndex) s.selected = select;
        }
        updateSubtitles();
    }

    private void updateSubtitles() {
        for (Subtitle s : subtitles) {
            int now = -1;
            if (s.selected) {
                for (int i = 0; i < s.times.size(); i++) {
                    if (position >= s.times.get(i)[0] && position < s.times.get(i)[1]) now = i;
                }
            }
            if (now == s.showing) continue;
            if (s.showing >= 0 && onSubtitle != null) onSubtitle.onSubtitleHide(s.trackIndex, s.showing);
            s.showing = now;
            if (now >= 0 && onSubtitle != null) onSubtitle.onSubtitleShow(s.trackIndex, now, s.texts.get(now));
        }
    }

    /** The frame at the position, where the platform can decode the local file; else none. */
    @Override
    public void snapshot() {
        final String url = currentTrack == null ? null : currentTrack.getVodPlayUrl();
        final long at = position;
        IO.execute(() -> {
            Bitmap frame = null;
            if (url != null && MediaProbe.isLocal(url)) {
                MediaMetadataRetriever r = new MediaMetadataRetriever();
                try {
                    r.setDataSource(MediaProbe.localPath(url));
                    frame = r.getFrameAtTime(at * 1000);
                } catch (RuntimeException ignored) {
                } finally {
                    try {
                        r.release();
                    } catch (Exception ignored) {
                    }
                }
            }
            final Bitmap b = frame;
            main.post(() -> {
                if (onSnapShot != null) onSnapShot.onSnapShot(b, b == null ? videoWidth : b.getWidth(), b == null ? videoHeight : b.getHeight());
            });
        });
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        surface = holder == null ? null : holder.getSurface();
    }

    @Override
    public void surfaceChanged() {
    }

    @Override
    public void redraw() {
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public boolean isAutoPlay() {
        return autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    @Override
    public void setSpeed(float speed) {
        if (state == started) {
            long now = SystemClock.uptimeMillis();
            position += (long) ((now - lastTick) * this.speed);
            lastTick = now;
        }
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setVolume(float volume) {
        // Volume and mute are only kept: this stub plays no sound, unlike the SDK, whose volume
        // and mute change the audio.
        this.volume = volume;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    @Override
    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        if (config != null) this.config = config;
    }

    /**
     * Ignored: this stub caches nothing, while the SDK caches played media as its cache config
     * says.
     */
    @Override
    public void setCacheConfig(CacheConfig config) {
    }

    @Override
    public void setTraceId(String traceId) {
    }

    @Override
    public void setUserData(String userData) {
        this.userData = userData;
    }

    @Override
    public String getUserData() {
        return userData;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoRotation() {
        // Always 0 here; the SDK gives the rotation stored in the video.
        return 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoading = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStart = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChanged = l;
    }

    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener l) {
        onTrackChanged = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSize = l;
    }

    @Override
    public void setOnSnapShotListener(OnSnapShotListener l) {
        onSnapShot = l;
    }

    @Override
    public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener l) {
        onSubtitle = l;
    }
}
