package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class FXShopDetailBean implements Serializable {
    /**
     * Amounts such as income, dprice, cutprice and goldFree are kept as strings, so callers must
     * parse them before any arithmetic.
     */
    private String income;
    private String incomeNo;
    private String typeName;
    private String realName;
    private String nickName;
    private String mobile;
    private String orderNo;
    private String dprice;
    private String cutprice;
    private String goldFree;
    /**
     * Null until set, not an empty list. The setter stores the caller's list itself, so later
     * edits to that list show up through the getter.
     */
    private java.util.List<IncomeOrderDetailsBean> incomeOrderDetails;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getIncomeNo() {
        return incomeNo;
    }

    public void setIncomeNo(String incomeNo) {
        this.incomeNo = incomeNo;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDprice() {
        return dprice;
    }

    public void setDprice(String dprice) {
        this.dprice = dprice;
    }

    public String getCutprice() {
        return cutprice;
    }

    public void setCutprice(String cutprice) {
        this.cutprice = cutprice;
    }

    public String getGoldFree() {
        return goldFree;
    }

    public void setGoldFree(String goldFree) {
        this.goldFree = goldFree;
    }

    public java.util.List<IncomeOrderDetailsBean> getIncomeOrderDetails() {
        return incomeOrderDetails;
    }

    public void setIncomeOrderDetails(java.util.List<IncomeOrderDetailsBean> incomeOrderDetails) {
        this.incomeOrderDetails = incomeOrderDetails;
    }
}
