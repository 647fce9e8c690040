package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class ActivityStatusBean implements Serializable {
    /**
     * activityCode has the same name and type as in ActivityBean.ResultsBean.
     */
    private String activityTitle;
    private String richTest;
    /**
     * A String, while ActivityBean.ResultsBean holds status as an int.
     */
    private String status;
    /**
     * The times are longs that read 0 until set, so a zero end time cannot be told from an absent
     * one.
     */
    private long registrationEndTime;
    private long endTime;
    private long startTime;
    private String activityCode;

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getRichTest() {
        return richTest;
    }

    public void setRichTest(String richTest) {
        this.richTest = richTest;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getRegistrationEndTime() {
        return registrationEndTime;
    }

    public void setRegistrationEndTime(long registrationEndTime) {
        this.registrationEndTime = registrationEndTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }
}
