/*
 * Keeps process-wide cast liveness and timing fields in one shared, mutable instance.
 */
package com.youku.multiscreen;

public final class CastStatus {
    public boolean alive = false;
    public long lastActiveTime = 0L;
    public long startTime = 0L;
    public long elapsedTime = 0L;
    public static final CastStatus INSTANCE = new CastStatus();
}
