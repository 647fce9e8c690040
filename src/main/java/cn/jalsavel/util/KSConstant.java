package cn.jalsavel.util;

/**
 * The chat server's environments (keys of the group-init addresses).
 */
public class KSConstant {
    /**
     * Callers match these as exact strings, case included.
     */
    public static final String DKF = "dkf";
    public static final String TKF = "tkf";
    public static final String TEST = "test";
    public static final String ONLINE = "online";
}
