package cn.jalsavel.model;

import java.util.List;

/**
 * An order of the visitor; sent as JSON in the "orderInfo" field.
 */
public class KsEco {
    /**
     * fastjson takes the key names from the getters below.
     */
    private String orderId;
    private String orderStatus;
    private String orderPrice;
    /**
     * The list is kept as given, not copied, so later changes to it show up in the JSON.
     */
    private List<KsEcg> goods;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public List<KsEcg> getGoods() {
        return goods;
    }

    public void setGoods(List<KsEcg> goods) {
        this.goods = goods;
    }
}
