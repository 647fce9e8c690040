package com.welvoria.ll.git.base_logic.bean.store;

import java.io.Serializable;

/**
 * A SKU an activity gives with the purchase.
 */
public class ActivitySkuBean implements Serializable {
    /**
     * Serializable since ActivityDialogBean keeps a list of these. Java serialization writes each
     * element and throws NotSerializableException for one that is not.
     */
    private String skuId;
    private String skuName;
    private String longName;
    private String skuBackImg;
    /**
     * An int, so a missing type stays 0.
     */
    private int type;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public String getSkuBackImg() {
        return skuBackImg;
    }

    public void setSkuBackImg(String skuBackImg) {
        this.skuBackImg = skuBackImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
