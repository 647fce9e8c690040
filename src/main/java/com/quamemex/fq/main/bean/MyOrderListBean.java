package com.quamemex.fq.main.bean;

import com.quamemex.fq.main.ui.user.beans.Graduation;
import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class MyOrderListBean implements Serializable {
    private String expressName;
    private String expressNo;
    /**
     * Named with a lowercase d, and the getter and setter follow that spelling.
     */
    private List<LogisticsBean> expressdata;
    private Graduation orderGraduation;
    private String orderNo;
    /**
     * The money amounts (realPrice, canInvoiceAmount, dprice, couponMoney, patchMoney) are
     * Strings, unlike MyOrderBean.skuPrice. Any sum needs parsing first, and a null or empty
     * string then fails with an exception.
     */
    private String realPrice;
    private String canInvoiceAmount;
    private AddressBean history;
    private String dprice;
    private String couponMoney;
    private String goldDesp;
    private String createTimeStr;
    private String payTimeStr;
    private int state;
    private int type;
    private String invoice;
    /**
     * An int that reads 0 when never set, so an absent value and a real 0 look the same.
     */
    private int seconds;
    private String groupId;
    /**
     * Null until set. The list is stored as given, so changes made through getItems() change this
     * bean.
     */
    private List<MyOrderBean> items;
    private String patchMoney;
    private String patchOrderNo;
    /**
     * Public, unlike the other fields, so it can be written without setDiffPeopleNum.
     */
    public int diffPeopleNum;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public List<LogisticsBean> getExpressdata() {
        return expressdata;
    }

    public void setExpressdata(List<LogisticsBean> expressdata) {
        this.expressdata = expressdata;
    }

    public Graduation getOrderGraduation() {
        return orderGraduation;
    }

    public void setOrderGraduation(Graduation orderGraduation) {
        this.orderGraduation = orderGraduation;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getCanInvoiceAmount() {
        return canInvoiceAmount;
    }

    public void setCanInvoiceAmount(String canInvoiceAmount) {
        this.canInvoiceAmount = canInvoiceAmount;
    }

    public AddressBean getHistory() {
        return history;
    }

    public void setHistory(AddressBean history) {
        this.history = history;
    }

    public String getDprice() {
        return dprice;
    }

    public void setDprice(String dprice) {
        this.dprice = dprice;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getGoldDesp() {
        return goldDesp;
    }

    public void setGoldDesp(String goldDesp) {
        this.goldDesp = goldDesp;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getPayTimeStr() {
        return payTimeStr;
    }

    public void setPayTimeStr(String payTimeStr) {
        this.payTimeStr = payTimeStr;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<MyOrderBean> getItems() {
        return items;
    }

    public void setItems(List<MyOrderBean> items) {
        this.items = items;
    }

    public String getPatchMoney() {
        return patchMoney;
    }

    public void setPatchMoney(String patchMoney) {
        this.patchMoney = patchMoney;
    }

    public String getPatchOrderNo() {
        return patchOrderNo;
    }

    public void setPatchOrderNo(String patchOrderNo) {
        this.patchOrderNo = patchOrderNo;
    }

    public int getDiffPeopleNum() {
        return diffPeopleNum;
    }

    public void setDiffPeopleNum(int diffPeopleNum) {
        this.diffPeopleNum = diffPeopleNum;
    }
}
