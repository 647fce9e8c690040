/*
 * Describes one share target as an int type, a display name and an int resource id. All three are
 * set in the constructor and can be changed through the setters.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;

public class ShareIconBean implements Serializable {
    private int shareType;
    private String showTypeName;
    /**
     * Held as a plain int; this class neither checks nor resolves it.
     */
    private int resourceId;


    public ShareIconBean(int shareType, String showTypeName, int resourceId) {
        this.shareType = shareType;
        this.showTypeName = showTypeName;
        this.resourceId = resourceId;
    }

    public String getShowTypeName() {
        return showTypeName;
    }

    public void setShowTypeName(String showTypeName) {
        this.showTypeName = showTypeName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
