/*
 * Holds string keys for values the app stores, plus one mutable int. Each string constant is only
 * a key name; what is stored under it and where it is read are decided by other code. The key
 * strings are distinct from one another, so two keys never point at the same stored value, even
 * where their comments match.
 */
package com.quamemex.fq.main.calculator.utils;

public class AppSwitchConstants {

    //存储键常量
    public static final String APP_CRASH = "app_crash";//app是否发送异常
    public static final String PASSWORD = "password";//密码
    public static final String USER_ID = "userID";//用户id
    public static final String TOKEN = "token";//token
    public static final String SIGIN_ID = "siginId";//用户会话id
    public static final String AD_IMG_INFO = "ad_img_info";//广告链接
    public static final String CLASSIFY_RESULT_BEAN_JSON = "classifyResultBeanJson";//科目
    public static final String USER_HEAD_IMG = "userHeadImg";//用户头像
    public static final String USER_NIKE_NAME = "userNikeName";//用户昵称
    public static final String EXAM_TIP_DAY = "exam_tip_day";//考试距离
    public static final String USER_PHONE = "userPhone";//用户电话
    public static final String IS_SHOW_MARK_TIPS = "is_show_mark_tips";//是否显示标记提示
    public static final String MARK_KEY_WORDS = "mark_key_words";//标记关键词
    public static final String UIPID = "uipid";//用户班级id
    public static final String SWITCH_FIRST_OPEN = "first_open";//首次打开主页
    /**
     * A separate key from SWITCH_FIRST_OPEN, so the two flags are stored and cleared
     * independently.
     */
    public static final String SWITCH_FIRST_OPEN2 = "first_open2";//首次打开主页
    public static final String CURRENT_MODULE_EXAM_TYPE = "currentModuleExamType";//当前主页显示模块
    public static final String USER_NAME = "userName";//用户姓名
    public static final String OPEND_ID = "openid";
    public static final String USER_IDCARD = "userIdCard";//用户身份证
    public static final String MY_ORDER_LIVE = "myOrderLive";//我的购买直播班级
    public static final String LIVE_ROOM_ID = "liveRoomId";//直播间id
    public static final String QUESTION_SUBJECT_ID = "subjectID";//题库专业科目ID
    public static final String QUESTION_SUBJECT_NAME = "subjectName";//题库专业科目名称
    public static final String QUESTION_SUBJECT_CODE = "subjectCode";//题库专业科目code
    public static final String IS_UP_CLOCK = "is_up_clock";//是否是可以打卡
    public static final String IS_WIFI = "is_only_wifi";//只允许WiFi环境下观看直播
    public static final String IS_FOLAT = "is_float";//是否打开悬浮窗
    public static final String IS_CFA_INTO = "isCfa";//是否是CFA
    public static final String IS_SHOW_TRARIFF = "isShowTrariff";
    public static final String CERTIFICATE_RED_PIONT = "certificate_red_piont";//资质红点是否展示
    public static final String TERRACE_TYPE = "terraceType";//平台类型
    public static final String IS_SHOW_NOW_FUNCTION_TIP_3_7_7 = "is_show_new_function_tip_3_7_7";//是否显示新功能提示

    /**
     * Not final, so any code can overwrite it; it is one process-wide value that starts at -1 and
     * goes back to -1 only when the process starts again.
     */
    public static int CALCPOSITION = -1;//选择计算类型
}
