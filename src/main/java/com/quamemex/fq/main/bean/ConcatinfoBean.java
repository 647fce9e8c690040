/*
 * Contact details whose fields all default to empty strings, never null at creation.
 */
package com.quamemex.fq.main.bean;

public class ConcatinfoBean {
    public String categoryId="";
    public String wechatAccount="";
    public String wechatQr="";
    public String headImg="";
    public String nickname="";

    /**
     * An unset account yields the label alone.
     */
    public String getStringwechatAccount(){
        return "微信号: " + wechatAccount;
    }
}
