/*
 * Carries an app's access credentials, tenant identity and display switches, plus its
 * latest-message and pin state, as a serializable bean. equals and hashCode use only five key
 * fields: appId, appKey, compId, blocInfoId and tenantInfoId. Instances that differ only in names,
 * flags or message state therefore compare equal. toString shows compId and appName but masks
 * appSecret, and no field is validated or defaulted here.
 */
package cn.jalsavel.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * SDK接入信息
 */
@SuppressWarnings("serial")
public class ModelAppInfo implements Serializable {

    private String appId;//配置信息id

    private String appName;//商家名称

    private String appIcon;//商家logo图片地址

    private String appKey;

    private String appSecret;

    /**
     * Integer here while ModelAppConfigStyle stores compId as a String, so joining the two needs
     * an explicit conversion.
     */
    private Integer compId;

    private String blocInfoId;

    private String tenantInfoId;

    private String tenantName;//当前登录租户名称

    private String tenantHeadPortrait;//当前租户logo地址

    /**
     * The switches use the Boolean wrapper, so each has three states: true, false and null for
     * unset. Testing one directly in an if unboxes it and throws NullPointerException when it is
     * null.
     */
    private Boolean unifiedExternalInformationEnable;//是否启用对外资料统一

    private String unifiedExternalNickname;//对外统一昵称

    private String unifiedExternalAvatar;//对外统一头像

    private Boolean hideMonitorNicknameEnable;//是否开启隐藏监控人员昵称

    private Boolean phoneNumberDisplayEnable;//用户访问页是否开启手机号码显示

    /**
     * An Integer code whose range this class neither checks nor ties to phoneNumberDisplayEnable,
     * so any value can be stored.
     */
    private Integer phoneNumberDisplayType;//手机号显示方式

    private String unifiedPhoneNumber;//统一显示手机号码

    private Boolean copyContractDetailEnable;//是否开启一键复制会话详情

    private Boolean highlightLatestCustomerMessageEnable;//是否开启最近的用户消息高亮显示

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * 设置APPSecret密钥
     *
     * @param appSecret
     */
    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    /**
     * 获取APPSecret密钥
     */
    public String getAppSecret() {
        return this.appSecret;
    }

    /**
     * 设置用户id（接口方）
     *
     * @param compId
     */
    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    /**
     * 获取用户id（接口方）
     */
    public Integer getCompId() {
        return this.compId;
    }

    public String getBlocInfoId() {
        return blocInfoId;
    }

    public void setBlocInfoId(String blocInfoId) {
        this.blocInfoId = blocInfoId;
    }

    public String getTenantInfoId() {
        return tenantInfoId;
    }

    public void setTenantInfoId(String tenantInfoId) {
        this.tenantInfoId = tenantInfoId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantHeadPortrait() {
        return tenantHeadPortrait;
    }

    public void setTenantHeadPortrait(String tenantHeadPortrait) {
        this.tenantHeadPortrait = tenantHeadPortrait;
    }

    public Boolean getUnifiedExternalInformationEnable() {
        return unifiedExternalInformationEnable;
    }

    public void setUnifiedExternalInformationEnable(Boolean unifiedExternalInformationEnable) {
        this.unifiedExternalInformationEnable = unifiedExternalInformationEnable;
    }

    public String getUnifiedExternalNickname() {
        return unifiedExternalNickname;
    }

    public void setUnifiedExternalNickname(String unifiedExternalNickname) {
        this.unifiedExternalNickname = unifiedExternalNickname;
    }

    public String getUnifiedExternalAvatar() {
        return unifiedExternalAvatar;
    }

    public void setUnifiedExternalAvatar(String unifiedExternalAvatar) {
        this.unifiedExternalAvatar = unifiedExternalAvatar;
    }

    public Boolean getHideMonitorNicknameEnable() {
        return hideMonitorNicknameEnable;
    }

    public void setHideMonitorNicknameEnable(Boolean hideMonitorNicknameEnable) {
        this.hideMonitorNicknameEnable = hideMonitorNicknameEnable;
    }

    public Boolean getPhoneNumberDisplayEnable() {
        return phoneNumberDisplayEnable;
    }

    public void setPhoneNumberDisplayEnable(Boolean phoneNumberDisplayEnable) {
        this.phoneNumberDisplayEnable = phoneNumberDisplayEnable;
    }

    public Integer getPhoneNumberDisplayType() {
        return phoneNumberDisplayType;
    }

    public void setPhoneNumberDisplayType(Integer phoneNumberDisplayType) {
        this.phoneNumberDisplayType = phoneNumberDisplayType;
    }

    public String getUnifiedPhoneNumber() {
        return unifiedPhoneNumber;
    }

    public void setUnifiedPhoneNumber(String unifiedPhoneNumber) {
        this.unifiedPhoneNumber = unifiedPhoneNumber;
    }

    public Boolean getCopyContractDetailEnable() {
        return copyContractDetailEnable;
    }

    public void setCopyContractDetailEnable(Boolean copyContractDetailEnable) {
        this.copyContractDetailEnable = copyContractDetailEnable;
    }

    public Boolean getHighlightLatestCustomerMessageEnable() {
        return highlightLatestCustomerMessageEnable;
    }

    public void setHighlightLatestCustomerMessageEnable(Boolean highlightLatestCustomerMessageEnable) {
        this.highlightLatestCustomerMessageEnable = highlightLatestCustomerMessageEnable;
    }

    public String getBlocAppKey() {
        return blocAppKey;
    }

    public void setBlocAppKey(String blocAppKey) {
        this.blocAppKey = blocAppKey;
    }

    /**
     * Declared after its accessors, which Java allows. It is not part of equals or hashCode, so
     * two instances that differ only here compare equal.
     */
    private String blocAppKey;//账号跨端登录blocAppKey

    /**
     * 最近一次阅读时间
     */
    private Date lastReadTime;

    /**
     * 用户最后一条消息内容
     */
    private String lastMessageContent;

    /**
     * 用户最后一条消息时间
     */
    private Date lastAddTime;

    /**
     * 是否置顶
     */
    private Integer sticky;

    /**
     * Returns the stored Date object itself, so calling setTime on the result changes this
     * instance; getLastAddTime behaves the same way.
     */
    public Date getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(Date lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public Date getLastAddTime() {
        return lastAddTime;
    }

    public void setLastAddTime(Date lastAddTime) {
        this.lastAddTime = lastAddTime;
    }

    public Integer getSticky() {
        return sticky;
    }

    public void setSticky(Integer sticky) {
        this.sticky = sticky;
    }

    /**
     * The output masks appSecret, so logging this object does not write the secret to the
     * log.
     */
    @Override
    public String toString() {
        // A null secret prints as null, and any non-null secret prints as six asterisks whatever
        // its length, so the output shows only whether a secret is set. Example: compId 12, secret
        // abc and appName Shop give 【compId:12  appSecret:******  appName:Shop】.
        return "【compId:" + compId + "  appSecret:" + (appSecret == null ? null : "******") + "  appName:" + appName + "】";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof means a subclass instance never equals a plain
        // ModelAppInfo, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ModelAppInfo that = (ModelAppInfo) o;
        // Objects.equals treats two nulls as equal, so two new instances with no key fields set
        // are equal. The key fields are mutable, and changing one after the instance is placed in
        // a HashSet or used as a HashMap key leaves it in the wrong bucket, where lookups miss it.
        return Objects.equals(appId, that.appId) && Objects.equals(appKey, that.appKey) && Objects.equals(compId, that.compId) && Objects.equals(blocInfoId, that.blocInfoId) && Objects.equals(tenantInfoId, that.tenantInfoId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal instances get equal hash codes;
        // a field added to one method must be added to the other.
        return Objects.hash(appId, appKey, compId, blocInfoId, tenantInfoId);
    }
}
