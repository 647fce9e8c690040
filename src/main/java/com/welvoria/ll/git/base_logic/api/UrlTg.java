/*
 * Holds a second set of relative request paths with no base address of its own. Six constants
 * share a name with a Url constant but point at a file without the New suffix, such as reg.php
 * here against regNew.php there. The two FLUTTER_ constants hold the same strings as in Url.
 */
package com.welvoria.ll.git.base_logic.api;

public class UrlTg {

    /**
     * 注册登录
     */
    public static final String REGISTER_LOGIN = "front/ucenter/user/reg.php";
    /**
     * 保存用户答案
     */
    public static final String SAVE_USER_RECORD = "front/edu/test/au/saveUserRecord.php";
    /**
     * 课程答题是否免费
     */
    public static final String FLUTTER_GETCOURESUIFREE = "front/edu/test/au/getCourseAUIsFree.php";
    public static final String FLUTTER_GETCOURESFREE = "front/edu/test/au/getCoursesFree.php";
    /**
     * 发送短信验证码
     */
    public final static String VERIFICATION_LOGIN = "front/resource/sms/sendSms.php";
    /**
     * 短信登录
     */
    public final static String SMS_LOGIN = "front/ucenter/user/smsLogin.php";
    /**
     * 一键登录
     */
    public final static String ONCE_CLICK_LOGIN = "front/ucenter/mobileAuth/login.php";
    /**
     * 账号登录
     */
    public final static String USER_LOGIN = "front/ucenter/user/login.php";
}
