package com.youku.multiscreen;

/**
 * The state text shown for the running projection; cleared when the projection stops.
 */
public final class ProjStateHolder {
    public static ProjStateHolder sInst;
    /**
     * Starts empty rather than null.
     */
    public String mStateText = "";
}
