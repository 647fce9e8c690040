/*
 * Holds order, grouping and payment-account values as a plain mutable bean; each field is read and
 * written only through its own getter and setter, which store and return values as given, with no
 * checks and no logic linking one field to another.
 */
package com.welvoria.ll.git.base_logic.bean.mine;

public class CommonBean {
    //直播编号
    private String liveNumber;
    //订单id
    private String orderId;
    //拼单号
    private String patchOrderNo;
    //分组id
    private String groupId;
    //余额
    private Double balance;
    //是否开启免密支付
    private boolean purchaseStatus;//true 开启  false关闭
    //是否已设置支付密码
    private boolean setPassword;
    //是否选中
    private boolean isSelect;
    public String getLiveNumber() {
        return liveNumber;
    }

    public void setLiveNumber(String liveNumber) {
        this.liveNumber = liveNumber;
    }

    /**
     * The accessors for isSelect are named isSelect and setSelect, so the setter drops the field's
     * own prefix.
     */
    public boolean isSelect() {
        return isSelect;
    }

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

    /**
     * Balance is a boxed Double, so it stays null until set, unlike the boolean flags, which start
     * false.
     */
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

    /**
     * The setter is named setSetPassword because the property is setPassword; it holds only
     * whether a password exists, never the password itself.
     */
    public void setSetPassword(boolean setPassword) {
        this.setPassword = setPassword;
    }
}
