package com.quamemex.fq.main.ui.home.bean;

import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.Node;

/**
 * One row of the course goods detail list (ClassDetailAdapter): 2 the description page (descUrl),
 * 3 the course header, 4 a course (course), 5 a chapter or section of a course tree (node).
 */
public class DetailItemType {
    /**
     * The type is fixed at construction. Nothing here ties the setters to it, and unset fields
     * stay null.
     */
    private final int itemType;
    private String descUrl;
    private EntityShopDetailBean.CoursesBean course;
    private Node node;

    public DetailItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public EntityShopDetailBean.CoursesBean getCourse() {
        return course;
    }

    public void setCourse(EntityShopDetailBean.CoursesBean course) {
        this.course = course;
    }

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }
}
