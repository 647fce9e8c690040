package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class ShopAllBean implements Serializable {
    /**
     * Every field is a String, so values such as createtime and youMoney stay text and stay null
     * until set. No serialVersionUID is declared, so adding, removing or retyping a field changes
     * the computed one, and copies serialized before no longer read back.
     */
    private String name;
    private String typeName;
    private String createtime;
    private String type;
    private String youMoney;
    private String status;
    private String imgurl;
    private String incomeNo;
    private String cashNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYouMoney() {
        return youMoney;
    }

    public void setYouMoney(String youMoney) {
        this.youMoney = youMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getIncomeNo() {
        return incomeNo;
    }

    public void setIncomeNo(String incomeNo) {
        this.incomeNo = incomeNo;
    }

    public String getCashNo() {
        return cashNo;
    }

    public void setCashNo(String cashNo) {
        this.cashNo = cashNo;
    }
}
