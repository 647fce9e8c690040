/*
 * Tree node with an int id, nested children of the same type and a list of WateListBean entries;
 * both lists stay null until set, and the class is not Serializable.
 */
package com.quamemex.fq.main.bean;

import java.util.List;

public class ChildListBean {

    private int id;
    private List<ChildListBean> childList;
    private List<WateListBean> wateList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
    }

    public List<WateListBean> getWateList() {
        return wateList;
    }

    public void setWateList(List<WateListBean> wateList) {
        this.wateList = wateList;
    }
}
