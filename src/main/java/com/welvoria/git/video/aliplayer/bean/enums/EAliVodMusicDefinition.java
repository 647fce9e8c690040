package com.welvoria.git.video.aliplayer.bean.enums;

/**
 * 阿里云音频清晰度（音质）
 */
public enum EAliVodMusicDefinition {
    SQ("SQ", "普通音质", 1),
    HQ("HQ", "高音质", 2);

    private String definition;
    private String desc;
    private int index;

    EAliVodMusicDefinition(String definition, String desc, int index) {
        this.definition = definition;
        this.desc = desc;
        this.index = index;
    }

    public String getDefinition() {
        return definition;
    }

    public String getDesc() {
        return desc;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Exact, case-sensitive match on the code "SQ" or "HQ". Anything else, null included, gives
     * null.
     */
    public static EAliVodMusicDefinition getDefinition(String definition) {
        for (EAliVodMusicDefinition def : values()) {
            if (def.getDefinition().equals(definition)) {
                return def;
            }
        }
        return null;
    }
}
