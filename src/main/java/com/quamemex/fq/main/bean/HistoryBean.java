package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class HistoryBean implements Serializable {
    /**
     * One entry per day, in the order the list was set.
     */
    private List<HistoryBean.ResultsBean> results;
    /**
     * An int, so 0 when unset.
     */
    private int page;

    public List<HistoryBean.ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<HistoryBean.ResultsBean> results) {
        this.results = results;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Static, so instances are made without an outer HistoryBean.
     */
    public static class ResultsBean implements Serializable {
        private String day;
        /**
         * Null until set, not an empty list.
         */
        private List<StudyRecordsBean> studyRecords;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public List<StudyRecordsBean> getStudyRecords() {
            return studyRecords;
        }

        public void setStudyRecords(List<StudyRecordsBean> studyRecords) {
            this.studyRecords = studyRecords;
        }
    }
}
