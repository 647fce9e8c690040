package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.lib.dlnaopenplatform.DopComDef;

/**
 * Player information answered by the TV: duration (ms), play speed (hundredths, 100 is 1.0X) and
 * whether the speed can be changed.
 */
public class DopGetPlayerInfoResp extends DopComDef.BaseDopResp {
    public int mDuration;
    /**
     * E.g. 150 means 1.5X.
     */
    public int mSpeed;
    public boolean mSupportPlayspeed;

    /**
     * mDuration and mSpeed are not checked; only the base fields decide.
     */
    public boolean checkValid() {
        return super.checkValid();
    }
}
