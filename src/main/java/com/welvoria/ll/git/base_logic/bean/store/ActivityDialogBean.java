package com.welvoria.ll.git.base_logic.bean.store;

import java.io.Serializable;
import java.util.List;

/**
 * A sales activity of a goods and the SKUs it gives.
 */
public class ActivityDialogBean implements Serializable {
    /**
     * Serializable because BuyCarBean holds one in activityBean; every field here must stay
     * serializable for that bean to serialize.
     */
    private String id;
    private String activityId;
    private String name;
    /**
     * skuId and skuList are separate fields; nothing here keeps skuId among the ids in skuList.
     */
    private String skuId;
    private List<ActivitySkuBean> skuList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public List<ActivitySkuBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<ActivitySkuBean> skuList) {
        this.skuList = skuList;
    }
}
