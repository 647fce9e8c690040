package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class ShareInfoBean implements Serializable {
    /**
     * All five fields are null until set, and none is checked here.
     */
    private String gzhUrl;
    private String title;
    private String url;
    /**
     * Held as a String. Nothing here decodes or checks it.
     */
    private String hdImageData;
    private String desc;

    public String getGzhUrl() {
        return gzhUrl;
    }

    public void setGzhUrl(String gzhUrl) {
        this.gzhUrl = gzhUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHdImageData() {
        return hdImageData;
    }

    public void setHdImageData(String hdImageData) {
        this.hdImageData = hdImageData;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
