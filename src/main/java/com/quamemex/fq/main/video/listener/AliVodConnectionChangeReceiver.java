/*
 * Listens for connectivity broadcasts for one player view and passes the active network info to
 * its onNetworkChange. The constructor registers the receiver on the view's context, so creating
 * an instance starts listening. unRegisterReceiver detaches it. The static helpers query the
 * active network for any caller.
 */
package com.quamemex.fq.main.video.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.welvoria.ll.git.base_logic.utils.ExtUtils;

/** ============================================================
 *@Class:  AliVodConnectionChangeReceiver
 *@Description 网络状态监听
 ================================================================*/
public class AliVodConnectionChangeReceiver extends BroadcastReceiver {

    private IntentFilter intentFilter;
    private AliVodPlayerView aliVodPlayerView;

    public AliVodConnectionChangeReceiver(AliVodPlayerView aliVodPlayerView) {
        this.aliVodPlayerView = aliVodPlayerView;
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registration happens here, not in a separate start call.
        ExtUtils.registerReceiverCompat(aliVodPlayerView.getContext(), this, intentFilter, Context.RECEIVER_EXPORTED);
    }


    public void unRegisterReceiver() {
        if (aliVodPlayerView != null && aliVodPlayerView.getContext() != null) {
            // A second unregister throws, and the exception is swallowed, so repeated calls do no
            // harm.
            try {
                aliVodPlayerView.getContext().unregisterReceiver(this);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The info is null when no network is active, and it is passed on unchanged.
        NetworkInfo info = getNetworkInfo(context);
        aliVodPlayerView.onNetworkChange(info);
    }

    //获取当前网络连接信息
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    //检测当前网络环境是否为移动网络
    public static boolean isMobile(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        // No active network counts as not mobile.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
