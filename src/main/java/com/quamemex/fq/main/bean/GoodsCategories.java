package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class GoodsCategories implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
    private String categoryId;
    private String categoryName;
    /**
     * The value the list adapter uses to choose this row's layout, through MultiItemEntity.
     */
    private int itemType;
    /**
     * Holds children of the same type, so categories form a tree. It is null, not empty, on a leaf
     * that was never given children.
     */
    private List<GoodsCategories> items;
    private String iconsAndroidXxhdpi;
    private String desp;
    /**
     * A local resource id, and 0 when unset, which is never a valid Android resource id.
     */
    private int resouresId;
    /**
     * This field and iconsAndroidXxhdpi differ by one letter but are separate values. Merging them
     * loses one of them.
     */
    private String iconAndroidXxhdpi;
    /**
     * An int, so it is 0 when unset and ties with every other unset category.
     */
    private int sort;
    private int view;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<GoodsCategories> getItems() {
        return items;
    }

    public void setItems(List<GoodsCategories> items) {
        this.items = items;
    }

    public String getIconsAndroidXxhdpi() {
        return iconsAndroidXxhdpi;
    }

    public void setIconsAndroidXxhdpi(String iconsAndroidXxhdpi) {
        this.iconsAndroidXxhdpi = iconsAndroidXxhdpi;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public int getResouresId() {
        return resouresId;
    }

    public void setResouresId(int resouresId) {
        this.resouresId = resouresId;
    }

    public String getIconAndroidXxhdpi() {
        return iconAndroidXxhdpi;
    }

    public void setIconAndroidXxhdpi(String iconAndroidXxhdpi) {
        this.iconAndroidXxhdpi = iconAndroidXxhdpi;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /** 1 when the category is shown on the home grid. */
    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }
}
