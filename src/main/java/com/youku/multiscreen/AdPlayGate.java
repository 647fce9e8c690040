/*
 * Answers whether an ad may play during DLNA projection, reading the projection state and current
 * request from DlnaApiBu on every call. A single lazily created instance, built with
 * double-checked locking on the volatile field, holds the enabled flag that callers set directly.
 */
package com.youku.multiscreen;

import android.text.TextUtils;

import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

public final class AdPlayGate {

    public static volatile AdPlayGate instance;

    public boolean enabled;

    public static AdPlayGate getInstance() {
        if (null == instance) {
            synchronized (AdPlayGate.class) {
                if (null == instance) {
                    instance = new AdPlayGate();
                }
            }
        }

        return instance;
    }

    public final boolean isAdAllowed() {
        if (DlnaApiBu.api().proj().stat() == DlnaPublic.DlnaProjStat.IDLE) {
            return false;
        } else if (DlnaApiBu.api().proj().req().mPlayType == DlnaPublic.DlnaPlayType.VIDTYPE) {
            // For VIDTYPE requests the answer is just the inverse of enabled, and the ad info is
            // not checked.
            return !this.enabled;
        } else if (this.enabled) {
            return false;
        } else if (DlnaApiBu.api().proj().req().mAdInfo == null
                || TextUtils.isEmpty(DlnaApiBu.api().proj().req().mAdInfo.url)) {
            return false;
        } else {
            return true;
        }
    }
}
