package com.quamemex.fq.main.ui.user.beans;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class CreateOrderBean implements Serializable {
    private String oldOrderNo;
    private String orderNo;
    /**
     * Held as an int, unlike the string amounts elsewhere, so a price with a fraction cannot be
     * stored here.
     */
    private int realPrice;

    public String getOldOrderNo() {
        return oldOrderNo;
    }

    public void setOldOrderNo(String oldOrderNo) {
        this.oldOrderNo = oldOrderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(int realPrice) {
        this.realPrice = realPrice;
    }
}
