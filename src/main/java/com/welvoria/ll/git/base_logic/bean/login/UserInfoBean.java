package com.welvoria.ll.git.base_logic.bean.login;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user as ucenter/info answers it; AppUtils keeps it under "userInfoBean".
 * upDateIndex is local only: it tells the mine page which row an edit changed.
 */
public class UserInfoBean implements Serializable {
    /**
     * No serialVersionUID is declared. Java derives one from this class's members, so changing
     * them makes earlier serialized copies unreadable.
     */
    private int id;
    private String mobile;
    private String name;
    private String nickName;
    private String realName;
    private String avatar;
    private String headImgUrl;
    private String idCard;
    private String hiddenIdCard;
    /**
     * hasBind is a String, not a boolean; its text has to be compared.
     */
    private String hasBind;
    /**
     * realNameAuthc is a boxed Boolean and can be null. Using it in an if unboxes it and throws
     * NullPointerException on null.
     */
    private Boolean realNameAuthc;
    /**
     * Spelled liveManger; its accessors are isLiveManger and setLiveManger.
     */
    private boolean liveManger;
    /**
     * Starts as an empty list, so a fresh bean never returns null here; setPermissions(null) can
     * still make it null.
     */
    private List<String> permissions = new ArrayList<>();
    private int upDateIndex;
    private ExtInfoBean ext;
    /** The distributor id of a user who sells on commission; null for everyone else. */
    private Integer fid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getHiddenIdCard() {
        return hiddenIdCard;
    }

    public void setHiddenIdCard(String hiddenIdCard) {
        this.hiddenIdCard = hiddenIdCard;
    }

    public String getHasBind() {
        return hasBind;
    }

    public void setHasBind(String hasBind) {
        this.hasBind = hasBind;
    }

    public Boolean getRealNameAuthc() {
        return realNameAuthc;
    }

    public void setRealNameAuthc(Boolean realNameAuthc) {
        this.realNameAuthc = realNameAuthc;
    }

    public boolean isLiveManger() {
        return liveManger;
    }

    public void setLiveManger(boolean liveManger) {
        this.liveManger = liveManger;
    }

    /**
     * Returns the list itself, so changes through it change this bean.
     */
    public List<String> getPermissions() {
        return permissions;
    }

    /**
     * Keeps the given list, not a copy; later changes by the caller show here.
     */
    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public int getUpDateIndex() {
        return upDateIndex;
    }

    public void setUpDateIndex(int upDateIndex) {
        this.upDateIndex = upDateIndex;
    }

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public ExtInfoBean getExt() {
        return ext;
    }

    public void setExt(ExtInfoBean ext) {
        this.ext = ext;
    }

    /**
     * Profile details kept apart from the account fields.
     */
    public static class ExtInfoBean implements Serializable {
        private String userId;
        /**
         * An int, so a missing sex stays 0.
         */
        private int sex;
        private String province;
        private String city;
        private String area;
        private String address;
        private String cnCall;
        private String enCall;
        private String description;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCnCall() {
            return cnCall;
        }

        public void setCnCall(String cnCall) {
            this.cnCall = cnCall;
        }

        public String getEnCall() {
            return enCall;
        }

        public void setEnCall(String enCall) {
            this.enCall = enCall;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }
}
