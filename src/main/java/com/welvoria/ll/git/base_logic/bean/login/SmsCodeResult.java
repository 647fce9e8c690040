package com.welvoria.ll.git.base_logic.bean.login;

/**
 * Answer to an SMS code request: status 2 sent, -1 slider captcha needed first, 0 failed (msg).
 */
public class SmsCodeResult {
    /**
     * An int, so a missing status stays 0, the same value as failed.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
