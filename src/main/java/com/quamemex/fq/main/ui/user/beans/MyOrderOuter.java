/*
 * Carries one order's number, integer state, creation time, SKU description, real price and list
 * of inner item beans. Each getter returns the stored value or reference as is, so the items list
 * is the same object whoever set it passed in.
 */
package com.quamemex.fq.main.ui.user.beans;

import java.util.List;

public class MyOrderOuter {

    private String orderNo;
    private int state;
    private long createTime;
    private String skuDesp;
    private double realPrice;
    /**
     * Null until setItems is called, so code that iterates it must handle that case.
     */
    private List<MyOrderInner> items;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<MyOrderInner> getItems() {
        return items;
    }

    public void setItems(List<MyOrderInner> items) {
        this.items = items;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSkuDesp() {
        return skuDesp;
    }

    public void setSkuDesp(String skuDesp) {
        this.skuDesp = skuDesp;
    }
}
