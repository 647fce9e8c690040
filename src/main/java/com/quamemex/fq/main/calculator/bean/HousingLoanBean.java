/*
 * Mutable holder of twelve double fields and a boolean type flag for a loan calculation. Each
 * field has a plain getter and setter with no checks. The fields are n, iy, pv, py, fv, cy, a, b,
 * amortize, principal, interst and surprincipal. Every value is stored as given.
 */
package com.quamemex.fq.main.calculator.bean;

public class HousingLoanBean {

    /**
     * n, py, cy, a and b start at 1, so a new bean holds 1 in each. iy, pv, fv, amortize,
     * principal, interst and surprincipal start at 0.
     */
    private double n = 1;
    private double iy;
    private double pv;
    private double py = 1;
    private double fv;
    private double cy = 1;
    private double a = 1;
    private double b = 1;
    private double amortize;
    private double principal;
    private double interst;
    private double surprincipal;

    /**
     * Starts true. Its getter is isType().
     */
    private boolean type = true;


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

    public double getPy() {
        return py;
    }

    public void setPy(double py) {
        this.py = py;
    }

    public double getFv() {
        return fv;
    }

    public void setFv(double fv) {
        this.fv = fv;
    }

    public double getCy() {
        return cy;
    }

    public void setCy(double cy) {
        this.cy = cy;
    }

    public double getAmortize() {
        return amortize;
    }

    /**
     * No field is computed from another. Setting principal and interst leaves amortize and
     * surprincipal unchanged, so every result must be set separately.
     */
    public void setAmortize(double amortize) {
        this.amortize = amortize;
    }

    public double getPrincipal() {
        return principal;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public double getInterst() {
        return interst;
    }

    public void setInterst(double interst) {
        this.interst = interst;
    }

    public double getSurprincipal() {
        return surprincipal;
    }

    public void setSurprincipal(double surprincipal) {
        this.surprincipal = surprincipal;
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

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
