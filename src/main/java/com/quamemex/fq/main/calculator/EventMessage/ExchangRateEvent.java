/*
 * Pairs a type string with an ExchangRateBean in one mutable object so both travel together as a
 * single event; the constructor sets both, and each getter or setter reads or replaces one field
 * with no checks.
 */
package com.quamemex.fq.main.calculator.EventMessage;

import com.quamemex.fq.main.calculator.bean.ExchangRateBean;

public class ExchangRateEvent {
    private String mType;
    private ExchangRateBean exchangRateBean;
    public ExchangRateEvent(String mType,ExchangRateBean exchangRateBean){
        this.mType=mType;
        this.exchangRateBean=exchangRateBean;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public ExchangRateBean getExchangRateBean() {
        return exchangRateBean;
    }

    public void setExchangRateBean(ExchangRateBean exchangRateBean) {
        this.exchangRateBean = exchangRateBean;
    }
}
