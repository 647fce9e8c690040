package com.quamemex.fq.main.calculator.bean;

import java.io.Serializable;

/**
 * Serializable holder of twelve double values for a monthly pay result. The inputs are monthlyPay,
 * threshold, accuFund, medi, endowment, nemployment, injury and birth. The results are toget, tax,
 * taxrate and deductionNum. The setters store values unchanged, and nothing derives toget or tax
 * from the other fields, so the code that computes them must set every result field itself.
 */
public class MonthlyPayBean implements Serializable {
    /**
     * Each explicit 0 matches the default for a double field, so a fresh bean reads 0 in every
     * field until a setter runs.
     */
    private double monthlyPay = 0;
    private double threshold = 0;
    private double accuFund = 0;
    private double medi = 0;
    private double endowment = 0;
    private double nemployment = 0;
    private double injury = 0;
    private double birth = 0;
    private double toget = 0;
    private double tax = 0;
    /**
     * A plain double. The bean does not fix whether it holds a fraction such as 0.1 or a
     * percentage such as 10, so reader and writer must agree on the scale.
     */
    private double taxrate = 0;
    private double deductionNum = 0;


    public double getMonthlyPay() {
        return monthlyPay;
    }

    public void setMonthlyPay(double monthlyPay) {
        this.monthlyPay = monthlyPay;
    }

    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public double getAccuFund() {
        return accuFund;
    }

    public void setAccuFund(double accuFund) {
        this.accuFund = accuFund;
    }

    public double getMedi() {
        return medi;
    }

    public void setMedi(double medi) {
        this.medi = medi;
    }

    public double getEndowment() {
        return endowment;
    }

    public void setEndowment(double endowment) {
        this.endowment = endowment;
    }

    public double getNemployment() {
        return nemployment;
    }

    public void setNemployment(double nemployment) {
        this.nemployment = nemployment;
    }

    public double getInjury() {
        return injury;
    }

    public void setInjury(double injury) {
        this.injury = injury;
    }

    public double getBirth() {
        return birth;
    }

    public void setBirth(double birth) {
        this.birth = birth;
    }

    public double getToget() {
        return toget;
    }

    public void setToget(double toget) {
        this.toget = toget;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getTaxrate() {
        return taxrate;
    }

    public void setTaxrate(double taxrate) {
        this.taxrate = taxrate;
    }

    public double getDeductionNum() {
        return deductionNum;
    }

    public void setDeductionNum(double deductionNum) {
        this.deductionNum = deductionNum;
    }
}
