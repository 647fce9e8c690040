/*
 * Represents one recharge option: an amount of gold, its money price, and whether it is currently
 * selected. The values come only from the constructor or the setters, and selected can be flipped
 * to mark which option is picked.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;

public class RechargeMoneyBean implements Serializable {
    private boolean selected;
    private double goldCount;
    private double moneyCount;
    /**
     * Sets all three fields at once; the class has no no-arg constructor.
     */
    public RechargeMoneyBean(boolean selected, double goldCount, double moneyCount) {
        this.selected = selected;
        this.goldCount = goldCount;
        this.moneyCount = moneyCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public double getGoldCount() {
        return goldCount;
    }

    public void setGoldCount(double goldCount) {
        this.goldCount = goldCount;
    }

    public double getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(double moneyCount) {
        this.moneyCount = moneyCount;
    }
}
