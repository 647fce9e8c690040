package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class WXPayBean implements Serializable {
    private String appid;
    /**
     * package is a Java reserved word and cannot be used as a field name.
     */
    private String wechatpackage;
    /**
     * timestamp is a String, not a number, and like every field here it is kept exactly as given,
     * with no conversion.
     */
    private String timestamp;
    private String sign;
    private String partnerid;
    private String prepayid;
    private String noncestr;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getWechatpackage() {
        return wechatpackage;
    }

    public void setWechatpackage(String wechatpackage) {
        this.wechatpackage = wechatpackage;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }
}
