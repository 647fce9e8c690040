// Stand-in for the Aliyun player SDK's downloader factory (com.aliyun.downloader, not served).
package com.aliyun.downloader;

import android.content.Context;

public class AliDownloaderFactory {
    public static AliMediaDownloader create(Context context) {
        return new AliMediaDownloader();
    }
}
