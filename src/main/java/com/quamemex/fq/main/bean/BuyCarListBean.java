/*
 * Serializable holder for a list of cart entries plus a ctype value, zero unless set, and a
 * joinGroupId; the list is a public field with no accessors and stays null until assigned.
 */
package com.quamemex.fq.main.bean;

import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

import java.io.Serializable;
import java.util.ArrayList;

public class BuyCarListBean implements Serializable {

    private int ctype = 0;

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public String getJoinGroupId() {
        return joinGroupId;
    }

    public void setJoinGroupId(String joinGroupId) {
        this.joinGroupId = joinGroupId;
    }

    private String joinGroupId;
    public ArrayList<BuyCarBean> buyCarBeanList;
}
