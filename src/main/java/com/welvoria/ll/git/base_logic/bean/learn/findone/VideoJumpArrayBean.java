/*
 * Getter/setter holder pairing an int jump time with a prefix notice URL string; an unset jumpTime
 * reads 0 and an unset URL reads null.
 */
package com.welvoria.ll.git.base_logic.bean.learn.findone;

public class VideoJumpArrayBean {
    /**
     * jumpTime : 0
     * prefixNoticeUrl : sss
     */

    private int jumpTime;
    private String prefixNoticeUrl;

    public int getJumpTime() {
        return jumpTime;
    }

    public void setJumpTime(int jumpTime) {
        this.jumpTime = jumpTime;
    }

    public String getPrefixNoticeUrl() {
        return prefixNoticeUrl;
    }

    public void setPrefixNoticeUrl(String prefixNoticeUrl) {
        this.prefixNoticeUrl = prefixNoticeUrl;
    }
}
