// Stand-in for DanmakuFlameMaster (master.flame.danmaku): danmaku.model.android.AndroidDisplayer, with the
// DisplayerConfig (paint style) that stuffers draw with.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Paint;
import android.text.TextPaint;

public class AndroidDisplayer {
    public static class DisplayerConfig {
        public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        public int style = -1;
        public float strokeWidth = 3.5f;
        public int alpha = 255;
    }
}
