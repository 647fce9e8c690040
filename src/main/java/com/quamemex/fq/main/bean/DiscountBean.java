package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class DiscountBean implements Serializable {
    private int count;
    /**
     * A float keeps about seven significant digits, so 12345.67 is not stored exactly; convert
     * with care before showing or adding.
     */
    private float cutMoney;
    private String couponName;
    private String desc;
    /**
     * Held as int, unlike the long times in other beans, so only values up to 2147483647 fit.
     */
    private int startTime;
    private int endTime;
    /**
     * An int, while receiveState is a String; the two are separate fields.
     */
    private int status;
    private String receiveState;
    private String couponId;
    /**
     * One String despite the plural; any splitting is left to callers.
     */
    private String goodsIds;
    private String ruleId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getCutMoney() {
        return cutMoney;
    }

    public void setCutMoney(float cutMoney) {
        this.cutMoney = cutMoney;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(String receiveState) {
        this.receiveState = receiveState;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }
}
