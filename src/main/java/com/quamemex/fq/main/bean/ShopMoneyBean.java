/*
 * Holds three shop amounts as doubles with plain accessors. None is computed from the others, so
 * their sum or order is whatever the source supplies, and each defaults to 0 when unset.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;

public class ShopMoneyBean implements Serializable {
    /**
     * 可释放金额
     */
    private double thismonthmoney;

    /**
     * 可提现金额
     */
    private double canmoney;

    /**
     * 金额总计
     */
    private double allmoney;



    public double getThismonthmoney() {
        return thismonthmoney;
    }

    public void setThismonthmoney(double thismonthmoney) {
        this.thismonthmoney = thismonthmoney;
    }

    public double getCanmoney() {
        return canmoney;
    }

    public void setCanmoney(double canmoney) {
        this.canmoney = canmoney;
    }

    public double getAllmoney() {
        return allmoney;
    }

    public void setAllmoney(double allmoney) {
        this.allmoney = allmoney;
    }


}
