/*
 * Maps each download state to a short code from 1 to 4 and a Chinese label, so states can be
 * stored as numbers and turned back into constants.
 */
package com.quamemex.fq.main.video.enums;

public enum  EAliVodDownloadState {
    PAUSED(1, "暂停"),STARTING(2, "下载中"), SUCCESS(3, "成功"),ERROR(4,"失败");
    private short state; // 数字代表
    private String desc; // 汉字描述

    private EAliVodDownloadState(int state, String desc) {
        this.state = (short) state;
        this.desc = desc;
    }

    public short getState() {
        return state;
    }

    public void setState(short state) {
        this.state = state;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Scans values() in order; a code with no match, such as 0, returns null, so callers must
     * check.
     */
    public static EAliVodDownloadState getState(short state) {
        for (EAliVodDownloadState eState : EAliVodDownloadState.values()) {
            if (eState.getState() == state) {
                return eState;
            }
        }
        return null;
    }


}
