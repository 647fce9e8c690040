package com.quamemex.fq.main.ui.user.beans;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class PayWayBean implements Serializable {
    private String title;
    private String icon;
    /**
     * id is 0 until set, so 0 cannot tell an unset bean from one whose id is 0.
     */
    private int id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
