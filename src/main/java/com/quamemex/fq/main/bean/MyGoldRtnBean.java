package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class MyGoldRtnBean implements Serializable {
    /**
     * Null until set, so check it before iterating.
     */
    private List<MyGoldBean> results;

    public List<MyGoldBean> getResults() {
        return results;
    }

    public void setResults(List<MyGoldBean> results) {
        this.results = results;
    }
}
