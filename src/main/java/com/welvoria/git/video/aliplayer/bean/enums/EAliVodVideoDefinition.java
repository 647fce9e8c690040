/*
 * Pairs each definition code with a display label and a rank from 1 (lowest) to 7, and finds a
 * constant from its code.
 */
package com.welvoria.git.video.aliplayer.bean.enums;

/**
 * 阿里云视频清晰度
 */
public enum EAliVodVideoDefinition {
    FD("FD", "流畅", 1),
    LD("LD", "标清", 2),
    SD("SD", "高清", 3),
    HD("HD", "超清", 4),
    OD("OD", "原画", 5),
    TWO_K("2K", "2K", 6),
    FOUR_K("4K", "4K", 7);

    private String definition;
    private String desc;
    private int index;

    EAliVodVideoDefinition(String definition, String desc, int index) {
        this.definition = definition;
        this.desc = desc;
        this.index = index;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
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
     * Matching is exact and case-sensitive on the stored code: "2K" yields TWO_K, while "hd" or a
     * null argument yields null, since equals never matches null.
     */
    public static EAliVodVideoDefinition getDefinition(String definition) {
        for (EAliVodVideoDefinition def : values()) {
            if (def.getDefinition().equals(definition)) {
                return def;
            }
        }
        return null;
    }
}
