/*
 * Plain mutable bean carrying four string values, each with a getter and setter that store and
 * return it exactly as given, with no validation, so any of them stays null until set.
 */
package com.welvoria.ll.git.base_logic.bean.other;

public class TaxNumberBean {
    private String orgCode;
    private String uncid;
    private String oploc;
    private String entName;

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
