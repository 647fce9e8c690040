/*
 * Holds two order numbers as strings with plain accessors and no checks, so either may be null and
 * neither is validated against the other.
 */
package com.quamemex.fq.main.bean;

public class PatchOrderBean {
    /**
     * 补单id
     */
    private String patchOrderNo;
    /**
     * 原订单id
     */
    private String oldOrderNo;

    public String getPatchOrderNo() {
        return patchOrderNo;
    }

    public void setPatchOrderNo(String patchOrderNo) {
        this.patchOrderNo = patchOrderNo;
    }

    public String getOldOrderNo() {
        return oldOrderNo;
    }

    public void setOldOrderNo(String oldOrderNo) {
        this.oldOrderNo = oldOrderNo;
    }
}
