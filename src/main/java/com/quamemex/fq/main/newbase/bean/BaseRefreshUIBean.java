package com.quamemex.fq.main.newbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a refreshable list as the server returns it: its items and its page number.
 */
public class BaseRefreshUIBean<DATA> implements Serializable {

    /**
     * Stays null and page stays 0 until the setters run.
     */
    private List<DATA> results;
    private int page;

    public List<DATA> getResults() {
        return results;
    }

    public void setResults(List<DATA> results) {
        this.results = results;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
