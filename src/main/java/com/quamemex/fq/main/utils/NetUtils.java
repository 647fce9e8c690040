package com.quamemex.fq.main.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvoria.ll.git.core.App;

/**
 * The device's network state, read from the system's ConnectivityManager.
 */
public class NetUtils {

    public enum NetState {
        NET_NO, NET_WIFI, NET_MOBILE, NET_UNKNOWN
    }

    private static NetworkInfo activeNetwork() {
        // The application context lets this run without an activity.
        ConnectivityManager manager = (ConnectivityManager) App.Companion.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager yields null, which both callers treat as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        // A network that is only connecting does not count.
        return info != null && info.isConnected();
    }

    /** The kind of network the device is connected through, or NET_NO. */
    public static NetState isConnected() {
        // Despite the name, this returns the kind of network, not a boolean.
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return NetState.NET_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetState.NET_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetState.NET_MOBILE;
            // Any other type, for example ethernet or a VPN, lands here.
            default:
                return NetState.NET_UNKNOWN;
        }
    }
}
