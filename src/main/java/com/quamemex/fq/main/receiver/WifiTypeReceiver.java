/*
 * Handles a broadcast by reading the "wifi_type" string extra from its intent in onReceive.
 */
package com.quamemex.fq.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WifiTypeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("wifi_type");

    }
}
