// Stand-in for DanmakuFlameMaster (master.flame.danmaku): danmaku.model.android.DanmakuContext, the settings of a
// DanmakuView (style, speed, text scale, lines, transparency, stuffer) and its danmaku factory.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public final AndroidDisplayer.DisplayerConfig displayerConfig = new AndroidDisplayer.DisplayerConfig();
    public float scrollSpeedFactor = 1.0f;
    public float scaleTextSize = 1.0f;
    public boolean duplicateMergingEnabled;
    public int margin = 0;
    public Map<Integer, Integer> maximumLines = new HashMap<>();
    public Map<Integer, Boolean> preventOverlapping = new HashMap<>();
    public BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();
    public BaseCacheStuffer.Proxy cacheStufferProxy;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * values[0] becomes the stroke width whatever the style. The library reads it as the shadow
     * radius for SHADOW and as projection offsets for PROJECTION.
     */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        displayerConfig.style = style;
        if (values.length > 0) displayerConfig.strokeWidth = values[0];
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public DanmakuContext setDanmakuTransparency(float transparency) {
        displayerConfig.alpha = (int) (Math.max(0f, Math.min(1f, transparency)) * 255);
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines = lines == null ? new HashMap<>() : lines;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevent) {
        preventOverlapping = prevent == null ? new HashMap<>() : prevent;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    public int maxLines(int type) {
        Integer lines = maximumLines.get(type);
        return lines == null || lines <= 0 ? Integer.MAX_VALUE : lines;
    }
}
