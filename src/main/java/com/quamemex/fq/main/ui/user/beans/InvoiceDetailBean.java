package com.quamemex.fq.main.ui.user.beans;

import com.quamemex.fq.main.bean.LogisticsBean;
import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class InvoiceDetailBean implements Serializable {
    /**
     * Serializable, so every field type must stay serializable too, LocationBean and LogisticsBean
     * included, or writing a non-null one throws.
     */
    private int state;
    private String orderNo;
    /**
     * The amounts here (orderAmount, invoiceAmount, canInvoiceAmount) are strings, so any
     * comparison or sum must parse them first.
     */
    private String orderAmount;
    private String expressName;
    private String expressNo;
    /**
     * Fully qualified although LogisticsBean is imported; both name the same class.
     */
    private List<com.quamemex.fq.main.bean.LogisticsBean> expressData;
    private String invoiceAmount;
    private int orgType;
    private int invoiceType;
    private String name;
    private String taxId;
    private String phone;
    private String registerAddr;
    private String accountName;
    private String account;
    private String remark;
    private String email;
    /**
     * Object and list fields are null unless set, so readers must check them.
     */
    private LocationBean location;
    private String canInvoiceAmount;
    private String invoiceNo;
    /**
     * isJinkao is an int, not a boolean, and is 0 unless set.
     */
    private int isJinkao;

    public int getIsJinkao() {
        return isJinkao;
    }

    public void setIsJinkao(int isJinkao) {
        this.isJinkao = isJinkao;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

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

    public List<com.quamemex.fq.main.bean.LogisticsBean> getExpressData() {
        return expressData;
    }

    public void setExpressData(List<com.quamemex.fq.main.bean.LogisticsBean> expressData) {
        this.expressData = expressData;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegisterAddr() {
        return registerAddr;
    }

    public void setRegisterAddr(String registerAddr) {
        this.registerAddr = registerAddr;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public String getCanInvoiceAmount() {
        return canInvoiceAmount;
    }

    public void setCanInvoiceAmount(String canInvoiceAmount) {
        this.canInvoiceAmount = canInvoiceAmount;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }
}
