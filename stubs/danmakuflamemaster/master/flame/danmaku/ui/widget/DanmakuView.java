// Stand-in for DanmakuFlameMaster (master.flame.danmaku): ui.widget.DanmakuView, shows the danmakus it is given:
// scrolling ones cross from right to left on the first free line, fixed ones stay at the top or bottom for
// a while; each is measured and drawn by the context's cache stuffer.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private static final long DURATION = 3800;

    private DanmakuContext config = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private final List<BaseDanmaku> pending = new ArrayList<>();
    private final List<Item> active = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private boolean prepared, started, paused, shown = true;
    private long lastFrame;
    /** The timer's time when the last danmaku given has left: frames run until then only. */
    private long busyUntil;
    private boolean framing;

    private static final class Item {
        final BaseDanmaku danmaku;
        final long start;
        final int line;

        Item(BaseDanmaku danmaku, long start, int line) {
            this.danmaku = danmaku;
            this.start = start;
            this.line = line;
        }
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            framing = false;
            if (!started || paused) return;
            long now = SystemClock.uptimeMillis();
            timer.currMillisecond += now - lastFrame;
            lastFrame = now;
            // This runs on the main thread here, while the library calls the callback from its own
            // drawing thread.
            if (callback != null) callback.updateTimer(timer);
            invalidate();
            // Frames stop once the last danmaku has left, so the timer and getCurrentTime stand
            // still until another danmaku is added. The library's timer keeps running while
            // started.
            if (timer.currMillisecond <= busyUntil) nextFrame();
        }
    };

    private void nextFrame() {
        if (framing) return;
        framing = true;
        postOnAnimation(frame);
    }

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /**
     * Empty in this stub, while the library's DanmakuView draws a frame-rate counter on the view
     * when this is true.
     */
    public void showFPS(boolean show) {
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config == null ? DanmakuContext.create() : config;
        if (parser != null && parser.getDanmakus() != null) {
            for (BaseDanmaku d : parser.getDanmakus()) addDanmaku(d);
        }
        prepared = true;
        post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        start(timer.currMillisecond);
    }

    public void start(long position) {
        timer.currMillisecond = position;
        started = true;
        paused = false;
        lastFrame = SystemClock.uptimeMillis();
        removeCallbacks(frame);
        framing = false;
        nextFrame();
    }

    public void pause() {
        paused = true;
        removeCallbacks(frame);
        framing = false;
    }

    public void resume() {
        if (!started) {
            start();
            return;
        }
        if (!paused) return;
        paused = false;
        lastFrame = SystemClock.uptimeMillis();
        nextFrame();
    }

    public boolean isPaused() {
        return paused;
    }

    public void show() {
        shown = true;
        invalidate();
    }

    public void hide() {
        shown = false;
        invalidate();
    }

    public long getCurrentTime() {
        return timer.currMillisecond;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku != null) {
            pending.add(danmaku);
            busyUntil = Math.max(busyUntil, Math.max(danmaku.getTime(), timer.currMillisecond) + duration(danmaku));
            if (started && !paused) {
                if (!framing) lastFrame = SystemClock.uptimeMillis();
                nextFrame();
            }
        }
        invalidate();
    }

    public void clearDanmakusOnScreen() {
        for (Item item : active) release(item.danmaku);
        active.clear();
        invalidate();
    }

    public void release() {
        started = false;
        removeCallbacks(frame);
        framing = false;
        clearDanmakusOnScreen();
        pending.clear();
        config.cacheStuffer.clearCaches();
        if (callback != null) callback.drawingFinished();
    }

    private void release(BaseDanmaku danmaku) {
        if (config.cacheStufferProxy != null) config.cacheStufferProxy.releaseResource(danmaku);
        config.cacheStuffer.clearCache(danmaku);
    }

    private long duration(BaseDanmaku danmaku) {
        // The danmaku is ignored: every one lasts 3800 ms times scrollSpeedFactor, while the
        // library keeps a duration on each danmaku.
        return (long) (DURATION * config.scrollSpeedFactor);
    }

    private float x(Item item, long now) {
        BaseDanmaku d = item.danmaku;
        if (d.getType() != BaseDanmaku.TYPE_SCROLL_RL) return (getWidth() - d.paintWidth) / 2;
        float progress = (now - item.start) / (float) duration(d);
        return getWidth() - progress * (getWidth() + d.paintWidth);
    }

    private float lineHeight(float itemHeight) {
        return itemHeight + config.margin;
    }

    /** The first line where nothing of the same kind is still entering, or -1. */
    private int freeLine(BaseDanmaku d, long now) {
        int lines = Math.max(1, (int) (getHeight() / lineHeight(d.paintHeight)));
        lines = Math.min(lines, config.maxLines(d.getType()));
        for (int line = 0; line < lines; line++) {
            boolean free = true;
            for (Item item : active) {
                if (item.line != line || item.danmaku.getType() != d.getType()) continue;
                if (d.getType() != BaseDanmaku.TYPE_SCROLL_RL || x(item, now) + item.danmaku.paintWidth > getWidth()) {
                    free = false;
                    break;
                }
            }
            if (free) return line;
        }
        Boolean prevent = config.preventOverlapping.get(d.getType());
        return prevent != null && prevent ? -1 : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared || getWidth() == 0) return;
        long now = timer.currMillisecond;
        TextPaint paint = config.displayerConfig.paint;
        for (Iterator<BaseDanmaku> it = pending.iterator(); it.hasNext(); ) {
            BaseDanmaku d = it.next();
            if (d.getTime() > now) continue;
            it.remove();
            if (d.textSize > 0) d.textSize *= config.scaleTextSize;
            if (!d.isMeasured()) config.cacheStuffer.measure(d, paint, false);
            int line = freeLine(d, now);
            if (line < 0) continue;
            if (config.cacheStufferProxy != null) config.cacheStufferProxy.prepareDrawing(d, true);
            active.add(new Item(d, now, line));
            if (callback != null) callback.danmakuShown(d);
        }
        for (Iterator<Item> it = active.iterator(); it.hasNext(); ) {
            Item item = it.next();
            BaseDanmaku d = item.danmaku;
            if (now - item.start > duration(d)) {
                it.remove();
                release(d);
                continue;
            }
            if (!shown) continue;
            float y = item.line * lineHeight(d.paintHeight);
            if (d.getType() == BaseDanmaku.TYPE_FIX_BOTTOM) y = getHeight() - (item.line + 1) * lineHeight(d.paintHeight);
            config.cacheStuffer.drawDanmaku(d, canvas, x(item, now), y, false, config.displayerConfig);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(frame);
        framing = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started && !paused) {
            lastFrame = SystemClock.uptimeMillis();
            nextFrame();
        }
    }
}
