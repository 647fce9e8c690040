/*
 * Wraps a list of SkidBean entries, which Gson reads and writes under the skuIds key.
 */
package com.quamemex.fq.main.ui.user.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SkidsRequest implements Serializable {
    @SerializedName("skuIds")
    public List<SkidBean> skuIds;
}
