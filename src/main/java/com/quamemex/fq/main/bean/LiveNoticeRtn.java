package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class LiveNoticeRtn implements Serializable {
    private List<LiveNoticeBean> results;
    /**
     * A separate count from results. Nothing here ties it to results.size(), and it reads 0 until
     * set.
     */
    private int totalElements;

    public List<LiveNoticeBean> getResults() {
        return results;
    }

    public void setResults(List<LiveNoticeBean> results) {
        this.results = results;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
