/*
 * Defines the callbacks EasyOkHttp uses and its default timeout. The base keeps the request and
 * attachment, plus the HTTP code and message once a response arrives. Subclasses receive raw
 * bytes, text, or a parsed IDataObj.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.okhttp;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

import okhttp3.Request;

public class OkHttpDef {

    public static abstract class EasyOkHttpCb {

        Request mReq;
        Object mAtt;
        /**
         * These stay 0 and null when no response was received.
         */
        int mCode;
        String mMsg;

        public Request req() { return mReq; }
        public Object att() { return mAtt; }
        public int code() { return mCode;}
        public String msg() { return mMsg;}

        // 请求没有得到响应，或者HTTP层没有得到预期的报文格式（不考虑业务原因的数据包校验）
        abstract public void onHttpFailed();
    }

    abstract public static class EasyOkHttpCb_raw extends EasyOkHttpCb {
        abstract public void onHttpResp(byte[] buf);
    }

    abstract public static class EasyOkHttpCb_str extends EasyOkHttpCb {
        abstract public void onHttpResp(String text);
    }

    abstract public static class EasyOkHttpCb_do<T extends IDataObj> extends EasyOkHttpCb {

        abstract public void onHttpResp(T resp);

        /**
         * The class the JSON body is parsed into before checkValid runs.
         */
        abstract public Class<T> getRespCls();
    }

    /**
     * In seconds; used for the connect, read and write timeouts.
     */
    public static final int DEFAULT_HTTP_TIMEOUT = 20;

}
