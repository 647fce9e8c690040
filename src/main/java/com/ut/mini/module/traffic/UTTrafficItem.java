package com.ut.mini.module.traffic;

/**
 * Bytes sent (TX) and received (RX).
 */
public class UTTrafficItem {
    private long mTX;
    private long mRX;

    public long getTX() {
        return mTX;
    }

    public void setTX(long tx) {
        mTX = tx;
    }

    public long getRX() {
        return mRX;
    }

    public void setRX(long rx) {
        mRX = rx;
    }

    public void increaseTx(long tx) {
        mTX += tx;
    }

    public void increaseRx(long rx) {
        mRX += rx;
    }

    /**
     * Sent plus received, so TX 300 and RX 1200 give 1500.
     */
    public long getTotal() {
        return mTX + mRX;
    }
}
