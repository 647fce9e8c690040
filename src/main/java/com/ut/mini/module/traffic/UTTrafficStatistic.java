/*
 * Charges an app's traffic to the network in use. It reads the cumulative byte counters for the
 * stored uid on each connection change and on finish. finish returns a snapshot and then restarts
 * counting from a fresh reading.
 */
package com.ut.mini.module.traffic;

import android.content.Context;
import android.text.TextUtils;

import k.a_2;

public class UTTrafficStatistic implements a_2 {

    private UTPhoneTraffic mPhoneTraffic = new UTPhoneTraffic();
    private String mStrCurrentNetwork = "";
    private int mUid = 0;

    private void _doTrafficIncrement(String strNetworkName, UTTrafficItem trafficItem) {
        // The exact name "Wi-Fi" counts as wifi, and any other non-empty name counts as mobile.
        if ((trafficItem != null) && (!TextUtils.isEmpty(strNetworkName))) {
            if (strNetworkName.equals("Wi-Fi")) {
                mPhoneTraffic.doWifiIncrement(trafficItem);
            } else {
                mPhoneTraffic.doMobileIncrement(trafficItem);
            }

        }

    }

    @Override
    public synchronized void onConnectionChange(Context context, String strNewNetworkName, String strOldNetworkName) {
        UTTrafficItem trafficItem = UTTrafficUtils.getTrafficStatistic(mUid);

        if (trafficItem != null) {
            // Traffic since the last reading belongs to the network in use before the switch. The
            // new name is used only when no network has been recorded yet.
            if (!TextUtils.isEmpty(mStrCurrentNetwork)) {
                _doTrafficIncrement(mStrCurrentNetwork, trafficItem);
            } else {
                _doTrafficIncrement(strNewNetworkName, trafficItem);
            }
        }

        mStrCurrentNetwork = strNewNetworkName;
    }

    private void _reset() {
        mPhoneTraffic.clear();

        // clear dropped the baseline, so this call only records the starting reading for the next
        // period.
        UTTrafficItem trafficItem = UTTrafficUtils.getTrafficStatistic(mUid);
        _doTrafficIncrement(mStrCurrentNetwork, trafficItem);
    }

    public synchronized UTGetTrafficStatisticResult finish() {
        UTTrafficItem trafficItem = UTTrafficUtils.getTrafficStatistic(mUid);

        _doTrafficIncrement(mStrCurrentNetwork, trafficItem);
        
        UTGetTrafficStatisticResult result = new UTGetTrafficStatisticResult(mPhoneTraffic);
        _reset();

        return result;
    }

    public synchronized void setUid(int uid){
        mUid = uid;
    }

}
