package com.quamemex.fq.main.ui.user.beans;

import java.io.Serializable;

/**
 * One SKU of an order or cart request: its id, the amount and the activity it is bought under.
 */
public class SkuParam implements Serializable {
    private String skuId;
    /**
     * num is taken as given; zero or negative counts are not checked here.
     */
    private int num;
    private String activityId;

    public SkuParam(String skuId, int num) {
        this.skuId = skuId;
        this.num = num;
    }

    /**
     * With the two-argument constructor activityId stays null.
     */
    public SkuParam(String skuId, int num, String activityId) {
        this(skuId, num);
        this.activityId = activityId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
