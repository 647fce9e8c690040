package com.quamemex.fq.main.ui.user.beans;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class MyOrderInner implements Serializable {
    /**
     * Serializable, so every field must stay serializable. The Strings start null, and the numbers
     * 0, until set.
     */
    private String orderNo;
    private String goodsName;
    private long createTime;
    private String skuImg;
    /**
     * skuPrice is a double and skuNum an int: 0.1 * 3 gives 0.30000000000000004, so round a line
     * total before showing it.
     */
    private double skuPrice;
    private int skuNum;
    private String skuName;
    private String skuId;
    /**
     * type is a String here, so compare it with equals, not ==.
     */
    private String type;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public int getSkuNum() {
        return skuNum;
    }

    public void setSkuNum(int skuNum) {
        this.skuNum = skuNum;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
