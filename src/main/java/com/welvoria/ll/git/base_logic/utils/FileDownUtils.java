/*
 * Starts a single file download through the FileDownloader library and relays its lifecycle to an
 * optional OnCompleteListener. The library's pending callback maps to onStart, progress to
 * onProgress as a whole percentage, completed to onComplete with the downloaded file, and error to
 * onError. The connected, blockComplete, retry, paused and warn callbacks only write a log line.
 * The class is a lazily created singleton with no state beyond that instance.
 */
package com.welvoria.ll.git.base_logic.utils;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.math.BigDecimal;

public class FileDownUtils {
    private final static String TAG = "FileDownUtils";
    private static FileDownUtils instance;

    private FileDownUtils() {
    }

    public static FileDownUtils getInstance() {
        if (instance == null) {
            synchronized (FileDownUtils.class) {
                if (instance == null) {
                    instance = new FileDownUtils();
                }
            }
        }
        return instance;
    }

    public void starSingleDown(Context mContext, String url, String path, final OnCompleteListener onCompleteListener) {
        // Sets up the library with the given context on every call, before getImpl creates the
        // task.
        FileDownloader.setup(mContext);
        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The listener may be null; every callback that forwards to it checks
                        // first.
                        if (onCompleteListener != null)
                            onCompleteListener.onStart();
                        LogUtils.i("pendingFileDownloadListener");
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        LogUtils.i("connectedFileDownloadListener");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (onCompleteListener == null) return;
                        try {
                            BigDecimal totalBigDecimal = new BigDecimal(totalBytes);
                            BigDecimal soFarBigDecimal = new BigDecimal(soFarBytes);
                            // Fraction to two decimals, half up, then times 100: 333 of 1000 bytes
                            // gives 0.33 and reports 33; 2 of 3 gives 0.67 and reports 67.
                            BigDecimal result = soFarBigDecimal.divide(totalBigDecimal, 2, BigDecimal.ROUND_HALF_UP);
                            onCompleteListener.onProgress(result.multiply(new BigDecimal(100)).intValue());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        LogUtils.i("blockCompleteFileDownloadListener");
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                        LogUtils.i("retryFileDownloadListener");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (onCompleteListener != null)
                            onCompleteListener.onComplete(new File(task.getTargetFilePath()));
                        LogUtils.i("completedFileDownloadListener");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.i("pausedFileDownloadListener");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (onCompleteListener != null)
                            onCompleteListener.onError();
                        // Logs the error message after onError has been called.
                        LogUtils.i("error" + e.getMessage() + "FileDownloadListener");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        LogUtils.i("warnFileDownloadListener");
                    }
                }).start();
    }

    /**
     * Implemented by callers; each method matches one library callback above, and onProgress
     * receives whole percentages computed in progress.
     */
    public interface OnCompleteListener {
        void onStart();

        void onProgress(int progress);

        void onComplete(File file);

        void onError();
    }
}
