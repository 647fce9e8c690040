package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class ShopAllListBean implements Serializable {
    /**
     * Stays null until set, so check it before iterating.
     */
    private List<ShopAllBean> data;

    public List<ShopAllBean> getData() {
        return data;
    }

    public void setData(List<ShopAllBean> data) {
        this.data = data;
    }
}
