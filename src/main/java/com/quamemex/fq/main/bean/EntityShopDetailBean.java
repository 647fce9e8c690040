package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;
import com.welvoria.ll.git.base_logic.bean.store.ActivitySkuBean;
import com.welvoria.ll.git.base_logic.bean.store.SkuCoupon;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class EntityShopDetailBean implements Serializable {
    /**
     * Each group holds its own skus list; finding one sku means walking every group.
     */
    private List<GoodsSkuBean> goodsSkuGroups;
    private List<EntityShopDetailBean.PropBean> props;
    private String groupTip;
    private String detailHtml;
    private List<EntityShopDetailBean.CoursesBean> courses;
    /**
     * orderGroupState is an int on this bean, apart from goodsGroup.state; neither method below
     * reads it.
     */
    private int orderGroupState;
    private String longName;
    private OrderGroupBean orderGroup;
    private GoodsGroupBean goodsGroup;
    /**
     * groupGoods is read as sent, and nothing here ties it to goodsGroup or to grouping().
     */
    private boolean groupGoods;
    private String backImg;
    private String goodsId;
    private List<EntityShopDetailBean.RollImgsBean> rollImgs;
    private List<EntityShopDetailBean.AcsBean> acs;
    private List<EntityShopDetailBean.SersBean> sers;
    /**
     * SkuCoupon and ActivitySkuBean come from another package and must be Serializable too, or
     * serializing this bean fails.
     */
    private List<SkuCoupon> skuCoupons;

    public List<GoodsSkuBean> getGoodsSkuGroups() {
        return goodsSkuGroups;
    }

    public void setGoodsSkuGroups(List<GoodsSkuBean> goodsSkuGroups) {
        this.goodsSkuGroups = goodsSkuGroups;
    }

    public List<EntityShopDetailBean.PropBean> getProps() {
        return props;
    }

    public void setProps(List<EntityShopDetailBean.PropBean> props) {
        this.props = props;
    }

    public String getGroupTip() {
        return groupTip;
    }

    public void setGroupTip(String groupTip) {
        this.groupTip = groupTip;
    }

    public String getDetailHtml() {
        return detailHtml;
    }

    public void setDetailHtml(String detailHtml) {
        this.detailHtml = detailHtml;
    }

    public List<EntityShopDetailBean.CoursesBean> getCourses() {
        return courses;
    }

    public void setCourses(List<EntityShopDetailBean.CoursesBean> courses) {
        this.courses = courses;
    }

    public int getOrderGroupState() {
        return orderGroupState;
    }

    public void setOrderGroupState(int orderGroupState) {
        this.orderGroupState = orderGroupState;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public OrderGroupBean getOrderGroup() {
        return orderGroup;
    }

    public void setOrderGroup(OrderGroupBean orderGroup) {
        this.orderGroup = orderGroup;
    }

    public GoodsGroupBean getGoodsGroup() {
        return goodsGroup;
    }

    public void setGoodsGroup(GoodsGroupBean goodsGroup) {
        this.goodsGroup = goodsGroup;
    }

    public boolean isGroupGoods() {
        return groupGoods;
    }

    public void setGroupGoods(boolean groupGoods) {
        this.groupGoods = groupGoods;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public List<EntityShopDetailBean.RollImgsBean> getRollImgs() {
        return rollImgs;
    }

    public void setRollImgs(List<EntityShopDetailBean.RollImgsBean> rollImgs) {
        this.rollImgs = rollImgs;
    }

    public List<EntityShopDetailBean.AcsBean> getAcs() {
        return acs;
    }

    public void setAcs(List<EntityShopDetailBean.AcsBean> acs) {
        this.acs = acs;
    }

    public List<EntityShopDetailBean.SersBean> getSers() {
        return sers;
    }

    public void setSers(List<EntityShopDetailBean.SersBean> sers) {
        this.sers = sers;
    }

    public List<SkuCoupon> getSkuCoupons() {
        return skuCoupons;
    }

    public void setSkuCoupons(List<SkuCoupon> skuCoupons) {
        this.skuCoupons = skuCoupons;
    }

    /** The goods group is open for joining. */
    public boolean grouping() {
        // A null goodsGroup counts as not grouping, and any state other than 1 or 2 makes this and
        // groupIsEnd() false.
        return goodsGroup != null && goodsGroup.getState() == 1;
    }

    /** The goods group has ended. */
    public boolean groupIsEnd() {
        // No state value satisfies both this and grouping().
        return goodsGroup != null && goodsGroup.getState() == 2;
    }

    public static class AcsBean implements Serializable {
        /**
         * Many nested beans carry a skuId; nothing in this class links them, so filtering by sku
         * is left to callers.
         */
        private String activityId;
        private String activityName;
        private String id;
        private String skuId;
        private List<ActivitySkuBean> skuList;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

    public static class CoursesBean implements Serializable {
        private String courseId;
        /**
         * CourseInfoBean and Node must also be Serializable for the outer bean to serialize.
         */
        private CourseInfoBean courseInfoBean;
        private String courseName;
        private int courseType;
        private String courseTypeName;
        /**
         * index is a primitive and reads 0 until set.
         */
        private int index;
        private List<Node> nodes;
        private String skuId;
        /**
         * showList reads false until set.
         */
        private boolean showList;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public CourseInfoBean getCourseInfoBean() {
            return courseInfoBean;
        }

        public void setCourseInfoBean(CourseInfoBean courseInfoBean) {
            this.courseInfoBean = courseInfoBean;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public List<Node> getNodes() {
            return nodes;
        }

        public void setNodes(List<Node> nodes) {
            this.nodes = nodes;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public boolean isShowList() {
            return showList;
        }

        public void setShowList(boolean showList) {
            this.showList = showList;
        }
    }

    public static class GoodsGroupBean implements Serializable {
        /**
         * Both ints read 0 until set, and state 0 matches neither grouping() nor groupIsEnd().
         */
        private int groupNumber;
        private int state;

        public int getGroupNumber() {
            return groupNumber;
        }

        public void setGroupNumber(int groupNumber) {
            this.groupNumber = groupNumber;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    public static class GoodsSkuBean implements Serializable {
        private String groupName;
        /**
         * Public as well as having accessors, so writes through the field bypass setSkus.
         */
        public List<SkusBean> skus;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public void setSkus(List<SkusBean> skus) {
            this.skus = skus;
        }
    }

    public static class OrderGroupBean implements Serializable {
        private int diffPeopleNum;
        private String groupId;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        /**
         * Not named getDiffPeopleNum, so tools that look for bean getters do not list it as a
         * property.
         */
        public int diffPeopleNum() {
            return diffPeopleNum;
        }

        public void setDiffPeopleNum(int diffPeopleNum) {
            this.diffPeopleNum = diffPeopleNum;
        }
    }

    public static class PropBean implements Serializable {
        private String propValue;
        private String skuId;

        public String getPropValue() {
            return propValue;
        }

        public void setPropValue(String propValue) {
            this.propValue = propValue;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }

    public static class RollImgsBean implements Serializable {
        private String rollImg;
        private String skuId;

        public String getRollImg() {
            return rollImg;
        }

        public void setRollImg(String rollImg) {
            this.rollImg = rollImg;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }

    public static class SersBean implements Serializable {
        /**
         * A String here and in SkusBean, but a long in CourseBean.ResultsBean.
         */
        private String createTime;
        private String goodsId;
        private String id;
        private String serviceName;
        private String skuId;
        /**
         * An int that reads 0 until set.
         */
        private int state;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    public static class SkusBean implements Serializable {
        private String activityId;
        private String agreementId;
        /**
         * A boxed Double, unlike the primitive prices: it can be null, and unboxing a null throws
         * NullPointerException.
         */
        private Double balance;
        private int bulk;
        private String createTime;
        private String desp;
        private String goodsId;
        private String groupId;
        private String id;
        private String orderId;
        private String skuBackImg;
        private String skuId;
        private String skuName;
        /**
         * The prices are doubles and read 0.0 until set.
         */
        private double skuNowPrice;
        private double skuOldPrice;
        /**
         * A stock count of 0 and an unset count look the same.
         */
        private int skuStockCount;
        private double skuTuanPrice;
        private int state;
        private int type;
        /**
         * These four booleans read false until set.
         */
        private boolean buyed;
        private boolean canBuy;
        private boolean purchaseStatus;
        private boolean selected;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getAgreementId() {
            return agreementId;
        }

        public void setAgreementId(String agreementId) {
            this.agreementId = agreementId;
        }

        public Double getBalance() {
            return balance;
        }

        public void setBalance(Double balance) {
            this.balance = balance;
        }

        public int getBulk() {
            return bulk;
        }

        public void setBulk(int bulk) {
            this.bulk = bulk;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDesp() {
            return desp;
        }

        public void setDesp(String desp) {
            this.desp = desp;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSkuBackImg() {
            return skuBackImg;
        }

        public void setSkuBackImg(String skuBackImg) {
            this.skuBackImg = skuBackImg;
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

        public double getSkuNowPrice() {
            return skuNowPrice;
        }

        public void setSkuNowPrice(double skuNowPrice) {
            this.skuNowPrice = skuNowPrice;
        }

        public double getSkuOldPrice() {
            return skuOldPrice;
        }

        public void setSkuOldPrice(double skuOldPrice) {
            this.skuOldPrice = skuOldPrice;
        }

        public int getSkuStockCount() {
            return skuStockCount;
        }

        public void setSkuStockCount(int skuStockCount) {
            this.skuStockCount = skuStockCount;
        }

        public double getSkuTuanPrice() {
            return skuTuanPrice;
        }

        public void setSkuTuanPrice(double skuTuanPrice) {
            this.skuTuanPrice = skuTuanPrice;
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

        public boolean isBuyed() {
            return buyed;
        }

        public void setBuyed(boolean buyed) {
            this.buyed = buyed;
        }

        public boolean isCanBuy() {
            return canBuy;
        }

        public void setCanBuy(boolean canBuy) {
            this.canBuy = canBuy;
        }

        public boolean isPurchaseStatus() {
            return purchaseStatus;
        }

        public void setPurchaseStatus(boolean purchaseStatus) {
            this.purchaseStatus = purchaseStatus;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /** The old price is shown only when it is above the current one. */
        public boolean showOldPrice() {
            // Equal prices hide it, so 99.0 and 99.0 gives false, while 129.0 against 99.0 gives
            // true. An unset old price is 0.0 and never shows.
            return skuOldPrice > skuNowPrice;
        }
    }
}
