package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of course goods.
 */
public class HomeCourseBeanList implements Serializable {
    /**
     * Null until set, so callers that iterate it must check for null first.
     */
    private List<HomeCourseBean> data;

    public List<HomeCourseBean> getData() {
        return data;
    }

    public void setData(List<HomeCourseBean> data) {
        this.data = data;
    }
}
