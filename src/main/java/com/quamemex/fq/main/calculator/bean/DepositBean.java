package com.quamemex.fq.main.calculator.bean;

/**
 * Deposit inputs and results: amount, cycle in years and rate as a fraction; income and total are
 * filled by DepositUtils.calc.
 */
public class DepositBean {
    /**
     * All fields start at 0. Income and total stay 0 until they are set.
     */
    private double amount;
    /**
     * A double, so part years such as 0.5 can be held.
     */
    private double cycle;
    private double rate;
    private double income;
    private double total;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getCycle() {
        return cycle;
    }

    public void setCycle(double cycle) {
        this.cycle = cycle;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
