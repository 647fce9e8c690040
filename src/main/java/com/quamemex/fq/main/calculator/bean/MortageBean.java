/*
 * Serializable holder of twelve double fields and one String for a mortgage calculation. The
 * doubles cover amount, year, rate, downPayment, firstMonth, monthReduce, loanTotal, interest,
 * repaymentTotal, monthNum, hosePrice and area. The String is methodsType. Every value passes
 * through a plain getter and setter. Nothing here computes one field from another.
 */
package com.quamemex.fq.main.calculator.bean;

import java.io.Serializable;

public class MortageBean implements Serializable {
    private double amount;
    /**
     * year is not tied to monthNum. Setting year to 30 leaves monthNum at whatever value was last
     * set, 0.0 by default.
     */
    private double year;
    private double rate;
    private double downPayment;
    private double firstMonth;
    private double monthReduce;
    /**
     * loanTotal, interest and repaymentTotal are independent fields, so setting two of them does
     * not update the third.
     */
    private double loanTotal;
    private double interest;
    private double repaymentTotal;
    /**
     * A double, so a whole number of months is stored as, for example, 360.0.
     */
    private double monthNum;
    private double hosePrice;
    private double area;
    /**
     * The only reference field, and it starts null. Code that reads it before setMethodsType runs
     * must handle null.
     */
    private String methodsType;

    public double getHosePrice() {
        return hosePrice;
    }

    public void setHosePrice(double hosePrice) {
        this.hosePrice = hosePrice;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public String getMethodsType() {
        return methodsType;
    }

    public void setMethodsType(String methodsType) {
        this.methodsType = methodsType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getYear() {
        return year;
    }

    public void setYear(double year) {
        this.year = year;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(double downPayment) {
        this.downPayment = downPayment;
    }

    public double getFirstMonth() {
        return firstMonth;
    }

    public void setFirstMonth(double firstMonth) {
        this.firstMonth = firstMonth;
    }

    public double getMonthReduce() {
        return monthReduce;
    }

    public void setMonthReduce(double monthReduce) {
        this.monthReduce = monthReduce;
    }

    public double getLoanTotal() {
        return loanTotal;
    }

    public void setLoanTotal(double loanTotal) {
        this.loanTotal = loanTotal;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getRepaymentTotal() {
        return repaymentTotal;
    }

    public void setRepaymentTotal(double repaymentTotal) {
        this.repaymentTotal = repaymentTotal;
    }

    public double getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(double monthNum) {
        this.monthNum = monthNum;
    }
}
