package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class LiveAskRtn implements Serializable {
    private List<AskBean> results;
    /**
     * An int, so it is 0 when unset. A caller paging until it passes totalPages would then stop
     * after the first page.
     */
    private int totalPages;

    public List<AskBean> getResults() {
        return results;
    }

    public void setResults(List<AskBean> results) {
        this.results = results;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
