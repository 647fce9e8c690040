/*
 * Loads gift resource ids from a typed array and gift names from a string array, each through the
 * app's resources.
 */
package com.quamemex.fq.learn.utils;

import android.content.res.TypedArray;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.welvoria.ll.git.core.App;

public class LiveHelper {
    public static int[] getGiftId() {
        TypedArray typedArray = App.instance.getResources().obtainTypedArray(R.array.gift_res_id);

        int len = typedArray.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            // An entry that is not a resource reference yields 0, so that slot holds 0 instead of
            // raising an error.
            resIds[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return resIds;
    }

    public static String[] getGiftName() {
        return AppUtils.getmInstance().getContext().getResources().
                getStringArray(com.welvoria.ll.git.base_logic.R.array.gift_name);

    }
}
