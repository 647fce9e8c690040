package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class MyGoldBean implements Serializable {
    private String descp;
    /**
     * An int, so it holds at most 2147483647.
     */
    private int time;
    /**
     * A double, so summing amounts carries binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double amount;

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
