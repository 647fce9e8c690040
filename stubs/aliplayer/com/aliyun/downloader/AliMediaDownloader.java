// Stand-in for the Aliyun player SDK's com.aliyun.downloader.AliMediaDownloader: downloads one
// definition of a VOD video into the save dir. prepare looks the video up (MediaProbe, the VOD
// service's play info) and reports its tracks; start copies the chosen track's play URL (HTTP or a
// local file) into <saveDir>/<vid>_<definition>.<ext>, reporting progress and completion, or an
// error, on the main looper.
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.MediaProbe;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AliMediaDownloader {
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    public interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);

        void onProcessingProgress(int percent);
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private String saveDir;
    private VidSts vidSts;
    private MediaInfo mediaInfo;
    private TrackInfo item;
    private String filePath;
    private volatile int generation;
    private OnPreparedListener onPrepared;
    private OnProgressListener onProgress;
    private OnErrorListener onError;
    private OnCompletionListener onCompletion;

    AliMediaDownloader() {
    }

    public void setSaveDir(String dir) {
        saveDir = dir;
    }

    public void prepare(VidSts source) {
        vidSts = source;
        final int gen = ++generation;
        IO.execute(() -> {
            try {
                MediaInfo info = MediaProbe.probe(source, 15000).mediaInfo;
                main.post(() -> {
                    if (gen != generation) return;
                    mediaInfo = info;
                    if (onPrepared != null) onPrepared.onPrepared(info);
                });
            } catch (MediaProbe.Failure f) {
                fail(gen, f.code, f.getMessage());
            }
        });
    }

    public void selectItem(int index) {
        if (mediaInfo != null && index >= 0 && index < mediaInfo.getTrackInfos().size()) {
            item = mediaInfo.getTrackInfos().get(index);
        }
    }

    public void start() {
        final TrackInfo track = item;
        final int gen = ++generation;
        if (track == null || saveDir == null) {
            fail(gen, ErrorCode.ERROR_DATASOURCE_EMPTY, track == null ? "no item selected" : "no save dir");
            return;
        }
        String url = track.getVodPlayUrl();
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        String ext = path.lastIndexOf('.') > path.lastIndexOf('/') ? path.substring(path.lastIndexOf('.')) : ".mp4";
        final File out = new File(saveDir, vidSts.getVid() + "_" + track.getVodDefinition() + ext);
        IO.execute(() -> copy(gen, url, out));
    }

    private void copy(int gen, String url, File out) {
        File part = new File(out.getPath() + ".part");
        long total;
        InputStream in;
        try {
            if (url.startsWith("/") || url.startsWith("file:")) {
                File src = new File(url.startsWith("file://") ? url.substring(7) : url.replaceFirst("^file:", ""));
                total = src.length();
                in = new FileInputStream(src);
            } else {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(15000);
                c.setReadTimeout(15000);
                if (c.getResponseCode() >= 400) throw new IOException("HTTP " + c.getResponseCode());
                total = c.getContentLengthLong();
                in = c.getInputStream();
            }
        } catch (IOException e) {
            fail(gen, ErrorCode.DOWNLOAD_ERROR_NET_ERROR, url + ": " + e);
            return;
        }
        out.getParentFile().mkdirs();
        long done = 0;
        int lastPercent = -1;
        try (InputStream src = in; OutputStream dst = new FileOutputStream(part)) {
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = src.read(buf)) > 0; ) {
                if (gen != generation) return;
                dst.write(buf, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    main.post(() -> {
                        if (gen == generation && onProgress != null) onProgress.onDownloadingProgress(percent);
                    });
                }
            }
        } catch (IOException e) {
            fail(gen, ErrorCode.DOWNLOAD_ERROR_NET_ERROR, url + ": " + e);
            return;
        }
        if (!part.renameTo(out)) {
            fail(gen, ErrorCode.DOWNLOAD_ERROR_WRITE_ERROR, "cannot write " + out);
            return;
        }
        main.post(() -> {
            if (gen != generation) return;
            filePath = out.getAbsolutePath();
            if (onProgress != null) onProgress.onProcessingProgress(100);
            if (onCompletion != null) onCompletion.onCompletion();
        });
    }

    private void fail(int gen, ErrorCode code, String msg) {
        main.post(() -> {
            if (gen == generation && onError != null) onError.onError(new ErrorInfo(code, msg));
        });
    }

    public void stop() {
        generation++;
    }

    /**
     * This drops only the listeners and stops the copy; unlike the SDK, it has no native
     * downloader to free.
     */
    public void release() {
        generation++;
        onPrepared = null;
        onProgress = null;
        onError = null;
        onCompletion = null;
    }

    /** Deletes what was (or was being) downloaded. */
    public void deleteFile() {
        if (filePath != null) new File(filePath).delete();
        if (item != null && saveDir != null && vidSts != null) {
            File dir = new File(saveDir);
            File[] files = dir.listFiles((d, name) -> name.startsWith(vidSts.getVid() + "_" + item.getVodDefinition()));
            if (files != null) for (File f : files) f.delete();
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnProgressListener(OnProgressListener l) {
        onProgress = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }
}
