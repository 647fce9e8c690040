/*
 * Describes one gift record from a live session: the gift's name and unit price, how many were
 * sent and by whom, when they were sent, the resulting income and percentage rate, and a unique
 * number. Every value is stored and returned unchanged. Because the class computes nothing, any
 * link between price, amount, rate and totalIncome is whatever the source data holds.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;

public class LiveGiftDetailBean implements Serializable {

    private String presentName;
    private double price;//礼物单价
    private int amount;
    private String fromName;
    /**
     * Stored as a long with no unit fixed here; the reading code decides how to format it.
     */
    private long createTime;
    private double totalIncome;
    private double percentRate;
    private String uniqueNo;


    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getPercentRate() {
        return percentRate;
    }

    public void setPercentRate(double percentRate) {
        this.percentRate = percentRate;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }
}
