/*
 * Plain holder for a cast device's id, name and two millisecond times.
 */
package com.youku.multiscreen;

public final class QuavoVexDevInfo {
	public String deviceId;
	public String name;
	public long startTimeMs;
	public long positionMs;
}
