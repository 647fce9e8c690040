package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of course goods.
 */
public class HomeNewCouseData implements Serializable {
    /**
     * Null until set, not an empty list. Callers must check before iterating.
     */
    private List<HomeCourseBean> results;

    public List<HomeCourseBean> getResults() {
        return results;
    }

    public void setResults(List<HomeCourseBean> results) {
        this.results = results;
    }
}
