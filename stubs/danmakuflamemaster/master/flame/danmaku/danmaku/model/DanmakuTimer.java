// Stand-in for DanmakuFlameMaster (master.flame.danmaku): danmaku.model.DanmakuTimer, the view's play clock.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
