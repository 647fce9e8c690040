/*
 * Stand-in for the Alibaba UTDID SDK, which no registry serves: the device id is a random
 * 24-character id made once and kept in the app's SharedPreferences.
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public class UTUtdid {
    private static UTUtdid sInstance;
    private final Context mContext;
    private String mValue;

    private UTUtdid(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UTUtdid instance(Context context) {
        if (sInstance == null) {
            sInstance = new UTUtdid(context);
        }
        return sInstance;
    }

    public synchronized String getValue() {
        if (mValue == null) {
            SharedPreferences sp = mContext.getSharedPreferences("utdid_standin", Context.MODE_PRIVATE);
            mValue = sp.getString("utdid", null);
            if (mValue == null) {
                byte[] bytes = new byte[18];
                new SecureRandom().nextBytes(bytes);
                mValue = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
                sp.edit().putString("utdid", mValue).apply();
            }
        }
        return mValue;
    }
}
