package com.welvoria.ll.git.base_logic.bean.store;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A goods SKU on its way to the pay page (from the cart, a shop page or an order): price and\nnumber, the activity / group buy / coupon it comes with; ctype 1 goods, 2 patch order;\nisfree 1 a gift; sel 1 chosen in the cart.
 */
public class BuyCarBean implements Serializable {
    /**
     * No serialVersionUID is declared, so changing any member changes the derived one and breaks
     * copies serialized before.
     */
    private String id;
    private String goodsId;
    private String goodsName;
    private String goodsImg;
    private String skuId;
    private String skuName;
    private String skuImg;
    /**
     * A boxed Double that can be null, and unboxing null throws. Totals in double carry rounding:
     * 19.9 × 3 gives 59.699999999999996.
     */
    private Double skuPrice;
    /**
     * Nothing here keeps skuNum within skuStockCount or above 0.
     */
    private int skuNum;
    private int skuStockCount;
    private int state;
    private int type;
    private String createTime;
    private String activityId;
    /**
     * activityBean and activityId are set apart; nothing here keeps them the same activity.
     */
    private ActivityDialogBean activityBean;
    private String agreementId;
    private String groupId;
    private String joinGroupId;
    private String orderId;
    private String patchOrderNo;
    /**
     * balance is boxed like skuPrice and can be null.
     */
    private Double balance;
    /**
     * An int, so a missing ctype stays 0, which is neither goods nor patch order.
     */
    private int ctype;
    /**
     * isfree and sel are ints, not booleans: only 1 means gift or chosen.
     */
    private int isfree;
    private int sel;
    private boolean fromOrderDetail;
    private boolean purchaseStatus;
    /**
     * SkuCoupon must be Serializable, like ActivityDialogBean, for Java serialization of a
     * BuyCarBean to work unless the field is null.
     */
    private SkuCoupon skuCoupon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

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

    public String getSkuImg() {
        return skuImg;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public Double getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(Double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public int getSkuNum() {
        return skuNum;
    }

    public void setSkuNum(int skuNum) {
        this.skuNum = skuNum;
    }

    public int getSkuStockCount() {
        return skuStockCount;
    }

    public void setSkuStockCount(int skuStockCount) {
        this.skuStockCount = skuStockCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public ActivityDialogBean getActivityBean() {
        return activityBean;
    }

    public void setActivityBean(ActivityDialogBean activityBean) {
        this.activityBean = activityBean;
    }

    public String getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getJoinGroupId() {
        return joinGroupId;
    }

    public void setJoinGroupId(String joinGroupId) {
        this.joinGroupId = joinGroupId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPatchOrderNo() {
        return patchOrderNo;
    }

    public void setPatchOrderNo(String patchOrderNo) {
        this.patchOrderNo = patchOrderNo;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getIsfree() {
        return isfree;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public int getSel() {
        return sel;
    }

    public void setSel(int sel) {
        this.sel = sel;
    }

    public boolean isFromOrderDetail() {
        return fromOrderDetail;
    }

    public void setFromOrderDetail(boolean fromOrderDetail) {
        this.fromOrderDetail = fromOrderDetail;
    }

    public boolean isPurchaseStatus() {
        return purchaseStatus;
    }

    /**
     * Reads the same field as isPurchaseStatus.
     */
    public boolean getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(boolean purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public SkuCoupon getSkuCoupon() {
        return skuCoupon;
    }

    public void setSkuCoupon(SkuCoupon skuCoupon) {
        this.skuCoupon = skuCoupon;
    }
}
