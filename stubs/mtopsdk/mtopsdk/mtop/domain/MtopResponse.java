/*
 * Stand-in for the Alibaba mtopsdk (MTOP gateway client), which no registry serves and whose
 * gateway is not reachable from here: every request is answered, asynchronously, with a
 * network-error response.
 */
package mtopsdk.mtop.domain;

import org.json.JSONObject;

/** The gateway's answer: a return code and the response body. */
public class MtopResponse {
    public static final String NETWORK_ERROR = "ANDROID_SYS_NETWORK_ERROR";
    public static final String NO_NETWORK = "ANDROID_SYS_NO_NETWORK";
    public static final String SUCCESS = "SUCCESS";

    private final String mRetCode;
    private final String mRetMsg;
    private final byte[] mBytedata;

    public MtopResponse(String retCode, String retMsg, byte[] bytedata) {
        mRetCode = retCode;
        mRetMsg = retMsg;
        mBytedata = bytedata;
    }

    public String getRetCode() {
        return mRetCode;
    }

    public String getRetMsg() {
        return mRetMsg;
    }

    public boolean isApiSuccess() {
        return SUCCESS.equals(mRetCode);
    }

    public boolean isSessionInvalid() {
        return "FAIL_SYS_SESSION_EXPIRED".equals(mRetCode);
    }

    public boolean isNetworkError() {
        return NETWORK_ERROR.equals(mRetCode);
    }

    public boolean isNoNetwork() {
        return NO_NETWORK.equals(mRetCode);
    }

    public boolean isExpiredRequest() {
        return "FAIL_SYS_REQUEST_EXPIRED".equals(mRetCode);
    }

    public boolean is41XResult() {
        return "FAIL_SYS_USER_VALIDATE".equals(mRetCode);
    }

    public boolean isApiLockedResult() {
        return "FAIL_SYS_API_LOCKED".equals(mRetCode);
    }

    public boolean isMtopSdkError() {
        return mRetCode != null && mRetCode.startsWith("ANDROID_SYS_") && !isNetworkError() && !isNoNetwork();
    }

    public boolean isMtopServerError() {
        return mRetCode != null && mRetCode.startsWith("FAIL_SYS_");
    }

    public byte[] getBytedata() {
        return mBytedata;
    }

    /** The "data" object of a successful body; null otherwise. */
    public JSONObject getDataJsonObject() {
        if (mBytedata == null || mBytedata.length == 0) {
            return null;
        }
        try {
            return new JSONObject(new String(mBytedata, "UTF-8")).optJSONObject("data");
        } catch (Exception e) {
            return null;
        }
    }
}
