/*
 * Serializable record of a customer-service agent (userId, nickname, avatar) together with tourist
 * identity fields and nested chat settings. createMsgUserVo turns it into a MsgUserVo that pairs
 * the current side of the chat with this agent. That side comes from the logged-in user's stored
 * info, or else from the tourist fields, in which case it also saves a tourist UserInfoBean
 * through AppUtils and starts the chat WebSocket client.
 */
package com.quamemex.fq.main.bean;

import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.http.ChatWebSocketClient;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;

import java.io.Serializable;

public class ChatCustomerServicedIdBean implements Serializable {

    private Integer id;
    private String userId;
    private String nickname;
    private String avatar;
    /**
     * Boxed Short, so type and appId are null when absent rather than zero.
     */
    private Short type;
    private Short appId;
    /**
     * Used as the chat login id whenever no user is logged in.
     */
    private String touristId;
    private String touristHeadImg;
    private String touristNickName;
    private IMSetterVo imSetterVo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public Short getAppId() {
        return appId;
    }

    public void setAppId(Short appId) {
        this.appId = appId;
    }

    public String getTouristId() {
        return touristId;
    }

    public void setTouristId(String touristId) {
        this.touristId = touristId;
    }

    public String getTouristHeadImg() {
        return touristHeadImg;
    }

    public void setTouristHeadImg(String touristHeadImg) {
        this.touristHeadImg = touristHeadImg;
    }

    public String getTouristNickName() {
        return touristNickName;
    }

    public void setTouristNickName(String touristNickName) {
        this.touristNickName = touristNickName;
    }

    public IMSetterVo getImSetterVo() {
        return imSetterVo;
    }

    public void setImSetterVo(IMSetterVo imSetterVo) {
        this.imSetterVo = imSetterVo;
    }

    /**
     * The login branch reads infoBean.getExt().getUserId(), so a logged-in state requires stored
     * user info with a non-null ext.
     */
    public MsgUserVo createMsgUserVo() {
        MsgUserVo userVo = new MsgUserVo();
        // Read before the login check but used only in the logged-in branch.
        UserInfoBean infoBean = AppUtils.getUserInfoBean();
        if (AppUtils.isLogin()) {
            userVo.setLoginId(infoBean.getExt().getUserId());
            userVo.setLoginHead(infoBean.getAvatar());
            userVo.setLoginName(infoBean.getName());
        } else {
            // Builds a tourist UserInfoBean from the tourist fields and stores it as the app's
            // current user info, replacing whatever was stored.
            UserInfoBean bean = new UserInfoBean();
            UserInfoBean.ExtInfoBean info = new UserInfoBean.ExtInfoBean();
            info.setUserId(String.valueOf(touristId));
            bean.setAvatar(touristHeadImg);
            bean.setNickName(touristNickName);
            bean.setExt(info);
            AppUtils.setUserInfoBean(bean);

            userVo.setLoginHead(touristHeadImg);
            userVo.setLoginId(touristId);
            userVo.setLoginName(touristNickName);
            // Runs on every tourist call, after the tourist user info has been stored.
            ChatWebSocketClient.getInstance().initChatWebSocket();
        }

        // The other side of the chat is this agent in both branches.
        userVo.setUserId(userId);
        userVo.setUserHead(avatar);
        userVo.setUserName(nickname);
        return userVo;
    }

    /**
     * Serializable so it travels with the enclosing bean.
     */
    public static class IMSetterVo implements Serializable {
        private String wecomeWord; // 欢迎语
        private String offlineWord;// 离线语
        private String servicePhone;// 客服电话
        private String wxchatQRCode;// 微信二维码
        private String wxchatNo;   // 微信号

        public String getWecomeWord() {
            return wecomeWord;
        }

        public void setWecomeWord(String wecomeWord) {
            this.wecomeWord = wecomeWord;
        }

        public String getOfflineWord() {
            return offlineWord;
        }

        public void setOfflineWord(String offlineWord) {
            this.offlineWord = offlineWord;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        public String getWxchatQRCode() {
            return wxchatQRCode;
        }

        public void setWxchatQRCode(String wxchatQRCode) {
            this.wxchatQRCode = wxchatQRCode;
        }

        public String getWxchatNo() {
            return wxchatNo;
        }

        public void setWxchatNo(String wxchatNo) {
            this.wxchatNo = wxchatNo;
        }
    }
}
