/*
 * Carries the sku-level figures of one income order, every one held as a String, including the
 * money amounts and the percentage. Each value is stored and returned unchanged with no parsing,
 * so any numeric formatting or arithmetic has to happen in the code that reads it.
 */
package com.quamemex.fq.main.bean;

public class IncomeOrderDetailsBean {
    /**
     * Amounts are text here, so any sum or comparison needs an explicit parse first.
     */
    private String skuIncome;
    private String skuName;
    private String skuNum;
    private String skuPayPrice;
    private String skuPercent;
    private String skuBackImg;

    public String getSkuPercent() {
        return skuPercent;
    }

    public void setSkuPercent(String skuPercent) {
        this.skuPercent = skuPercent;
    }

    public String getSkuNum() {
        return skuNum;
    }

    public void setSkuNum(String skuNum) {
        this.skuNum = skuNum;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuBackImg() {
        return skuBackImg;
    }

    public void setSkuBackImg(String skuBackImg) {
        this.skuBackImg = skuBackImg;
    }

    public String getSkuPayPrice() {
        return skuPayPrice;
    }

    public void setSkuPayPrice(String skuPayPrice) {
        this.skuPayPrice = skuPayPrice;
    }

    public String getSkuIncome() {
        return skuIncome;
    }

    public void setSkuIncome(String skuIncome) {
        this.skuIncome = skuIncome;
    }

}
