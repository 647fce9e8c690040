package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class MyOrderBean implements Serializable {
    private int type;
    private String goodsId;
    /**
     * A double, so a line total of skuPrice * skuNum carries binary rounding: 0.1 * 3 gives
     * 0.30000000000000004.
     */
    private double skuPrice;
    /**
     * A String here, while LiveNoticeBean.createTime is a Long. The two are not interchangeable.
     */
    private String createTime;
    private String skuImg;
    private String skuId;
    private String skuName;
    private String id;
    private String goodsName;
    private int skuNum;
    /**
     * state and type read 0 when never set, so an absent value and a real 0 look the same.
     */
    private int state;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getSkuNum() {
        return skuNum;
    }

    public void setSkuNum(int skuNum) {
        this.skuNum = skuNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
