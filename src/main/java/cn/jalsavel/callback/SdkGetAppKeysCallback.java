package cn.jalsavel.callback;

import com.alibaba.fastjson.JSONArray;

/** The app keys of a company. */
public interface SdkGetAppKeysCallback {
    void onResult(JSONArray result);

    /**
     * Called instead of onResult, with the reason as text.
     */
    void onFail(String errorMessage);
}
