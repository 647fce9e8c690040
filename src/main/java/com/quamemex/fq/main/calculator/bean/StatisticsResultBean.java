/*
 * Holds nine double results for paired x and y data. Each starts at 0 and is set through a plain
 * setter with no computation. Because every field starts at 0, a result that was never filled
 * cannot be told apart from a real zero. For example, a correlation of exactly 0 looks the same as
 * one that was never set.
 */
package com.quamemex.fq.main.calculator.bean;

public class StatisticsResultBean {
    /**
     * x均值
     */
    private double xAverage = 0;
    /**
     * y均值
     */
    private double yAverage = 0;
    /**
     * x样本标准
     */
    private double xYangbenValue = 0;
    /**
     * y样本标准
     */
    private double yYangbenValue = 0;
    /**
     * x总体标准
     */
    private double xZongtiValue = 0;
    /**
     * y总体标准
     */
    private double yZongtiValue = 0;
    /**
     * x y 相关系数
     */
    private double xiangguanValue = 0;


    /**
     * a and b start at 0 like the other results. This class holds no link between them and the x
     * and y values.
     */
    private double a = 0;
    private double b = 0;

    public double getxAverage() {
        return xAverage;
    }

    public void setxAverage(double xAverage) {
        this.xAverage = xAverage;
    }

    public double getyAverage() {
        return yAverage;
    }

    public void setyAverage(double yAverage) {
        this.yAverage = yAverage;
    }

    public double getxYangbenValue() {
        return xYangbenValue;
    }

    public void setxYangbenValue(double xYangbenValue) {
        this.xYangbenValue = xYangbenValue;
    }

    public double getyYangbenValue() {
        return yYangbenValue;
    }

    public void setyYangbenValue(double yYangbenValue) {
        this.yYangbenValue = yYangbenValue;
    }

    public double getxZongtiValue() {
        return xZongtiValue;
    }

    public void setxZongtiValue(double xZongtiValue) {
        this.xZongtiValue = xZongtiValue;
    }

    public double getyZongtiValue() {
        return yZongtiValue;
    }

    public void setyZongtiValue(double yZongtiValue) {
        this.yZongtiValue = yZongtiValue;
    }

    public double getXiangguanValue() {
        return xiangguanValue;
    }

    /**
     * The setter stores any double. Values outside the range -1 to 1 are not rejected.
     */
    public void setXiangguanValue(double xiangguanValue) {
        this.xiangguanValue = xiangguanValue;
    }

    public double getA() {
        return a;
    }

    public void setA(double a) {
        this.a = a;
    }

    public double getB() {
        return b;
    }

    public void setB(double b) {
        this.b = b;
    }
}
