/*
 * Holder for a device's playback state, its play position and its duration in milliseconds;
 * toString prints it as fastjson JSON.
 */
package quavovex;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.CastPayload;

@SuppressWarnings("unused")
public final class PlaybackStatus implements CastPayload {

    public boolean isIdle() {
        // && binds tighter than ||, so it is idle when playState is null or matches none of the
        // three states, ignoring case: "paused_playback" is not idle, "STOPPED" is.
        return null == playState || !playState.equalsIgnoreCase("PLAYING")
                && !playState.equalsIgnoreCase("PAUSED_PLAYBACK")
                && !playState.equalsIgnoreCase("TRANSITIONING");
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    // 播放状态 {PLAYING, PAUSED_PLAYBACK, TRANSITIONING}
    public String playState;

    // 当前播放地址
    public String transportUri;

    // 当前已播放的时间
    public long positionMs;

    // 视频总时间
    public long durationMs;
}
