/*
 * Takes a snapshot of the wifi and mobile counters of a UTPhoneTraffic into two items of its own.
 * It then exposes receive, transmit and total figures for each network, plus a combined total.
 */
package com.ut.mini.module.traffic;

public class UTGetTrafficStatisticResult {
    private UTTrafficItem mWifiItem = null;
    private UTTrafficItem mMobileItem = null;

    /**
     * Copies the RX and TX values into new items instead of keeping the source items, so clearing
     * the source afterwards leaves this snapshot intact. A missing source item becomes a freshly
     * constructed item.
     */
    public UTGetTrafficStatisticResult(UTPhoneTraffic phonetraffic) {
        if (phonetraffic.getWifiItem() != null) {
            mWifiItem = new UTTrafficItem();
            mWifiItem.setRX(phonetraffic.getWifiItem().getRX());
            mWifiItem.setTX(phonetraffic.getWifiItem().getTX());
        } else {
            mWifiItem = new UTTrafficItem();
        }

        if (phonetraffic.getMobileItem() != null) {
            mMobileItem = new UTTrafficItem();
            mMobileItem.setRX(phonetraffic.getMobileItem().getRX());
            mMobileItem.setTX(phonetraffic.getMobileItem().getTX());
        } else {
            mMobileItem = new UTTrafficItem();
        }
    }

    public UTTrafficItem getMobileResult() {
        return mMobileItem;
    }

    public long getMobileRx() {
        return mMobileItem.getRX();
    }

    public long getMobileTotal() {
        return mMobileItem.getTotal();
    }


    public long getMobileTx() {
         return mMobileItem.getTX();
    }

    /**
     * Combined figure is the mobile total plus the wifi total.
     */
    public long getTotal() {
        long lRet = mMobileItem.getTotal();
        lRet += mWifiItem.getTotal();
        return lRet;
    }

    public UTTrafficItem getWifiResult() {
        return mWifiItem;
    }

    public long getWifiRx() {
        return mWifiItem.getRX();
    }


    public long getWifiTotal() {
        return mWifiItem.getTotal();
    }

    public long getWifiTx() {
        return mWifiItem.getTX();
    }
    
}
