package com.welvoria.ll.git.base_logic.bean.store;

import java.io.Serializable;

/**
 * The coupon / agreement that comes with a SKU.
 */
public class SkuCoupon implements Serializable {
    /**
     * Both ids stay null until set. Serializable lets the holder go into an Intent or a Bundle
     * whole.
     */
    private String skuId;
    private String agreementId;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }
}
