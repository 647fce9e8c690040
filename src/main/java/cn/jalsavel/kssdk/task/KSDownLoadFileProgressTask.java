package cn.jalsavel.kssdk.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jalsavel.callback.SdkDownloadFileProgressCallback;
import cn.jalsavel.core.KSManager;
import cn.jalsavel.kssdk.callback.OnDownloadFileProgressCallback;

/**
 * Downloads the file at url into dirPath under the URL's last path segment, telling the percent
 * done on the main thread.
 */
public class KSDownLoadFileProgressTask {
    private final Context context;
    private final String url;
    private final String dirPath;
    private final OnDownloadFileProgressCallback callback;
    /**
     * Bound to the main looper, so callbacks reach the caller on the main thread whichever thread
     * the download reports from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public KSDownLoadFileProgressTask(Context context, String url, String dirPath, OnDownloadFileProgressCallback callback) {
        this.context = context;
        this.url = url;
        this.dirPath = dirPath;
        this.callback = callback;
    }

    public void execute() {
        // For example, ".../d/report.pdf" gives "report.pdf". A URL without '/' is used whole, and
        // any query string stays in the name.
        String name = url.substring(url.lastIndexOf('/') + 1);
        KSManager.getInstance(context).downloadFileProgress(url, dirPath, name, new SdkDownloadFileProgressCallback() {
            // Starts at -1, so the first report, even 0%, gets through.
            private int last = -1;

            @Override
            public void update(float progress, long total) {
                // Clamped to 0..1, then truncated. For example, 0.456 gives 45, and 1.2 gives 100.
                final int percent = (int) (Math.max(0f, Math.min(1f, progress)) * 100);
                // A percent equal to the last one is not posted again, which keeps repeated
                // reports off the main thread.
                if (percent == last) return;
                last = percent;
                handler.post(() -> callback.update(percent));
            }

            @Override
            public void fail() {
                handler.post(callback::fail);
            }
        });
    }
}
