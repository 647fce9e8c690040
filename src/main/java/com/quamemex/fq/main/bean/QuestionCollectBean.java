/*
 * Holds a collected-question count together with a list of question summaries. The count is its
 * own field and is not taken from the list size, so the two can differ.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionCollectBean implements Serializable {

    private int collectCount;
    private List<QuestionCollectSummaryBean> items;

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public List<QuestionCollectSummaryBean> getItems() {
        return items;
    }

    public void setItems(List<QuestionCollectSummaryBean> items) {
        this.items = items;
    }

}
