package com.quamemex.fq.main.ui.verificationcode.model;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class SmsCodeResult implements Serializable {
    /**
     * status starts at 0 and msg at null until the response fills them.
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
