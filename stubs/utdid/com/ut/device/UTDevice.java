/*
 * Stand-in for the Alibaba UTDID SDK, which no registry serves: the device id is a random
 * 24-character id made once and kept in the app's SharedPreferences.
 */
package com.ut.device;

import android.content.Context;

public class UTDevice {
    public static String getUtdid(Context context) {
        return com.ta.utdid2.device.UTDevice.getUtdid(context);
    }
}
