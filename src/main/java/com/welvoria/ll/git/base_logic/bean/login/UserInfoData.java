package com.welvoria.ll.git.base_logic.bean.login;

/**
 * The user's ext record as the profile-change endpoint answers it; set back into
 * UserInfoBean.setExt.
 */
public class UserInfoData extends UserInfoBean.ExtInfoBean {
}
