package cn.jalsavel.model;

import java.io.Serializable;

/**
 * A service agent (or the robot) of the company, as the chat server lists them in "custs".
 */
public class ModelCustomerInfo implements Serializable {
    /**
     * An Integer, so it is null when the server leaves it out; compare by value, not with ==.
     */
    private Integer custId;
    private String nickName;
    private String userName;
    private String portrait;

    public Integer getCustId() {
        return custId;
    }

    public void setCustId(Integer custId) {
        this.custId = custId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * Prints only the id and nick name.
     */
    @Override
    public String toString() {
        return "ModelCustomerInfo{custId=" + custId + ", nickName=" + nickName + "}";
    }
}
