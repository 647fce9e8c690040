// Stand-in for DanmakuFlameMaster (master.flame.danmaku): danmaku.model.BaseDanmaku, one comment that crosses
// the screen: its text, look, time and (after measuring) its size.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public float textSize = -1;
    public int padding = 0;
    public byte priority = 0;
    public boolean isLive;
    public int borderColor = 0;
    public int underlineColor = 0;
    public Object tag;
    public float paintWidth = -1;
    public float paintHeight = -1;
    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isMeasured() {
        return paintWidth > -1 && paintHeight > -1;
    }
}
