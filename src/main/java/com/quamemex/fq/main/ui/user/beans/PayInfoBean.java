/*
 * Gathers the fields of one payment response: result code and messages, transaction and payment
 * type, merchant, terminal and business ids, signature, settlement date, amount, request time, an
 * external trace number and a nested DataMap object. It also declares a set of string fields with
 * call-parameter names, and only some of them have accessors. Every getter and setter passes its
 * value through unchanged and does no checking.
 */
package com.quamemex.fq.main.ui.user.beans;

public class PayInfoBean {

    private String txnType;
    private String resultCode;
    private String payType;
    private String message;
    private String idBizCtrl;
    private String merchantId;
    private String idBiz;
    private String terminalId;
    private String resultMessage;
    private String sign;
    private String stlDate;
    /**
     * Stored as a double, so binary floating-point rounding applies; a value such as 0.1 is not
     * held exactly.
     */
    private double amt;
    private String requestTime;
    /**
     * Typed by the inner DataMap class declared at the end of this class; stays null until
     * setDataMap is called.
     */
    private DataMap dataMap;
    private String externalTraceNo;
    /**
     * noncestr, prepayid, timestamp, partnerid, appid and wechatpackage, like message above, have
     * no getter or setter in this class; mpayInfo below is the only field in this group that has
     * accessors.
     */
    private String noncestr;
    private String prepayid;
    private String timestamp;
    private String partnerid;
    private String appid;
    private String wechatpackage;
    private String mpayInfo;

    public String getMpayInfo() {
        return mpayInfo;
    }

    public void setMpayInfo(String mpayInfo) {
        this.mpayInfo = mpayInfo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getIdBizCtrl() {
        return idBizCtrl;
    }

    public void setIdBizCtrl(String idBizCtrl) {
        this.idBizCtrl = idBizCtrl;
    }

    public String getIdBiz() {
        return idBiz;
    }

    public void setIdBiz(String idBiz) {
        this.idBiz = idBiz;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getStlDate() {
        return stlDate;
    }

    public void setStlDate(String stlDate) {
        this.stlDate = stlDate;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getExternalTraceNo() {
        return externalTraceNo;
    }

    public void setExternalTraceNo(String externalTraceNo) {
        this.externalTraceNo = externalTraceNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    public void setDataMap(DataMap dataMap) {
        this.dataMap = dataMap;
    }

    /**
     * A non-static inner class with two private string fields and no accessors; an instance
     * created with new holds a reference to an enclosing PayInfoBean.
     */
    class DataMap {


        private String merchant_appid;
        private String orderdetail;



    }
}
