package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class CourseBean implements Serializable {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean implements Serializable {
        /**
         * A long here, while createTime in EntityShopDetailBean's nested beans is a String.
         */
        private long createTime;
        /**
         * Reuses SystemBean.ImageTextBean, which must stay Serializable or serializing a
         * CourseBean fails.
         */
        private List<SystemBean.ImageTextBean> imageTexts;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public List<SystemBean.ImageTextBean> getImageTexts() {
            return imageTexts;
        }

        public void setImageTexts(List<SystemBean.ImageTextBean> imageTexts) {
            this.imageTexts = imageTexts;
        }
    }
}
