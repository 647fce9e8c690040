package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * A headline category; a child category names its parent by parentId.
 */
public class NewsCategory implements Serializable {
    private int id;
    /**
     * A String while id is an int, so matching a child to its parent needs a conversion: id 12
     * matches parentId "12" only after String.valueOf(12).
     */
    private String parentId;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
