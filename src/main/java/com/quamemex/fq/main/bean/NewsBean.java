package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * One headline (news) item of a category list.
 */
public class NewsBean implements Serializable {
    /**
     * id is a String, so compare it with equals, not ==.
     */
    private String id;
    private String title;
    private String summary;
    private String icon;
    private String url;
    /**
     * A long, unlike the int time fields of some other beans, so it holds values past 2147483647.
     */
    private long sendTime;
    /**
     * Reads 0 when never set, so an absent value and a real 0 look the same.
     */
    private int orderIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }
}
