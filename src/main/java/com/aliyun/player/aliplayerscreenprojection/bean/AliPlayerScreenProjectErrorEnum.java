/*
 * Lists the library's own error cases, each pairing a fixed integer code, written in hexadecimal,
 * with an English message. Listeners receive one of these constants through onError and read
 * getCode and getMsg. The userData and invalid-state messages append the nested document address
 * constant.
 */
package com.aliyun.player.aliplayerscreenprojection.bean;

/**
 * <pre>
 *  @ Context   :  库内部定义的错误枚举
 * </pre>
 */
public enum AliPlayerScreenProjectErrorEnum {
    //选择设备为null
    AliPlayerScreenProjectErrorCodeDevSelectDevice(0x20000001, "the selected device is null, please check [selectDev] object."),

    //投屏时userData为null
    AliPlayerScreenProjectErrorCodeProSetPlayerUserData(0x20010000, "projection screen failed,because userData is null, please reference document : " + EnumExternal.DOCUMENT_URL),
    // 投屏失败
    AliPlayerScreenProjectErrorCodeProInvalidState(0x20010001, "projection screen failed, please reference document : " + EnumExternal.DOCUMENT_URL),

    // 投屏start
    AliPlayerScreenProjectErrorCodeProStart(0x20012002, "projection screen start failed." ),
    // 投屏play
    AliPlayerScreenProjectErrorCodeProPlay(0x20012003, "projection screen play failed." ),
    // 投屏pause
    AliPlayerScreenProjectErrorCodeProPause(0x20012004, "projection screen pause failed." ),
    // 投屏stop
    AliPlayerScreenProjectErrorCodeProStop(0x20012005, "msg projection screen stop failed." ),
    // 投屏setVolume
    AliPlayerScreenProjectErrorCodeProSetVolume(0x20012006, "projection screen set volume failed." ),
    // 投屏getVolume
    AliPlayerScreenProjectErrorCodeProGetVolume(0x20012007, "projection screen get volume failed." ),

    /**
     * The lone semicolon closes the constant list; the trailing comma before it is legal Java.
     */
    ;

    AliPlayerScreenProjectErrorEnum(int mCode, String mMsg) {
        this.mCode = mCode;
        this.mMsg = mMsg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    /**
     * Each constant exists once per process, so replacing its message changes what getMsg returns
     * for that error to every later caller everywhere.
     */
    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    private int mCode;
    private String mMsg;


    @Override
    public String toString() {
        return "AliPlayerScreenProjectErrorEnum{" +
                "mCode=" + mCode +
                ", mMsg='" + mMsg + '\'' +
                '}';
    }

    /**
     * Holds the documentation address appended to two of the messages above.
     */
    public static class EnumExternal {
        /**
         *   对外的文档地址
         */
        public static final String DOCUMENT_URL = "https://help.aliyun.com/document_detail/124714.html";
    }


}
