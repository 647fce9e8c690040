package com.welvoria.ll.git.base_logic.bean.learn;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's study records (getStudyInfo).
 */
public class LearnBean implements Serializable {
    private int page;
    private int size;
    private int totalPages;
    private int totalElements;
    /**
     * Null when the answer has no records, so check it before iterating.
     */
    private List<LearnListBean> results;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public List<LearnListBean> getResults() {
        return results;
    }

    public void setResults(List<LearnListBean> results) {
        this.results = results;
    }
}
