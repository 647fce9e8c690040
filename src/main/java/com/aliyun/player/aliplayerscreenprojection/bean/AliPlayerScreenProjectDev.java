/*
 * Holds one projection target device as a mutable pair of a UUID string and a display name, set
 * and read through plain accessors; neither setter checks for null.
 */
package com.aliyun.player.aliplayerscreenprojection.bean;

/**
 * <pre>
 *      @desc           : 投屏设备
 * </pre>
 */
public class AliPlayerScreenProjectDev {

    /**
     * 设备UUID
     */
    private String deviceUuid;

    /**
     * 设备名称
     */
    private String name;


    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getName() {
        return name;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so a null field prints as 'null'.
        return "AliPlayerScreenProjectDev{" +
                "deviceUuid='" + deviceUuid + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
