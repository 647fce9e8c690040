// Stand-in for the Aliyun player SDK: one report of the player (a position in ms for the position
// codes).
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode code;
    private long extraValue;
    private String extraMsg;

    public InfoBean(InfoCode code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public String getExtraMsg() {
        return extraMsg;
    }
}
