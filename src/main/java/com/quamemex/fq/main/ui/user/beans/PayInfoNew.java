package com.quamemex.fq.main.ui.user.beans;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class PayInfoNew implements Serializable {
    private String type;
    /**
     * Values are plain Objects: the bean only serializes if every value put into this map is
     * serializable.
     */
    private java.util.Map<String,Object> paymentParams;
    private String orderNo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public java.util.Map<String,Object> getPaymentParams() {
        return paymentParams;
    }

    public void setPaymentParams(java.util.Map<String,Object> paymentParams) {
        this.paymentParams = paymentParams;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
