// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth, a sign-in service that is
// not served): the listener that gets the SDK's answers as TokenRet JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
