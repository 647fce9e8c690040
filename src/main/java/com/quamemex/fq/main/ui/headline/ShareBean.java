package com.quamemex.fq.main.ui.headline;

import android.graphics.Bitmap;
import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class ShareBean implements Serializable {
    /**
     * image holds a string, such as a news icon. thumb holds a bitmap already in memory.
     */
    private String image;
    private Bitmap thumb;
    private String url;
    private String title;
    private String desc;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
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
}
