/*
 * One SKU id and quantity pair, which Gson maps to the JSON keys skuId and num.
 */
package com.quamemex.fq.main.ui.user.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkidBean implements Serializable {
    @SerializedName("skuId")
    public String skuId;

    @SerializedName("num")
    public int num;
}
