package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class ServiceBean implements Serializable {
    private String serviceName;
    /**
     * A String here, as in MyOrderBean. Nothing here parses it.
     */
    private String createTime;
    private String goodsId;
    /**
     * id, goodsId and skuId are Strings, so compare them with equals, not ==.
     */
    private String id;
    private String skuId;
    /**
     * Reads 0 when never set, so an absent state and a real state 0 look the same.
     */
    private int state;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
