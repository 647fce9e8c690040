package com.quamemex.fq.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quamemex.fq.main.utils.RouterMap;

public class GeTuiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent != null) {
            String url = intent.getStringExtra("url");
            // TextUtils.equals treats a null url as unequal, so a missing extra is still routed.
            if (!TextUtils.equals(url, "hj://ucenter/login")) {
                RouterMap.goToRouterActivity(url);
            }
        }
    }
}
