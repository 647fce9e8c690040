/*
 * Passes each request on unchanged and, once the response arrives, reports the response's hj-env
 * header to the float window listeners held by FloatWindowUtils. Reporting happens only when
 * Config.isShowFloatWindow is set and at least one listener is registered. A non-empty header
 * value gives every listener (true, value), while a missing or empty header gives (false, "无").
 * The response is returned whatever the listeners do.
 */
package com.quamemex.fq.main.http;

import android.text.TextUtils;

import com.welvoria.ll.git.base_logic.utils.FloatWindowUtils;
import com.welvoria.ll.git.base_logic.config.Config;
import com.welvoria.ll.git.base_logic.utils.LogUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DevCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request original = chain.request();
        final Response response = chain.proceed(original);
        // Any exception thrown while notifying listeners is printed and swallowed, so the response
        // still reaches the caller.
        try {
            if (Config.isShowFloatWindow) {
                List<FloatWindowUtils.OnFloatWindowListener> onFloatWindowListener = FloatWindowUtils.getInstance().getOnFloatWindowListener();
                if (onFloatWindowListener != null && onFloatWindowListener.size() > 0) {
                    if (!response.headers("hj-env").isEmpty()) {
                        String envStr = response.header("hj-env");
                        // The header can be present but blank, and that case is handled like a
                        // missing header.
                        if (TextUtils.isEmpty(envStr)) {
                            for (FloatWindowUtils.OnFloatWindowListener listener : onFloatWindowListener) {
                                listener.floatWindow(false, "无");
                            }
                        } else {
                            for (FloatWindowUtils.OnFloatWindowListener listener : onFloatWindowListener) {
                                listener.floatWindow(true, envStr);
                            }
                        }
                    } else {
                        for (FloatWindowUtils.OnFloatWindowListener listener : onFloatWindowListener) {
                            listener.floatWindow(false, "无");
                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("floatWindow2222222false" + null);
        return response;
    }
}
