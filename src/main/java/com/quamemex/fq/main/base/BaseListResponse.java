package com.quamemex.fq.main.base;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list as the server returns it: the items, the page number and the totals.
 */
public class BaseListResponse<T> implements Serializable {

    /**
     * T must be Serializable too, or serializing a page fails.
     */
    private List<T> results;
    private int page;
    private int totalPages;
    private int totalElements;
    /** How many items this page holds. */
    private int size;

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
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

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /** This page is the last one. */
    public boolean isNomoreData() {
        // Page 3 of 3 gives true and page 2 of 3 gives false. A result with totalPages 0 also
        // counts as the last page.
        return page >= totalPages;
    }
}
