package cn.jalsavel.model;

/**
 * A goods item the visitor looked at or asked about; sent as JSON in the "goodsInfo" field.
 */
public class KsEcg {
    private String goodsId;
    private String goodsName;
    /**
     * The price is text like every field here, so it is sent exactly as the caller set it.
     */
    private String goodsPrice;
    private String goodsPhoto;
    private String goodsUrl;

    /**
     * fastjson reads these getters to write the JSON, so renaming a getter renames its key.
     */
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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsPhoto() {
        return goodsPhoto;
    }

    public void setGoodsPhoto(String goodsPhoto) {
        this.goodsPhoto = goodsPhoto;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }
}
