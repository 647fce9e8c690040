/*
 * Holds an enterprise name and a numeric id through plain getters and setters, with no checks on
 * either value.
 */
package com.quamemex.fq.main.ui.user.beans;

public class CompanyBean {

    private String entName;
    private long id;

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
