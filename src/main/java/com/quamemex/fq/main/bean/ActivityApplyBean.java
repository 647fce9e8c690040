package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class ActivityApplyBean implements Serializable {
    private String servicePhone;
    /**
     * A primitive int: it reads 0 until set, so 0 cannot be told apart from absent.
     */
    private int maxParticipateNumber;
    private String timeStr;
    /**
     * Latitude and longitude stay text; parse before any arithmetic. A null or blank value will
     * not parse.
     */
    private String lat;
    private String lng;
    private String locationDetail;
    /**
     * remaining and amount are Strings, not numbers, so compare or add them only after parsing.
     */
    private String remaining;
    private String attention;
    private String imgUrl;
    /**
     * status is a String here but an int in ActivityBean.ResultsBean; convert before comparing
     * across them.
     */
    private String status;
    private String amount;
    private String phone;
    /**
     * The three times are longs and read 0 until set.
     */
    private long registrationEndTime;
    private long endTime;
    private long startTime;

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public int getMaxParticipateNumber() {
        return maxParticipateNumber;
    }

    public void setMaxParticipateNumber(int maxParticipateNumber) {
        this.maxParticipateNumber = maxParticipateNumber;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public String getRemaining() {
        return remaining;
    }

    public void setRemaining(String remaining) {
        this.remaining = remaining;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
}
