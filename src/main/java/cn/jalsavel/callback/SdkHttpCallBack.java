package cn.jalsavel.callback;

import cn.jalsavel.model.ModelApi;

import okhttp3.Call;

/** Result of one request to the chat server, on the main thread. */
public interface SdkHttpCallBack {
    void onResponse(ModelApi model);

    /**
     * call is the okhttp call that failed, and e is its cause.
     */
    void onError(Call call, Exception e);
}
