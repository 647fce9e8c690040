/*
 * Holds one numbered row of statistics input: an x value, a y value and an inputSelect index. The
 * row number is set at construction and can be changed later through setNum. The x and y values
 * start at 0.0 until their setters run.
 */
package com.quamemex.fq.main.calculator.bean;

public class StatisticsParmasBean {
    private int num;
    /**
     * x自变量
     */
    private double xValue;
    /**
     * y因变量
     */
    private double yjValue;

    /**
     * Starts at 0. setInputSelect accepts any int without checking it.
     */
    private int inputSelect = 0;


    public StatisticsParmasBean(int num) {
        this.num = num;
    }


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getxValue() {
        return xValue;
    }

    public void setxValue(double xValue) {
        this.xValue = xValue;
    }

    public double getYjValue() {
        return yjValue;
    }

    public void setYjValue(double yjValue) {
        this.yjValue = yjValue;
    }


    public int getInputSelect() {
        return inputSelect;
    }

    public void setInputSelect(int inputSelect) {
        this.inputSelect = inputSelect;
    }
}
