/*
 * Holds one numbered row of cash-flow input: an amount, a count stored as a double, an isFirst
 * flag and a bgSelect string. The four-argument constructor sets all of the numbers. The
 * two-argument constructor leaves both values at 0.0. Either way bgSelect starts as "0".
 */
package com.quamemex.fq.main.calculator.bean;

public class CashFlowParmasBean {
    private int num;
    /**
     * 现金流量
     */
    private double cfjValue;
    /**
     * 现金流次数
     */
    private double njValue;
    private boolean isFirst;

    // 期初或期末
    private String bgSelect = "0";

    public CashFlowParmasBean(int num, double cfjValue, double njValue, boolean isFirst) {
        this.num = num;
        this.isFirst = isFirst;
        this.cfjValue = cfjValue;
        this.njValue = njValue;
    }

    /**
     * Leaves cfjValue and njValue at 0.0, for a row whose amounts are set afterwards through the
     * setters.
     */
    public CashFlowParmasBean(int num, boolean isFirst) {
        this.num = num;
        this.isFirst = isFirst;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getCfjValue() {
        return cfjValue;
    }

    public void setCfjValue(double cfjValue) {
        this.cfjValue = cfjValue;
    }

    public double getNjValue() {
        return njValue;
    }

    public void setNjValue(double njValue) {
        this.njValue = njValue;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getBgSelect() {
        return bgSelect;
    }

    /**
     * Any string is accepted here, including null. Only the initial "0" is fixed by this class.
     */
    public void setBgSelect(String bgSelect) {
        this.bgSelect = bgSelect;
    }
}
