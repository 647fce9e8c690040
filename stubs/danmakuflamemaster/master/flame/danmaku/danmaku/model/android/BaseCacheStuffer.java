// Stand-in for DanmakuFlameMaster (master.flame.danmaku): danmaku.model.android.BaseCacheStuffer, measures and draws
// one danmaku.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread,
                                     AndroidDisplayer.DisplayerConfig displayerConfig);

    public abstract void clearCaches();

    public void clearCache(BaseDanmaku danmaku) {
    }

    /** Told before a danmaku is drawn and after it leaves. */
    public static abstract class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromUIThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
