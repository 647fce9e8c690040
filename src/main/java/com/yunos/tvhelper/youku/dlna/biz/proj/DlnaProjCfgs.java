/*
 * Static timing values in milliseconds, plus two checks that read the current projection state
 * through DlnaApiBu. The poll intervals for player state and progress are shorter until the
 * projection reports them ready. checkPlayerStopDuration uses isPlayComplete and the player state
 * to pick how long to wait before treating the player as stopped. isPlayComplete compares the
 * player's progress with the request's duration.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

class DlnaProjCfgs {

    public static int preBizCheckAvailTimeout() {
        return 5000;
    }

    public static int preBizStopTimeout() {
        return 3000;
    }

    /**
     * Returns 2000 once the player state is ready and 600 before that, so state is polled faster
     * until the first state arrives.
     */
    public static int updatePlayerStatInterval() {
        boolean ready = DlnaApiBu.api().proj().isPlayerStatReady();
        return ready ? 2000 : 600;
    }

    public static int updatePlayerVolumeInterval() {
        return 2000;
    }

    public static int updatePlayerMediaInfoInterval() {
        return 2000;
    }

    public static int updateDopPlayerInfoInterval() {
        return 2000;
    }

    public static int updatePlayerProgInterval() {
        boolean ready = DlnaApiBu.api().proj().isPlayerProgReady();
        return ready ? 2000 : 600;
    }

    /**
     * Trace: state not ready returns 60000. If playback is complete, the result is 0. Otherwise
     * STOPPED returns 3000 and NONE returns 12000. Any other state trips AssertEx.logic(false) and
     * then falls through to 0.
     */
    public static int checkPlayerStopDuration(DlnaPublic.DlnaPlayerStat playerStat) {
        if (!DlnaApiBu.api().proj().isPlayerStatReady()) {
            return 60000;
        }

        boolean stopped = false;
        if (!isPlayComplete()) {
            if (DlnaPublic.DlnaPlayerStat.STOPPED == playerStat) {
                stopped = true;
            } else if (DlnaPublic.DlnaPlayerStat.NONE == playerStat) {
                return 12000;
            } else {
                AssertEx.logic(false);
            }
        }

        if (stopped) {
            return 3000;
        }

        return 0;
    }

    /**
     * The result is false whenever the duration or the progress is zero or negative.
     */
    public static boolean isPlayComplete() {
        final DlnaPublic.DlnaProjReq req = DlnaApiBu.api().proj().req();
        if (req.mDuration <= 0) {
            return false;
        } else {
            int prog = DlnaApiBu.api().proj().getPlayerProgress();
            if (prog <= 0) {
                return false;
            }
            // Example: a 600000 ms duration is complete at 540000. A 300000 ms duration is at most
            // 380000, so it is also complete at 100000, a third of it.
            if (prog >= req.mDuration * 9 / 10
                    || (req.mDuration <= 380000 && prog >= req.mDuration / 3)) {
                return true;
            }
        }

        return false;
    }

    public static int checkPlayerKickoutDuration() {
        return 4500;
    }

    public static int reqRetryCnt() {
        return 1;
    }

    public static int reqRetryInterval() {
        return 3000;
    }

    public static int preBizDelayDuration() {
        return 2500;
    }

    public static int constrainSeekProgOffset() {
        return 5000;
    }
}
