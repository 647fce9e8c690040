package com.renretra.tv.lib.ali_tvsharelib.all.connex;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;

public class ConnExDef {
    /**
     * Told when a usable connection (a network, or this device's own Wi-Fi hotspot) comes and
     * goes.
     */
    public interface IConnExListener {
        /**
         * isWifiApEnabled tells whether this device's own Wi-Fi hotspot is on, alongside connType.
         */
        void onConnExAvailable(ConnectivityMgr.ConnectivityType connType, boolean isWifiApEnabled);

        void onConnExUnavailable();
    }
}
