// Stand-in for the Aliyun player SDK's com.aliyun.private_service.PrivateService: it loads the
// app's encryption key file for encrypted VOD videos. The stand-in player plays no encrypted
// streams, so it only checks that the file is there.
package com.aliyun.private_service;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class PrivateService {
    public static void preInitService(Context context) {
    }

    public static void initService(Context context, String filePath) {
        if (!new File(filePath).isFile()) Log.w("PrivateService", "no key file " + filePath);
    }
}
