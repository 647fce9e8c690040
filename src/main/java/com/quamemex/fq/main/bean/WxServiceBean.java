/*
 * Holds two strings, an image URL and a display name. Each has a plain getter and setter, with no
 * checks on null or empty values.
 */
package com.quamemex.fq.main.bean;

/**
 * Description：获取微信客服二维码、昵称
 */
public class WxServiceBean {

    private String wechatCodeUrl;
    private String wechatName;

    public String getWechatCodeUrl() {
        return wechatCodeUrl;
    }

    public void setWechatCodeUrl(String wechatCodeUrl) {
        this.wechatCodeUrl = wechatCodeUrl;
    }

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }
}
