package com.quamemex.fq.main.bean;

import android.graphics.Bitmap;
import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class InviteFriendBean implements Serializable {
    private String image;
    private String url;
    private String title;
    private String desc;
    /**
     * The decoded picture is kept next to the image string. Neither is filled from the other here,
     * so each may be null on its own.
     */
    private Bitmap bitmap;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
