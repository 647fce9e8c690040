/*
 * Records one visitor and their current session as a mutable bean with no logic: identity, source
 * address and device, the staff ids that joined, and visit and dialog times. Every time is a
 * String that is never parsed here, so whoever fills it sets the format and time zone. Comparing
 * times as strings works only if that format sorts in time order. No equals, hashCode or toString
 * is defined, so instances compare by identity.
 */
package cn.jalsavel.model;

/**
 * 访客信息
 */
public class ModelVisitorInfo {

    private String visitorId;

    /**
     * Integer, matching ModelAppInfo.compId, while ModelAppConfigStyle keeps compId as a String.
     */
    private Integer compId;//企业id(客户id)

    /**
     * No unit is stated here. Null means not yet set, and arithmetic on it unboxes and throws
     * NullPointerException when it is null.
     */
    private Integer totalVisitTime;

    /**
     * recId and preRecId hold the current and previous record ids as Strings; nothing here links
     * them or checks that they differ.
     */
    private String recId;

    private String preRecId;

    /**
     * sourceIp and userAgent are stored as given, with no validation or normalisation.
     */
    private String sourceIp;//访客ip

    private String sourceProvince;

    private String userAgent;//访客UserAgent

    private String appDevice;

    /**
     * preCsId, firstCsId and curCsId are separate Integers, so the previous, first and current
     * staff ids may match or differ. Nothing here keeps them consistent with joinCsIds.
     */
    private Integer preCsId;

    private String appId;

    private String preVisitTime;

    private String preDialogTime;//上次对话时间

    private String visitorName;//访客昵称

    private String requestType;//会话创建类型

    private String thirdBackUrl;

    //会话编辑端来源
    private String appEdition;

    //第一个介入的客服id
    private Integer firstCsId;

    //当前介入的客服id
    private Integer curCsId;

    //首次访问时间
    private String firstVisitTime;

    private String curVisitTime;
    // 访问状态的开始时间
    private String curStatusTime;

    private String dialogType;

    private String appName;//访客所在操作系统的应用名称

    /**
     * curStatus is an Integer code and curStatusTime marks when that status began. The setters are
     * independent, so updating one without the other leaves the two out of step.
     */
    private Integer curStatus;

    private String appVersion;

    private String appSys;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppSys() {
        return appSys;
    }

    public void setAppSys(String appSys) {
        this.appSys = appSys;
    }

    public Integer getCurStatus() {
        return curStatus;
    }

    public void setCurStatus(Integer curStatus) {
        this.curStatus = curStatus;
    }

    public String getDialogType() {
        return dialogType;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getPreVisitTime() {
        return preVisitTime;
    }

    public void setPreVisitTime(String preVisitTime) {
        this.preVisitTime = preVisitTime;
    }

    public String getPreDialogTime() {
        return preDialogTime;
    }

    public void setPreDialogTime(String preDialogTime) {
        this.preDialogTime = preDialogTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Integer getFirstCsId() {
        return firstCsId;
    }

    public void setFirstCsId(Integer firstCsId) {
        this.firstCsId = firstCsId;
    }

    public Integer getCurCsId() {
        return curCsId;
    }

    public void setCurCsId(Integer curCsId) {
        this.curCsId = curCsId;
    }

    public String getThirdBackUrl() {
        return thirdBackUrl;
    }

    public void setThirdBackUrl(String thirdBackUrl) {
        this.thirdBackUrl = thirdBackUrl;
    }

    public String getFirstVisitTime() {
        return firstVisitTime;
    }

    public void setFirstVisitTime(String firstVisitTime) {
        this.firstVisitTime = firstVisitTime;
    }

    /**
     * joinCsIds is a single String rather than a list, and its separator is not defined here, so
     * callers that split or append to it must agree on one format.
     */
    public String getJoinCsIds() {
        return joinCsIds;
    }

    public void setJoinCsIds(String joinCsIds) {
        this.joinCsIds = joinCsIds;
    }

    public Integer getPreCsId() {
        return preCsId;
    }

    public void setPreCsId(Integer preCsId) {
        this.preCsId = preCsId;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getAppEdition() {
        return appEdition;
    }

    public void setAppEdition(String appEdition) {
        this.appEdition = appEdition;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getAppDevice() {
        return appDevice;
    }

    public void setAppDevice(String appDevice) {
        this.appDevice = appDevice;
    }

    //介入的客服ids
    private String joinCsIds;

    public String getCurVisitTime() {
        return curVisitTime;
    }

    public void setCurVisitTime(String curVisitTime) {
        this.curVisitTime = curVisitTime;
    }

    public String getCurStatusTime() {
        return curStatusTime;
    }

    public void setCurStatusTime(String curStatusTime) {
        this.curStatusTime = curStatusTime;
    }

    public String getSourceIp() {
        return sourceIp;
    }

    public void setSourceIp(String sourceIp) {
        this.sourceIp = sourceIp;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public String getSourceProvince() {
        return sourceProvince;
    }

    public void setSourceProvince(String sourceProvince) {
        this.sourceProvince = sourceProvince;
    }

    public Integer getTotalVisitTime() {
        return totalVisitTime;
    }

    public void setTotalVisitTime(Integer totalVisitTime) {
        this.totalVisitTime = totalVisitTime;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getPreRecId() {
        return preRecId;
    }

    public void setPreRecId(String preRecId) {
        this.preRecId = preRecId;
    }

    /**
     * visitorId is never checked to be set, so a visitor built without setVisitorId returns null
     * here.
     */
    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}
