/*
 * Mutable holder of loosely related result fields: a selection flag, group id, balance, purchase
 * status, whether a payment password is set, order ids and a live number, each with plain
 * accessors.
 */
package com.quamemex.fq.main.bean;

public class CommonBean {
    private boolean isSelect;

    private String groupId;

    /**
     * Boxed Double, so it is null until set; unboxing an unset balance throws
     * NullPointerException.
     */
    private Double balance;

    private boolean purchaseStatus;//购买状态

    private boolean setPassword;//是否设置支付密码

    private String orderId;

    private String patchOrderNo;

    private String liveNumber;

    public String getLiveNumber() {
        return liveNumber;
    }

    public void setLiveNumber(String liveNumber) {
        this.liveNumber = liveNumber;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The isSelect field's accessors are named isSelect and setSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPatchOrderNo() {
        return patchOrderNo;
    }

    public void setPatchOrderNo(String patchOrderNo) {
        this.patchOrderNo = patchOrderNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public boolean isPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(boolean purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public boolean isSetPassword() {
        return setPassword;
    }

    public void setSetPassword(boolean setPassword) {
        this.setPassword = setPassword;
    }
}
