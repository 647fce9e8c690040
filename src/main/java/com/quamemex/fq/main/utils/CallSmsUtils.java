package com.quamemex.fq.main.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with a phone number filled in.
 */
public class CallSmsUtils {

    public static void callPhone(Activity activity, String phone) {
        if (activity == null || phone == null) {
            return;
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
