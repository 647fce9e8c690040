package com.welvoria.ll.git.base_logic.bean.question.ask;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the question threads of a test question.
 */
public class QuestionsByPageBean implements Serializable {
    private int page;
    private int size;
    private int totalPages;
    /**
     * The last page can hold fewer than size items: size 20 and 45 elements give 3 pages, the last
     * with 5.
     */
    private int totalElements;
    /**
     * results has no default and is null until set.
     */
    private List<QuestionAskLstItemBean> results;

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

    public List<QuestionAskLstItemBean> getResults() {
        return results;
    }

    public void setResults(List<QuestionAskLstItemBean> results) {
        this.results = results;
    }
}
