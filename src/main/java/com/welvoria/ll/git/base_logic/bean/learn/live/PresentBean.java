package com.welvoria.ll.git.base_logic.bean.learn.live;

import java.io.Serializable;

/**
 * A gift of the live room. code and price come from the server; resId, presentTag and\npresentName are the local picture, tag and name the gift dialog gives it; pNum is how many\nare sent.
 */
public class PresentBean implements Serializable {
    private String code;
    /**
     * A double, so adding prices can leave binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     * Round before showing a total.
     */
    private double price;
    private int resId;
    private int presentTag;
    private String presentName;
    private boolean select;
    /**
     * Its accessors are getpNum and setpNum, keeping the lower-case p of the field.
     */
    private int pNum;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getPresentTag() {
        return presentTag;
    }

    public void setPresentTag(int presentTag) {
        this.presentTag = presentTag;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Reads the same field as isSelect.
     */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getpNum() {
        return pNum;
    }

    public void setpNum(int pNum) {
        this.pNum = pNum;
    }
}
