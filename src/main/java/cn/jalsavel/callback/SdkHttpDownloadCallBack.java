package cn.jalsavel.callback;

import java.io.File;

import okhttp3.Call;

/** Progress and end of a file download. */
public interface SdkHttpDownloadCallBack {
    void inProgress(float progress, long total);

    void onResponse(File file);

    /**
     * call is the okhttp call that failed, and e is its cause.
     */
    void onError(Call call, Exception e);
}
