/*
 * Reacts to CONNECTIVITY_ACTION broadcasts by reading availability and network state from
 * NetUtils, and ignores other actions. The optional listener hears every such broadcast, while a
 * NetworkChange event goes to the default EventBus only when availability differs from the last
 * value seen. AppCache is notified whenever the network is available.
 */
package com.quamemex.fq.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quamemex.fq.main.utils.NetUtils;
import com.welvoria.ll.git.base_logic.event.NetworkChange;
import com.welvoria.ll.git.base_logic.utils.cache.AppCache;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkChangedReceiver";
    private Boolean netIsConn = null;//第一次一定是null,后续只有网络状态改变了才发事件
    private OnNetworkConnectChangedListener onNetworkConnectChangedListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Objects.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
            Boolean isAvailable = NetUtils.isNetworkAvailable();
            NetUtils.NetState networkType = NetUtils.isConnected();
            // The listener is called on every broadcast, before the change check, so it can
            // receive the same state repeatedly.
            if (onNetworkConnectChangedListener != null){
                onNetworkConnectChangedListener.OnNetworkConnectChanged(isAvailable, networkType);
            }
            // Example: null then true posts an event, true then true posts nothing, and true then
            // false posts again.
            if (this.netIsConn != isAvailable){
                this.netIsConn = isAvailable;
                EventBus.getDefault().post(new NetworkChange());
            }
            if (isAvailable) {
               AppCache.Companion.netIsConn();
            }
        }
    }

    public void setOnNetworkConnectChangedListener(OnNetworkConnectChangedListener onNetworkConnectChangedListener) {
        this.onNetworkConnectChangedListener = onNetworkConnectChangedListener;
    }

    public interface OnNetworkConnectChangedListener {
        void OnNetworkConnectChanged(boolean isAvailable, NetUtils.NetState networkType);
    }
}
