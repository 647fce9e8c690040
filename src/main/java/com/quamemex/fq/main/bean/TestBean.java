/*
 * Mutable holder for a status string, three untyped Object fields, five int time values and one
 * text string. Every field is reached through a plain getter and setter with no checks.
 */
package com.quamemex.fq.main.bean;

public class TestBean {

    private String status;
    /**
     * Typed as Object, so these fields accept any value. Callers must cast what they read back.
     */
    private Object activityCode;
    private Object amount;
    private Object phone;
    /**
     * Start, end, registration and current times are ints with default 0. Nothing here checks that
     * start comes before end.
     */
    private int startTime;
    private int endTime;
    private int registrationStartTime;
    private int registrationEndTime;
    private int currentTime;
    private String richTest;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(Object activityCode) {
        this.activityCode = activityCode;
    }

    public Object getAmount() {
        return amount;
    }

    public void setAmount(Object amount) {
        this.amount = amount;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getRegistrationStartTime() {
        return registrationStartTime;
    }

    public void setRegistrationStartTime(int registrationStartTime) {
        this.registrationStartTime = registrationStartTime;
    }

    public int getRegistrationEndTime() {
        return registrationEndTime;
    }

    public void setRegistrationEndTime(int registrationEndTime) {
        this.registrationEndTime = registrationEndTime;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public String getRichTest() {
        return richTest;
    }

    public void setRichTest(String richTest) {
        this.richTest = richTest;
    }
}
