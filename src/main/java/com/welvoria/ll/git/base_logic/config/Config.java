/*
 * Gathers app-wide settings as static members of one class: build-mode and account keys, int codes
 * that tell a host which fragment to show, request codes that tell returned results apart, string
 * keys for configuration entries, a download directory and a validity duration. Nearly every
 * member is a final constant; the four boolean flags and AUC_TIME are the mutable ones, shared by
 * all code that reads Config. Compile-time constants are inlined where they are used, so reading
 * them does not load the class. Touching QUESTION_DOWN_DIR or any non-final field does load it,
 * which runs the Environment lookup that builds the directory path.
 */
package com.welvoria.ll.git.base_logic.config;

import android.os.Environment;

import java.io.File;

/**
 * desc   : 配置相关信息
 */
public class Config {

    //是否是测试环境 ture 是 false 否
    public static final boolean isDebug = true;

    //微信关于小程序的一些配置信息
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";//测试小程序的
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String STS_SERVER_URL = "http://*.*.*.*:*/sts/getsts";

    //bugly key
    public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
    public static final String BUGLY_ID_TEST = "YOUR_BUGLY_TEST_APP_ID";

    //默认分布的名称
    public static final String FRAGMENT_TAG = "fragment_tag";
    public static final int EMPTY_TOP = 50;//搜索空数据边距
    /**
     * The annotation covers only FRAGMENT_SETTING; the codes declared after it are not deprecated.
     */
    @Deprecated
    public static final int FRAGMENT_SETTING = 1001;//设置
    /**
     * Fragment codes are distinct ints in the 1000s, request codes sit in the 2000s and
     * OFFICE_FILE_SHOW is 3001, so a value from one group never equals a value from another.
     */
    public static final int FRAGMENT_PERSONAL = 1002;//个人信息
    public static final int FRAGMENT_ACCOUNT_SAFE = 1003;//账号安全
    public static final int FRAGMENT_ABOUT_APP = 1004;//关于我们
    public static final int FRAGMENT_PAY = 1005;//支付
    public static final int FRAGMENT_BUY_CAR = 1006;//购物车
    public static final int FRAGMENT_PAY_STATUS = 1007;//支付状态
    public static final int FRAGMENT_EDIT_INFO = 1008;//编辑信息
    public static final int FRAGMENT_ADD_ADDRESS = 1009;//添加或者编辑地址
    public static final int FRAGMENT_LOGISTICS = 1010;//物流信息
    public static final int FRAGMENT_GET_GOLD = 1011;//获取金币
    public static final int FRAGMENT_DISCOUNT = 1012;//优惠券
    public static final int FRAGMENT_MESSAGE = 1013;//消息
    public static final int FRAGMENT_PAYMENT = 1014;//支付状态
    public static final int FRAGMENT_ACCOUNT = 1015;//账号安全
    public static final int FRAGMENT_COURSE = 1016;//课程列表
    public static final int FRAGMENT_MY = 1017;//我的模块
    public static final int FRAGMENT_SYSTEM = 1018;//系统设置
    public static final int FRAGMENT_SUGGEST = 1019;//意见反馈
    public static final int FRAGMENT_ACTIVITY = 1020;//我的活动
    public static final int FRAGMENT_APPLY = 1021;//报名
    public static final int FRAGMENT_MY_NOTE = 1022;//我的笔记
    public static final int FRAGMENT_STUDY_HISTORY = 1023;//学习历史
    public static final int FRAGMENT_EDIT_NOTE = 1024;//编辑笔记
    public static final int FRAGMENT_HOME_TYPE = 1025;//首页列表，用来区分分类，更多等
    public static final int FRAGMENT_WITHDRAWAL = 1026;//取现
    public static final int FRAGMENT_DETAIL_SHOP = 1027;//商品详情
    public static final int FRAGMENT_DISTRIBUTION = 1028;//分销中心
    public static final int FRAGMENT_BANK_CARD = 1029;//银行卡
    public static final int FRAGMENT_ALL = 1030;//商品列表，全部
    public static final int FRAGMENT_SHOP_MONEY = 1031;//卖点
    public static final int FRAGMENT_SHARE_CIRCLE = 1032;//社交分享切片
    public static final int FRAGMENT_SHOP_INDEX = 1033;//店铺列表
    public static final int FRAGMENT_BANK_ADD = 1034;//添加银行卡
    public static final int FRAGMENT_MODIFY_PHONE = 1035;//修改手机号
    public static final int FRAGMENT_MY_ACHIEVEMENT = 1036;//我的战绩
    public static final int FRAGMENT_HOME_SEARCH = 1037;
    public static final int FRAGMENT_APPROVE_STATUS = 1038;//审批状态
    public static final int FRAGMENT_BIG_AUDIO = 1039;//听书
    /**
     * Codes are compared by value, so their order in the class does not matter; here 1042 is
     * declared before 1041.
     */
    public static final int FRAGMENT_MORE_DOWN_COURSE = 1042;
    public static final int FRAGMENT_DETAIL_AUDIO = 1041;//听书详情
    public static final int FRAGMENT_DOWN_FILE_EDIT = 1043;//下载详情
    public static final int FRAGMENT_DOWN_VIDEO = 1044;//播放视频
    public static final int FRAGMENT_SETTING_PLAY = 1045;//视频笔记设置
    public static final int FRAGMENT_WX_SERVICE = 1046;//微信客服
    /**
     * These values are camelCase identifiers, not phone numbers or text, so each serves as a key
     * naming an entry rather than holding its content.
     */
    public static final String INVEST_PHONE_NUMBER = "investPhoneNumber";//投资客服电话
    public static final String INSURE_PHONE_NUMBER = "insurePhoneNumber";//保险客服电话
    public static final String FUND_PHONE_NUMBER = "fundPhoneNumber";//基金客服电话
    public static final String USE_LEARNING_VERSION = "useLearningVersion";//學習版本
    public static final String SERVICE_PHONE_NUMBER = "servicePhoneNumber";//客服电话
    /**
     * Held as a String, not an int, so code that needs a number must parse it (Integer.parseInt
     * gives 100), while string parameters can take it as is.
     */
    public static final String PAGE_SIZE = "100";//加载数据的每页条数
    public static final String SERVICETIME = "serviceUnixTime";//服务时间
    public static final String SDK_SHARE_LIST = "informationSharing";// 社交分享的配置
    public static final String REGISTER_RIGHTS = "registerRights";//新人权益配置
    public static final String TEACHER_COURSE = "teacherCourse";//教授列表过滤
    public static final String PRIVACY_AGREEMENT = "privacyAgreement";//隐私政策数据
    public static final String LICENSE_AGREEMENT = "licenseAgreement";//用户协议数据
    public static final String PERMISSION_DESCRIPTION = "appPermissionUsageDesp";//权限
    public static final String COLLECTION_LIST = "personalInfoCollection";//收集列表
    /**
     * Compare these with equals: a string built at runtime with the same text need not be the same
     * object, so == can fail.
     */
    public static final String SIGN_SUCCESS = "success";//签名成功
    public static final String SIGN_FAILED = "failed";//签名失败
    public static final String SHOW_VIDEO_SUBTITLES = "showVideoSubtitles";//视频字幕
    public static final String LOGOUT_PROMPT = "logoutPrompt";//注销说明
    /**
     * Note kinds are the Strings "0" and "1", not ints, so a numeric 0 never equals NOTE_TEXT;
     * compare the text with equals.
     */
    public static final String NOTE_TEXT = "0";//文字笔记
    public static final String NOTE_IMG = "1";//图片笔记
    /**
     * Request codes hold distinct values from 2009 to 2021 across this class, so a caller can tell
     * apart the results coming back from different screens it opened.
     */
    public static final int REQUEST_CODE_ADDRESS = 2009;//添加地址
    public static final int REQUEST_CODE_DISCOUNT = 2010;//优惠券选择
    public static final int REQUEST_CODE_EDIT_INFO = 2011;//编辑用户信息
    public static final int REQUEST_CODE_SYSTEM = 2013;//系统设置
    public static final int REQUEST_CODE_EDIT_NOTE = 2014;//笔记编辑请求
    public static final int REQUEST_CODE_PAY = 2015;//支付选择优惠券
    public static final int REQUEST_CODE_WX_BIND = 2018;//绑定微信
    /**
     * Fragment codes resume here at 1048 and keep rising to 1055.
     */
    public static final int FRAGMENT_MODIFY_PAY_PASS = 1048;//修改支付密码
    public static final int FRAGMENT_SAVE_PAY_PASS = 1049;//保存支付密码
    public static final int FRAGMENT_PAY_PASS_WORD_STATUS = 1050;//校验支付密码
    public static final int FRAGMENT_LIVE_DETAIL = 1051;//直播详情
    public static final int FRAGMENT_lIVE_GIFT_DETAIL = 1052;//直播商品详情
    public static final int FRAGMENT_INVOICE = 1053;//申请发票
    public static final int FRAGMENT_MY_INVOICE = 1054;//我的发票
    public static final int FRAGMENT_INVOICE_DETAIL = 1055;//我的发票详情
    public static final String HEADER_KEY = "base_url";
    public static final int REQUEST_INVOICE_CODE = 2021;//申请发票
    /**
     * Mutable flags that start false and are shared across the process; a write made by one screen
     * stays visible to every later reader until something sets the flag again.
     */
    public static boolean isLoadDataAgainLearn = false;
    //是否显示环境浮窗（DevCookiesInterceptor 把响应头 hj-env 报给浮窗）
    public static boolean isShowFloatWindow = false;
    public static boolean isLoadDataAgainMy = false;
    public static boolean isLoadDataAgainCourseDetail = false;//fragment返回刷新
    /**
     * The path is built once, when the class loads, from the public downloads directory. It ends in
     * a separator so file names can be appended directly.
     */
    public static final String QUESTION_DOWN_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "question/";//下载目录
    /**
     * Not final, so the duration can be changed at runtime. 15 * 1000 * 60 is computed in int as
     * 900000 and then widened to long; read as milliseconds, that is 15 minutes.
     */
    public static long AUC_TIME = 15 * 1000 * 60;//有效期时长
    public static final String QUESTIONMINIPATH = "assessTikuMiniProgram";//题库小程序
    public static final int OFFICE_FILE_SHOW = 3001;//文档显示
    public static final int REQUEST_CODE_PERSONAL = 2012;//修改提现用户信息
    public static final int REQUEST_CODE_WITHDRAWAL = 2016;//提现
    public static final int REQUEST_CODE_ADD_EDIT = 2017;
    public static final int REQUEST_CODE_VIDEO = 2019;
    public static final int REQUEST_QUESTION_DETAIL = 2020;//题目详情
    public static final String CUSTOMERSERVICEUSEREXPLAIN = "customerServiceUserExplain";//客服
    public static final int QUESTION = 11;//题目
}
