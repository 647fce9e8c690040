/*
 * Mutable holder of eight double fields (n, iy, pv, pmt, fv, py, cy and g) and an isend flag. Each
 * is read and written through a plain getter and setter with no validation. No value is computed
 * from the others, so the caller must set each one it needs.
 */
package com.quamemex.fq.main.calculator.bean;

public class CurrencyBean {
    private double n;
    private double iy;
    private double pv;
    private double pmt;
    private double fv;
    /**
     * py and cy start at 1 rather than 0, so a bean that is never given them still holds 1.
     */
    private double py = 1;
    private double cy = 1;

    private double g;
    /**
     * Starts true, so only an explicit setIsend(false) turns it off.
     */
    private boolean isend = true;


    public double getN() {
        return n;
    }

    public void setN(double n) {
        this.n = n;
    }

    public double getIy() {
        return iy;
    }

    public void setIy(double iy) {
        this.iy = iy;
    }

    public double getPv() {
        return pv;
    }

    public void setPv(double pv) {
        this.pv = pv;
    }

    public double getPmt() {
        return pmt;
    }

    public void setPmt(double pmt) {
        this.pmt = pmt;
    }

    public double getFv() {
        return fv;
    }

    public void setFv(double fv) {
        this.fv = fv;
    }

    public double getPy() {
        return py;
    }

    public void setPy(double py) {
        this.py = py;
    }

    public double getCy() {
        return cy;
    }

    public void setCy(double cy) {
        this.cy = cy;
    }

    public double getG() {
        return g;
    }

    public void setG(double g) {
        this.g = g;
    }

    public boolean isend() {
        return isend;
    }

    public void setIsend(boolean isend) {
        this.isend = isend;
    }
}
