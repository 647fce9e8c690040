/*
 * Serializable holder of six double values for an annual bonus result: bonus, toget, tax, average,
 * tariff and deduction_num. Each is read and written through a plain getter and setter, with no
 * checks. No field is derived from another, so whatever fills the bean must set every field
 * itself. Any field left unset reads 0.0.
 */
package com.quamemex.fq.main.calculator.bean;

import java.io.Serializable;

public class AnnualBonusBean implements Serializable {
    private double bonus;
    private double toget;
    private double tax;
    private double average;
    private double tariff;
    private double deduction_num;

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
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

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public double getTariff() {
        return tariff;
    }

    public void setTariff(double tariff) {
        this.tariff = tariff;
    }

    public double getDeduction_num() {
        return deduction_num;
    }

    public void setDeduction_num(double deduction_num) {
        this.deduction_num = deduction_num;
    }
}
