/*
 * Maps playback speed multipliers to a display label and a position from 0 to 5, and finds a
 * constant from either a raw float speed or a position. The setters change the shared enum
 * constants, so every later lookup sees any change.
 */
package com.welvoria.git.video.aliplayer.bean.enums;

public enum EAliVodSpeed {
    X0_5(0.5f, "0.5x", 0),
    X0_75(0.75f, "0.75x", 1),
    X1_0(1.0f, "1.0x", 2),
    X1_25(1.25f, "1.25x", 3),
    X1_5(1.5f, "1.5x", 4),
    X2_0(2.0f, "2.0x", 5);

    private float speed;
    private String desc;
    private int index;

    EAliVodSpeed(float speed, String desc, int index) {
        this.speed = speed;
        this.desc = desc;
        this.index = index;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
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
     * Compares floats exactly, so 1.0f finds X1_0, while 1.1f matches nothing and falls back to
     * whatever constant has X1_0's current speed.
     */
    public static EAliVodSpeed getSpeed(float speed) {
        for (EAliVodSpeed t : values()) {
            if (t.getSpeed() == speed) {
                return t;
            }
        }
        //默认1.0
        return getSpeed(X1_0.speed);
    }

    /**
     * An index outside the stored positions, such as 6, gives null rather than a default.
     */
    public static EAliVodSpeed getIndex(int index) {
        for (EAliVodSpeed t : values()) {
            if (t.getIndex() == index) {
                return t;
            }
        }
        return null;
    }
}
