/*
 * Lists the auto-stop options: S15, S30 and S60 hold a delay in seconds, T1 and T2 hold 1 and 2
 * for their labels, and CANCEL holds 0. Each also has a label and a position index, and can be
 * found by either value.
 */
package com.quamemex.fq.main.video.enums;

/**
 * 倒计时关闭枚举
 */
public enum  EAliVodTimer {
    /**
     * S15 stores 15 * 60 = 900 seconds; the indexes run 0 to 5 in declaration order.
     */
    S15(15 * 60, "15分钟后", 0),S30(30 * 60, "30分钟后",  1), S60(60 * 60, "60分钟后", 2),
    T1(1,"播完当前",3),T2(2,"播完2条",4),CANCEL(0, "关闭倒计时",5);

    private int time;
    private String desc;

    private int index;

    private EAliVodTimer(int time, String desc, int index) {
        this.time = time;
        this.desc = desc;
        this.index = index;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Matches on time alone: 900 returns S15, 2 returns T2, and an unlisted value such as 45
     * returns null.
     */
    public static EAliVodTimer getDefinition(int time) {
        for (EAliVodTimer eTimer : EAliVodTimer.values()) {
            if (eTimer.getTime() == time) {
                return eTimer;
            }
        }
        return null;
    }

    public static EAliVodTimer getIndex(int index) {
        for (EAliVodTimer eTimer : EAliVodTimer.values()) {
            if (eTimer.getIndex() == index) {
                return eTimer;
            }
        }
        return null;
    }
}
