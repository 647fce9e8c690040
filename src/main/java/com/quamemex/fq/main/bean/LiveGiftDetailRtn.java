package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class LiveGiftDetailRtn implements Serializable {
    /**
     * Null until set, so check it before iterating. totalPages reads 0 until set.
     */
    private List<LiveGiftDetailBean> results;
    private int totalPages;

    public List<LiveGiftDetailBean> getResults() {
        return results;
    }

    public void setResults(List<LiveGiftDetailBean> results) {
        this.results = results;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
