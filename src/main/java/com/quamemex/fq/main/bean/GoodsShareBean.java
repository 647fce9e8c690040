package com.quamemex.fq.main.bean;

import android.graphics.Bitmap;

import com.welvoria.ll.git.base_logic.bean.app.InviteJoinGroupShareInfo;
import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class GoodsShareBean implements Serializable {
    private String image;
    private String priceStr;
    private String desc;
    private Bitmap thumb;
    private String url;
    private String title;

    /**
     * Leaves every field null, priceStr and thumb included.
     */
    public GoodsShareBean() {
    }

    /**
     * The group invite shared through the goods share (InviteJoinGroupDialog).
     */
    public GoodsShareBean(InviteJoinGroupShareInfo info) {
        // info must not be null. priceStr has no source in info and stays null after this
        // constructor.
        this.title = info.getTitle();
        this.desc = info.getDesc();
        this.url = info.getUrl();
        this.image = info.getShareImg();
        // Holds whatever Bitmap getThumb returns. Nothing here decodes or scales it.
        this.thumb = info.getThumb();
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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
}
