package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class ActivityBean implements Serializable {
    /**
     * Null until set; check before iterating.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Static and Serializable, so the results list serializes along with the outer bean.
     */
    public static class ResultsBean implements Serializable {
        private String activityCode;
        private String description;
        private long endTime;
        private String imgUrl;
        private String location;
        private String participateStatus;
        /**
         * Named registerEndTime here but registrationEndTime in ActivityApplyBean and
         * ActivityStatusBean, so shared code cannot assume one name.
         */
        private long registerEndTime;
        private long startTime;
        /**
         * An int here, unlike the String status in the apply and status beans.
         */
        private int status;
        private String timeStr;
        private String title;
        /**
         * url and imgUrl are separate fields; either may be null.
         */
        private String url;

        public String getActivityCode() {
            return activityCode;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getParticipateStatus() {
            return participateStatus;
        }

        public void setParticipateStatus(String participateStatus) {
            this.participateStatus = participateStatus;
        }

        public long getRegisterEndTime() {
            return registerEndTime;
        }

        public void setRegisterEndTime(long registerEndTime) {
            this.registerEndTime = registerEndTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
