package com.yunos.tvhelper.youku.dlna.biz.devs;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.DataObj;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

/**
 * A device seen on one Wi-Fi: when it was first and last discovered, last used and how often.
 * Sorted most recently used first, then most recently discovered.
 */
public class DlnaRecentDev extends DataObj implements Comparable<DlnaRecentDev> {
    public Client dev;
    public String wifi;
    public long firstDiscoverTick;
    public long lastDiscoverTick;
    public long lastUseTick;
    public int usedCnt;

    @Override
    public boolean checkValid() {
        // Both discovery ticks must be positive, so zero stands for never discovered. lastUseTick
        // and usedCnt may stay zero.
        return dev != null && wifi != null && firstDiscoverTick > 0 && lastDiscoverTick > 0;
    }

    @Override
    public int compareTo(DlnaRecentDev other) {
        if (lastUseTick != other.lastUseTick) {
            // The arguments are swapped to sort in descending order, so the larger (more recent)
            // tick comes first.
            return Long.compare(other.lastUseTick, lastUseTick);
        }
        // Only consulted when both last-use ticks are equal, including two never-used devices.
        return Long.compare(other.lastDiscoverTick, lastDiscoverTick);
    }

    public DlnaPublic.DlnaDevUsage toUsage() {
        return new DlnaPublic.DlnaDevUsage(firstDiscoverTick, lastDiscoverTick, lastUseTick, usedCnt);
    }
}
