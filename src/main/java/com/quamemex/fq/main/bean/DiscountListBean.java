package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class DiscountListBean implements Serializable {
    /**
     * Set on its own, apart from results, and need not equal results.size().
     */
    private int totalElements;
    /**
     * DiscountBean is Serializable, so the list serializes with this bean.
     */
    private List<DiscountBean> results;

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public List<DiscountBean> getResults() {
        return results;
    }

    public void setResults(List<DiscountBean> results) {
        this.results = results;
    }
}
