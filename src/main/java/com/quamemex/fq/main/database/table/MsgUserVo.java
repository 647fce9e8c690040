package com.quamemex.fq.main.database.table;

import java.io.Serializable;

/**
 * One chat partner of the logged-in user (loginId): a row of `msgUserTable`, keyed by userId and
 * loginId, with the latest message and the unread count.
 */
public class MsgUserVo implements Serializable {

    /**
     * userId and loginId together are the row key and map to NOT NULL columns, so both must be set
     * before the row is stored.
     */
    private String userId;
    private String loginId;
    private String loginHead;
    private String loginName;
    private String userHead;
    private String userName;
    private String latestMsg;
    /**
     * Boxed, so an unknown type or time is kept as NULL rather than 0.
     */
    private Integer msgType;
    private Long timestamp;
    /**
     * A primitive int in a NOT NULL column, so a new partner starts at 0 unread.
     */
    private int unreadNum;
    private String wecomeWord;
    private String wxchatNo;
    private String wxchatQRCode;
    private String servicePhone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getLoginHead() {
        return loginHead;
    }

    public void setLoginHead(String loginHead) {
        this.loginHead = loginHead;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLatestMsg() {
        return latestMsg;
    }

    public void setLatestMsg(String latestMsg) {
        this.latestMsg = latestMsg;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public String getWecomeWord() {
        return wecomeWord;
    }

    public void setWecomeWord(String wecomeWord) {
        this.wecomeWord = wecomeWord;
    }

    public String getWxchatNo() {
        return wxchatNo;
    }

    public void setWxchatNo(String wxchatNo) {
        this.wxchatNo = wxchatNo;
    }

    public String getWxchatQRCode() {
        return wxchatQRCode;
    }

    public void setWxchatQRCode(String wxchatQRCode) {
        this.wxchatQRCode = wxchatQRCode;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

}
