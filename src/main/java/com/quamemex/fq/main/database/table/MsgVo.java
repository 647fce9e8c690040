/*
 * Holds one message record as plain mutable state: sender and receiver identity, text, link and
 * image fields, display and delivery flags, and optional nested goods and order details. Every
 * member is a field with a matching getter and setter, with no checks or derived values, so a
 * getter returns whatever its setter last received. Three static nested types carry the attached
 * payloads: an order with its list of SKU lines, each SKU line, and a single goods item.
 */
package com.quamemex.fq.main.database.table;

import java.math.BigDecimal;
import java.util.List;

public class MsgVo {

    /**
     * Boxed, like msgType and timestamp, so it reads as null until set; the int and double fields
     * instead start at 0.
     */
    private Integer cmd;
    private Integer msgType;
    /**
     * Starts as the string "-1" rather than null, as do toId and msgId, so these three getters
     * return a non-null value before their setters are called.
     */
    private String fromId = "-1";
    private String fromName;
    private String fromHeadPic;
    private String toId = "-1";
    /**
     * Primitive int, so an unset app id reads as 0, not null.
     */
    private int fromAppId;
    private int toAppId;
    private String toName;
    private String toHeadPic;
    private String content;
    private String url;
    private String msgId = "-1";
    /**
     * No range is enforced here; it stays 0.0 until setImgRatio is called.
     */
    private double imgRatio;
    /**
     * Plain int flags like sendState and unread; this class gives no meaning to particular values
     * and stores whatever is passed.
     */
    private int showTime;
    private Long timestamp;
    private int sendState;
    private int unread;
    /**
     * The goods and orders payloads are both null until set; nothing here forces only one of them
     * to be present.
     */
    private GoodsVo goods;
    private OrderVo orders;

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public double getImgRatio() {
        return imgRatio;
    }

    public void setImgRatio(double imgRatio) {
        this.imgRatio = imgRatio;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public String getFromHeadPic() {
        return fromHeadPic;
    }

    public void setFromHeadPic(String fromHeadPic) {
        this.fromHeadPic = fromHeadPic;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getFromAppId() {
        return fromAppId;
    }

    public void setFromAppId(int fromAppId) {
        this.fromAppId = fromAppId;
    }

    public int getToAppId() {
        return toAppId;
    }

    public void setToAppId(int toAppId) {
        this.toAppId = toAppId;
    }

    public String getToHeadPic() {
        return toHeadPic;
    }

    public void setToHeadPic(String toHeadPic) {
        this.toHeadPic = toHeadPic;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this message too.
     */
    public GoodsVo getGoods() {
        return goods;
    }

    public void setGoods(GoodsVo goods) {
        this.goods = goods;
    }

    public OrderVo getOrders() {
        return orders;
    }

    public void setOrders(OrderVo orders) {
        this.orders = orders;
    }

    /**
     * Order payload of number, price, description, SKU lines, state and time, all reference fields
     * that start null.
     */
    public static class OrderVo {
        private String orderNo;
        /**
         * BigDecimal keeps decimal amounts exact, unlike a double.
         */
        private BigDecimal realPrice;
        private String orderDesp;
        /**
         * Holds the list passed to setOrderSkuVos without copying, so later edits to that list are
         * visible through getOrderSkuVos; null until set.
         */
        private List<OrderSkuVo> orderSkuVos;
        /**
         * Boxed, so it is null rather than 0 until setOrderState is called.
         */
        private Integer orderState;
        private Long orderTime;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public BigDecimal getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(BigDecimal realPrice) {
            this.realPrice = realPrice;
        }

        public String getOrderDesp() {
            return orderDesp;
        }

        public void setOrderDesp(String orderDesp) {
            this.orderDesp = orderDesp;
        }

        public List<OrderSkuVo> getOrderSkuVos() {
            return orderSkuVos;
        }

        public void setOrderSkuVos(List<OrderSkuVo> orderSkuVos) {
            this.orderSkuVos = orderSkuVos;
        }

        public Integer getOrderState() {
            return orderState;
        }

        public void setOrderState(Integer orderState) {
            this.orderState = orderState;
        }

        public Long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(Long orderTime) {
            this.orderTime = orderTime;
        }
    }

    /**
     * One SKU line of an order, with type, ids, exact price, description, name and cover, all null
     * until set.
     */
    public static class OrderSkuVo {
        private String type;
        /**
         * A single String, not a list; this class does not split or check its contents.
         */
        private String skuIds;
        private BigDecimal skuPrice;
        private String orderSkuDesp;
        private String orderSkuName;
        private String orderSkuCover;

        public String getSkuIds() {
            return skuIds;
        }

        public void setSkuIds(String skuIds) {
            this.skuIds = skuIds;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public BigDecimal getSkuPrice() {
            return skuPrice;
        }

        public void setSkuPrice(BigDecimal skuPrice) {
            this.skuPrice = skuPrice;
        }

        public String getOrderSkuDesp() {
            return orderSkuDesp;
        }

        public void setOrderSkuDesp(String orderSkuDesp) {
            this.orderSkuDesp = orderSkuDesp;
        }

        public String getOrderSkuName() {
            return orderSkuName;
        }

        public void setOrderSkuName(String orderSkuName) {
            this.orderSkuName = orderSkuName;
        }

        public String getOrderSkuCover() {
            return orderSkuCover;
        }

        public void setOrderSkuCover(String orderSkuCover) {
            this.orderSkuCover = orderSkuCover;
        }
    }

    /**
     * Goods payload with id, SKU ids, two exact BigDecimal prices, name, description, cover, type
     * and liked count; every field is a reference and starts null.
     */
    public static class GoodsVo {
        private String goodsId;
        /**
         * Same single-String form as OrderSkuVo.skuIds, kept as given.
         */
        private String skuIds;
        /**
         * Stored separately from goodsPrice; nothing here derives one from the other or checks how
         * they relate.
         */
        private BigDecimal goodsIncomePrice;
        private String goodsName;
        private String goodsDesp;
        private BigDecimal goodsPrice;

        private String goodsCover;

        /**
         * These accessors can sit above the likedNum declaration because Java fields are visible
         * throughout the class body regardless of order.
         */
        public Long getLikedNum() {
            return likedNum;
        }

        public void setLikedNum(Long likedNum) {
            this.likedNum = likedNum;
        }

        private String type;
        //喜欢数量
        private Long likedNum;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getSkuIds() {
            return skuIds;
        }

        public void setSkuIds(String skuIds) {
            this.skuIds = skuIds;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsDesp() {
            return goodsDesp;
        }
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setGoodsDesp(String goodsDesp) {
            this.goodsDesp = goodsDesp;
        }


        public BigDecimal getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(BigDecimal goodsPrice) {
            this.goodsPrice = goodsPrice;
        }




        public BigDecimal getGoodsIncomePrice() {
            return goodsIncomePrice;
        }

        public void setGoodsIncomePrice(BigDecimal goodsIncomePrice) {
            this.goodsIncomePrice = goodsIncomePrice;
        }

        public String getGoodsCover() {
            return goodsCover;
        }

        public void setGoodsCover(String goodsCover) {
            this.goodsCover = goodsCover;
        }
    }
}
