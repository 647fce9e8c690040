package com.welvoria.ll.git.base_logic.bean.login;

/**
 * Login answer of the account endpoints; stored by AppBaseUtils.setLoginBean and sent back by
 * AutoLoginInterceptor for the token login.
 */
public class LoginBean {
    private String token;
    private String mobile;
    /**
     * time, expiration and isNewUser are boxed and stay null when absent. Unboxing a null into a
     * long or int throws NullPointerException.
     */
    private Long time;
    private Long expiration;
    private Integer isNewUser;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Long getExpiration() {
        return expiration;
    }

    public void setExpiration(Long expiration) {
        this.expiration = expiration;
    }

    public Integer getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(Integer isNewUser) {
        this.isNewUser = isNewUser;
    }
}
