/*
 * Carries the data a projection is started with: the main content URL and a flag saying whether
 * projection licensing is on. The flag is a primitive boolean, so it reads false until
 * setProjectionLicenseEnable is called.
 */
package com.aliyun.player.aliplayerscreenprojection.bean;

/**
 * <pre>
 *  @ Context   :  播发数据
 * </pre>
 */
public class AliPlayerUserDataBean {

    /**
     *  正片url
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public boolean isProjectionLicenseEnable() {
        return projectionLicenseEnable;
    }

    /**
     *    是否开启投屏许可
     *    true 为开启    false为不开启
     */
    private boolean projectionLicenseEnable;

    public void setProjectionLicenseEnable(boolean projectionLicenseEnable) {
        this.projectionLicenseEnable = projectionLicenseEnable;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The printed label is UserDataBean, shorter than the class name.
        return "UserDataBean{" +
                "url='" + url + '\'' +
                ", projectionLicenseEnable=" + projectionLicenseEnable +
                '}';
    }
}
