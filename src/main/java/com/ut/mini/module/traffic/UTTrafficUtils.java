/*
 * Reads the per-uid received and sent byte counts from Android TrafficStats and packs them into a
 * UTTrafficItem.
 */
package com.ut.mini.module.traffic;

import android.net.TrafficStats;

public class UTTrafficUtils {

    private static long _getUidRxBytes(int uid) {
        return TrafficStats.getUidRxBytes(uid);
    }

    private static long _getUidTxBytes(int uid) {
        return TrafficStats.getUidTxBytes(uid) ;
    }

    public static UTTrafficItem getTrafficStatistic(int uid) {
        UTTrafficItem utTrafficItem = new UTTrafficItem();

        utTrafficItem.setTX(getUidTxBytes(uid));
        utTrafficItem.setRX(getUidRxBytes(uid));

        return utTrafficItem; 
    }

    public static long getUidRxBytes(int uid) {
        long rxBytes = _getUidRxBytes(uid);
        // TrafficStats reports UNSUPPORTED (-1) when counts are unavailable, so any value of zero
        // or below is returned as 0.
        if(rxBytes>0){
            return rxBytes;
        }
        return 0;
    }

    public static long getUidTxBytes(int uid) {
        long txBytes = _getUidTxBytes(uid);
        // Same clamping as for received bytes.
        if(txBytes>0){
            return txBytes;
        }
        return 0;
    }
    
}
