/*
 * Mutable holder for one bond calculation's inputs and results, read and written through plain
 * getters and setters with no validation. It does not implement Serializable. Setting an input
 * never recomputes bondPrice or npv.
 */
package com.quamemex.fq.main.calculator.bean;

import java.util.Date;

public class BondBean {


    /**
     * 票面利率
     */
    private double r;
    /**
     * 开始日期
     */
    private Date start;
    /**
     * 结束日期
     */
    private Date end;
    /**
     * 每年几次付息
     */
    private int count = 2;
    /**
     * 到期收益率
     */
    private double y;
    /**
     * 每100元债券面值的债券价格
     */
    private double bondPrice;
    /**
     * 债券价格的净值
     */
    private double npv;

    /**
     * Starts at 100 rather than 0, so a bean on which setPrices is never called still reports 100.
     */
    private double prices = 100d;
    /**
     * Starts at 1. setType accepts any int without checking it.
     */
    private int type = 1;


    public double getPrices() {
        return prices;
    }

    public void setPrices(double prices) {
        this.prices = prices;
    }

    public double getR() {
        return r;
    }

    public void setR(double r) {
        this.r = r;
    }

    public Date getStart() {
        return start;
    }

    /**
     * The Date is stored by reference, not copied, so later changes to the caller's Date object
     * show through getStart; setEnd behaves the same way.
     */
    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // Zero and negative counts are accepted. The default of 2 holds only until this is called.
        this.count = count;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getBondPrice() {
        return bondPrice;
    }

    public void setBondPrice(double bondPrice) {
        this.bondPrice = bondPrice;
    }

    public double getNpv() {
        return npv;
    }

    public void setNpv(double npv) {
        this.npv = npv;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
