// Stand-in for the Aliyun one-key login SDK's com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (a
// sign-in service that is not served). One-key login needs a SIM card and the carrier's network,
// which this host has not: every check and token request is answered on the main thread through
// the app's TokenResultListener with a failure TokenRet, so the login screen falls back to its
// other ways.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    /** The answer's code: no SIM card, so the carrier cannot authenticate the number. */
    public static final String CODE_NO_SIM = "600007";

    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private String sdkInfo;
    private AuthUIConfig uiConfig;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    /** Whether the device can authenticate its number: never here (no SIM card). */
    public boolean checkEnvAvailable() {
        return false;
    }

    /** Checks the environment for a service type and answers through the listener. */
    public void checkEnvAvailable(int serviceType) {
        fail("no SIM card: number authentication is not available (service type " + serviceType + ")");
    }

    /**
     * timeoutMs is ignored and the failure is posted at once, whereas the SDK waits up to that
     * long for the carrier.
     */
    public void getLoginToken(Context context, int timeoutMs) {
        fail(sdkInfo == null ? "auth SDK info not set" : "no SIM card: no login token");
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
    }

    /** The login page is never shown here, so there is no loading view or page to close. */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void fail(String msg) {
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_NO_SIM);
        ret.setMsg(msg);
        final TokenResultListener l = listener;
        final String json = ret.toJsonString();
        if (l != null) main.post(() -> l.onTokenFailed(json));
    }
}
