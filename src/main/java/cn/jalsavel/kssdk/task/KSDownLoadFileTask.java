package cn.jalsavel.kssdk.task;

import android.content.Context;

import cn.jalsavel.core.KSManager;

/**
 * Downloads the file at url into dirPath under the URL's last path segment (a picture cache).
 */
public class KSDownLoadFileTask {
    private final Context context;
    private final String url;
    private final String dirPath;

    public KSDownLoadFileTask(Context context, String url, String dirPath) {
        this.context = context;
        this.url = url;
        this.dirPath = dirPath;
    }

    public void execute() {
        // Null and local paths are skipped. "https" URLs pass, since they also start with "http".
        if (url == null || !url.startsWith("http")) return;
        // This is the same naming KSChatAdapter.getPicList uses to find the cached copy.
        String name = url.substring(url.lastIndexOf('/') + 1);
        KSManager.getInstance(context).downloadFile(url, dirPath, name);
    }
}
