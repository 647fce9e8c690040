/*
 * Describes one cash record: an income amount, two further double amounts, three timestamps held
 * as longs, an int status, a cash number and a bank name. Every field is stored and returned
 * unchanged with no validation or derived value. How status codes map to states and how the times
 * are formatted is left to the code that reads it.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;

public class TXShopDetailBean implements Serializable {
    private double income;
    private double sxmoney;
    private double gsmoney;
    /**
     * Each time is a long that stays 0 when unset, and no unit is fixed here.
     */
    private long createTime;
    private long verifyTime;
    private long confirmTime;
    /**
     * A plain int to which this class gives no meaning; it defaults to 0.
     */
    private int status;
    private String cashNo;
    private String bankName;

    public String getCashNo() {
        return cashNo;
    }

    public void setCashNo(String cashNo) {
        this.cashNo = cashNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getSxmoney() {
        return sxmoney;
    }

    public void setSxmoney(double sxmoney) {
        this.sxmoney = sxmoney;
    }

    public double getGsmoney() {
        return gsmoney;
    }

    public void setGsmoney(double gsmoney) {
        this.gsmoney = gsmoney;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(long verifyTime) {
        this.verifyTime = verifyTime;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
