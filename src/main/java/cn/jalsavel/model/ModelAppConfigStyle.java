/*
 * Holds one app's chat window presentation settings as a mutable JavaBean. Each field starts null
 * and is read and written only through its accessor pair, and nothing here validates or defaults
 * them. Times are kept as plain strings and never parsed. compId is a String here while other
 * model classes hold it as an Integer, so matching across them needs a conversion.
 */
package cn.jalsavel.model;

public class ModelAppConfigStyle {

    private String windownTitle;//聊天窗口标题

    private String windownSkin;//聊天窗口皮肤

    /**
     * Property names follow the accessor names, so renaming windown to window changes the bean
     * property that anything mapping by name sees.
     */
    public void setWindownTitle(String windownTitle) {
        this.windownTitle = windownTitle;
    }

    public String getWindownTitle() {
        return windownTitle;
    }

    public void setWindownSkin(String windownSkin) {
        this.windownSkin = windownSkin;
    }

    public String getWindownSkin() {
        return this.windownSkin;
    }

    private String updateTime;

    private String addTime;

    private String appId;

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    private String compId;

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getCompId() {
        return compId;
    }

    /**
     * Integer rather than int, so an unset value stays null; unboxing it into an int throws
     * NullPointerException.
     */
    private Integer commodityCardJumpEventType;

    /**
     * 商品卡片跳转效果
     */
    public void setCommodityCardJumpEventType(Integer commodityCardJumpEventType) {
        this.commodityCardJumpEventType = commodityCardJumpEventType;
    }

    /*
     *  商品卡片跳转效果
     */
    public Integer getCommodityCardJumpEventType() {
        return commodityCardJumpEventType;
    }

    private Integer openModeWay;//聊天窗口打开方式

    private Integer heightScale;//聊天窗口高度比例

    /**
     * 聊天窗口打开方式
     *
     * @param openModeWay
     */
    public void setOpenModeWay(Integer openModeWay) {
        this.openModeWay = openModeWay;
    }

    /**
     * 聊天窗口打开方式
     */
    public Integer getOpenModeWay() {
        return openModeWay;
    }

    /**
     * 聊天窗口高度比例
     *
     * @param heightScale
     */
    public void setHeightScale(Integer heightScale) {
        this.heightScale = heightScale;
    }

    /**
     * 聊天窗口高度比例
     */
    public Integer getHeightScale() {
        return heightScale;
    }
}
