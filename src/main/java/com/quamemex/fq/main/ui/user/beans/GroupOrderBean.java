/*
 * Pairs an order bean with its payment parameters; both are plain references that stay null until
 * their setters are called.
 */
package com.quamemex.fq.main.ui.user.beans;

public class GroupOrderBean {

    private CreateOrderBean order;
    private PayInfoNew paymentParams;

    public CreateOrderBean getOrder() {
        return order;
    }

    public void setOrder(CreateOrderBean order) {
        this.order = order;
    }

    public PayInfoNew getPaymentParams() {
        return paymentParams;
    }

    public void setPaymentParams(PayInfoNew paymentParams) {
        this.paymentParams = paymentParams;
    }
}
