/*
 * Holds one course entry with plain accessors and a few derived checks. The purchase and stock
 * checks read the skus list and skuStockCount. showOldPrice passes the two prices to a shared
 * utility. The hot value lives in two separate fields: a string shown through getHot and a long
 * read through getHotNum, each written by its own setHot overload.
 */
package com.quamemex.fq.main.bean;

import com.welvoria.ll.git.base_logic.utils.ExtUtils;

import java.io.Serializable;
import java.util.List;

public class HomeCourseBean implements Serializable {
    private String courseId;
    private String courseName;
    private String coverUrl;
    private String coverThumbUrl;
    private int isOpen;
    private int margintType;
    private String hotStr;
    private int isNew;
    private String goodsId;
    private String desp;
    private String lecturerId;
    private String sale;
    /**
     * The element type is the sku model nested in EntityShopDetailBean; the checks below treat a
     * null list and an empty list alike, as having no sku.
     */
    private List<EntityShopDetailBean.SkusBean> skus;
    private String longName;
    private int seenum;
    private int skuStockCount;
    private long hot;
    private String backImg;
    private int id;
    private Double shareMoney;
    /**
     * Both prices are boxed Doubles, so either can be null when the source omits it, and code that
     * unboxes them must check first.
     */
    private Double nowPrice, oldPrice;
    private int type;
    private String labels;

    /**
     * Returns true only when the list is non-null and holds at least one sku; the size check also
     * covers a list sent as empty.
     */
    public boolean canPackBuy() {
        //如果为null说明此课程无此类sku
        return skus != null && skus.size() > 0;
    }

    /**
     * Treats zero and negative stock alike as sold out, so a count that was never set (default 0)
     * reads as over; for example 1 gives false, while 0 or -2 give true.
     */
    public boolean isOver() {
        return skuStockCount <= 0;
    }

    //判断第一个sku是否为type=3或type=4
    public boolean checkIsType3OrType4() {
        // Only the first sku's type is checked, and the null and size guards run first, so get(0)
        // is never reached on a null or empty list.
        return skus != null && skus.size() > 0 && (skus.get(0).getType() == 3| skus.get(0).getType() ==4);
    }

    //判断第一个sku是否为type=0、type=3或type=4
    public boolean checkIsType0OrType3OrType4() {
        // Uses the same guard as above but also accepts type 0; for example, a first sku of type 0
        // gives true here and false from checkIsType3OrType4.
        return skus != null && skus.size() > 0 && (skus.get(0).getType() == 0|skus.get(0).getType() == 3 |skus.get(0).getType() ==4);
    }

    public int getSkuStockCount() {
        return skuStockCount;
    }

    public void setSkuStockCount(int skuStockCount) {
        this.skuStockCount = skuStockCount;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverThumbUrl() {
        return coverThumbUrl;
    }

    public void setCoverThumbUrl(String coverThumbUrl) {
        this.coverThumbUrl = coverThumbUrl;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getMargintType() {
        return margintType;
    }

    public void setMargintType(int margintType) {
        this.margintType = margintType;
    }

    public String getHotStr() {
        return hotStr;
    }

    public void setHotStr(String hotStr) {
        this.hotStr = hotStr;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * Reads hotStr, not the long hot field, and appends a fixed display suffix; setHot(String) and
     * setHotStr write that same string.
     */
    public String getHot() {
        return hotStr + "人感兴趣";
    }

    public void setHot(String hot) {
        this.hotStr = hot;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public int getSeenum() {
        return seenum;
    }

    public void setSeenum(int seenum) {
        this.seenum = seenum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public Double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(Double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public Double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(Double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public Double getShareMoney() {
        return shareMoney;
    }

    public void setShareMoney(Double shareMoney) {
        this.shareMoney = shareMoney;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    /**
     * This overload writes the numeric hot field, which is separate from hotStr; getHotNum returns
     * it.
     */
    public void setHot(long hot) {
        this.hot = hot;
    }

    public long getHotNum() {
        return hot;
    }

    public List<EntityShopDetailBean.SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<EntityShopDetailBean.SkusBean> skus) {
        this.skus = skus;
    }

    public boolean showOldPrice() {
        // Delegates the show-or-hide decision to ExtUtils, passing oldPrice first and then
        // nowPrice, either of which may be null.
        return ExtUtils.showOldPrice(oldPrice, nowPrice);
    }
}
