/*
 * Accumulates an app's traffic per network from successive cumulative readings. Each
 * doWifiIncrement or doMobileIncrement call compares the new reading with the previous one and
 * adds the difference to the wifi or mobile counters. Both methods share one baseline reading, so
 * a delta is measured from the last reading of either kind. All methods lock on this object, and
 * clear zeroes the counters and drops the baseline.
 */
package com.ut.mini.module.traffic;

public class UTPhoneTraffic {
    private UTTrafficItem mTsMobile = null;
    private UTTrafficItem mTsWifi = null;
    /**
     * Last cumulative reading passed to either increment method; it is null until the first such
     * call and after clear.
     */
    private UTTrafficItem mTrafficItem = null;

    public UTPhoneTraffic() {
        mTsMobile = new UTTrafficItem();
        mTsWifi = new UTTrafficItem();
    }

    public void clear() {
        synchronized(this) {
            if (mTsMobile != null) {
                mTsMobile.setRX(0);
                mTsMobile.setTX(0);
            }

            if (mTsWifi != null) {
                mTsWifi.setRX(0);
                mTsWifi.setTX(0);
            }

            // With the baseline dropped, the next increment only records a new starting reading
            // and adds nothing.
            mTrafficItem = null;
        }
    }

    public void doMobileIncrement(UTTrafficItem trafficitem) {
        synchronized(this) {
            if ((trafficitem != null)) {
                // With no baseline yet, nothing is added; the reading just becomes the baseline
                // below.
                if (mTrafficItem != null) {
                    long lRX = trafficitem.getRX();
                    long lTX = trafficitem.getTX();

                    long iRX_Increment = lRX - mTrafficItem.getRX();
                    long iTX_Increment = lTX - mTrafficItem.getTX();

                    // Adds only when both deltas are positive. For example, a baseline of RX 1000,
                    // TX 200 and a reading of RX 1500, TX 250 adds 500 and 50. A TX delta of 0
                    // adds nothing, yet the baseline still advances to this reading.
                    if ((iTX_Increment > 0) && (iRX_Increment > 0)) {
                        mTsMobile.increaseRx(iRX_Increment);
                        mTsMobile.increaseTx(iTX_Increment);
                    }
                }

                mTrafficItem = trafficitem;
            }
        }
    }

    public void doWifiIncrement(UTTrafficItem trafficitem) {
        synchronized(this) {
            if (trafficitem != null) {
                if (mTrafficItem != null) {
                    long lRX = trafficitem.getRX();
                    long lTX = trafficitem.getTX();

                    long iRX_Increment = lRX - mTrafficItem.getRX();
                    long iTX_Increment = lTX - mTrafficItem.getTX();

                    if ((iTX_Increment > 0) && (iRX_Increment > 0)) {
                        mTsWifi.increaseRx(iRX_Increment);
                        mTsWifi.increaseTx(iTX_Increment);
                    }
                }

                mTrafficItem = trafficitem;
            }
        }
    }


    /**
     * Returns the live counter object, not a copy.
     */
    public synchronized UTTrafficItem getMobileItem() {
        return mTsMobile;
    }

    public synchronized long getMobileRx() {
        if (mTsMobile != null) {
            return mTsMobile.getRX();
        } else {
            return 0;
        }
    }

    public synchronized long getMobileTotal() {
        if (mTsMobile != null) {
            return mTsMobile.getTotal();
        } else {
            return 0;
        }
    }

    public synchronized long getMobileTx() {
        if (mTsMobile != null) {
            return mTsMobile.getTX();
        } else {
            return 0;
        }
    }


    public synchronized UTTrafficItem getWifiItem() {
        return mTsWifi;
    }

    public synchronized long getWifiRx() {
        if (mTsWifi != null) {
            return mTsWifi.getRX();
        } else {
            return 0;
        }
    }

    public synchronized long getWifiTotal() {
        if (mTsWifi != null) {
            return mTsWifi.getTotal();
        } else {
            return 0;
        }
    }

    public synchronized long getWifiTx() {
        if (mTsWifi != null) {
            return mTsWifi.getTX();
        } else {
            return 0;
        }
    }
    
}
