/*
 * Holds four strings that describe an enterprise: organization code, unified credit code, oploc
 * and name. The getters and setters pass values through unchanged, so null or empty input from the
 * source stays as it is.
 */
package com.quamemex.fq.main.ui.user.beans;

public class TaxNumberBean {

    private String orgCode;//组织机构代码
    private String uncid;//统一社会信用代码
    private String oploc;//企业id
    private String entName;//企业名

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getUncid() {
        return uncid;
    }

    public void setUncid(String uncid) {
        this.uncid = uncid;
    }

    public String getOploc() {
        return oploc;
    }

    public void setOploc(String oploc) {
        this.oploc = oploc;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }
}
