package com.quamemex.fq.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvoria.ll.git.base_logic.bean.learn.live.PresentBean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class LiveChatBean implements Serializable, MultiItemEntity {
    private String channelId;
    private String cmd;
    private int msgType;
    /**
     * A long, so it is 0 when unset.
     */
    private long time;
    private String host;
    private PresentBean present;
    private String sender;
    private String content;
    /**
     * False unless set. Nothing in this class derives it from userId or sender.
     */
    private boolean self;
    /**
     * An int flag. It is 0 when unset.
     */
    private int forbidden;
    private String coursewareId;
    private int online;
    private String msgId;
    /**
     * An int, so it is 0 when unset.
     */
    private int userId;
    private int style;
    private String addr;
    private String headPic;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCmd() {
        return cmd;
    }

    /**
     * Changing cmd can change the row type returned by getItemType.
     */
    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getMsgType() {
        return msgType;
    }

    /** The chat list's row: 3 a notice (cmd 3), 2 a gift (msgType 3), 1 a picture (msgType 2), 0 text (msgType 1). */
    @Override
    public int getItemType() {
        // The literal is compared against cmd, so a null cmd is simply not a notice and throws
        // nothing. This check runs first, so a notice wins over any msgType: cmd "3" with msgType
        // 2 gives 3.
        if ("3".equals(cmd)) return 3;
        // Any msgType other than 2 or 3, including 0 when unset or an unknown 4, falls to the text
        // row 0. The list needs a layout for each of 0 to 3.
        return msgType == 3 ? 2 : msgType == 2 ? 1 : 0;
    }

    /**
     * Changing msgType changes the row type getItemType returns, except when cmd is "3".
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public PresentBean getPresent() {
        return present;
    }

    public void setPresent(PresentBean present) {
        this.present = present;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public int getForbidden() {
        return forbidden;
    }

    public void setForbidden(int forbidden) {
        this.forbidden = forbidden;
    }

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
