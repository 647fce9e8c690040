/*
 * Holds an error count with a list of question summaries; the count is stored separately rather
 * than taken from the list size, so the two can differ.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionErrorBean implements Serializable {

    private int errorCount;
    private List<QuestionSummaryBean> items;

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public List<QuestionSummaryBean> getItems() {
        return items;
    }

    public void setItems(List<QuestionSummaryBean> items) {
        this.items = items;
    }

}
