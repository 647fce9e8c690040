/*
 * Holds the request paths a client joins to a server base address. The three base addresses are
 * read from APIConfig.Companion once, when the class is first initialized, and every other
 * constant is a fixed string. Most are relative paths ending in .php under a front/ prefix,
 * grouped by segments such as ucenter, mall, edu/study, edu/test, resource and message.
 * HTML_AGREEMENT is a relative page path without .php, and HANDOUT is an absolute address written
 * as a format template. Because every field is static final, all callers share the same values and
 * none can be reassigned at run time.
 */
package com.welvoria.ll.git.base_logic.api;

/**
 * Has only constants and no methods, so no instance is ever needed; Java still supplies an
 * implicit public no-argument constructor.
 */
public class Url {
    /**
     * Read once during static initialization of Url, so a later change to what APIConfig.Companion
     * returns is not seen through this field. Code that needs the current value must call the
     * getter itself. The relative paths below carry no host, so a base such as this must be put in
     * front of them before a request is sent.
     */
    public static final String BASE_URL = APIConfig.Companion.getBASE_URL();

    /**
     * A second base address, captured at class initialization in the same way as BASE_URL. Nothing
     * in this class ties a given path to either base, so the caller decides which one to prefix.
     */
    public static final String BASE_URL_1 = APIConfig.Companion.getBASE_URL_1();

    /**
     * Read through its own getter, WEB_SOCKET_URL, and frozen at class initialization like the two
     * HTTP bases above it.
     */
    public static final String CHAT_WEBSOCKET = APIConfig.Companion.getWEB_SOCKET_URL();
    /**
     * 首页banner图
     */
    public static final String HOME_BANNER = "front/resource/banner/list.php";
    /**
     * 获取分类
     */
    public static final String GOODS_CATEGORIES = "front/mall/index/getGoodsCategories.php";
    /**
     * 活动
     */
    public static final String HOME_ACTIVITY = "front/activity/activity_list.php";
    /**
     * 注册登录
     */
    public static final String REGISTER_LOGIN = "front/ucenter/user/regNew.php";
    /**
     * 发送短信验证码
     */
    public static final String VERIFICATION_LOGIN = "front/resource/sms/sendSmsNew.php";
    /**
     * 校验短信验证码
     */
    public static final String CONFIRM_VERIFICATION_LOGIN = "front/resource/sms/verifySms.php";
    /**
     * 短信登录
     */
    public static final String SMS_LOGIN = "front/ucenter/user/smsLoginNew.php";
    /**
     * 一键登录
     */
    public static final String ONCE_CLICK_LOGIN = "front/ucenter/mobileAuth/loginNew.php";
    /**
     * token登录
     */
    public static final String CERT_LOGIN = "front/ucenter/user/tokenLogin.php";

    /**
     * 检查版本
     */
    public static final String CHECK_UPDATE = "front/resource/app/update.php";

    /**
     * app 配置
     */
    public static final String APP_CONFIG = "front/resource/app/configs.php";

    /**
     * app bug 提交
     */
    public static final String APP_BUG_COMMIT = "front/resource/app/bugs.php";

    /**
     * 获取微信服务信息
     */
    public static final String GET_WX_SERVICE_INFO = "front/resource/wechatService/getWechatService.php";

    /**
     * 协议页面
     */
    public static final String HTML_AGREEMENT = "pages/agreement/index";

    /**
     * 头条分类
     */
    public static final String HEADLINE_CATEGORY = "front/cms/mall/news/categories.php";
    /**
     * 讲义页面
     */
    public static final String HANDOUT = "https://www.courseware-host.example/courseware.html?courseId=%1$s&coursewareId=%2$s";
    /**
     * Shares the front/cms/mall/news/ prefix with HEADLINE_CATEGORY. The HANDOUT template just
     * above is the only absolute address here and is filled with String.format: %1$s takes the
     * course id and %2$s the courseware id, so String.format(HANDOUT, "12", "34") ends in
     * courseId=12&coursewareId=34.
     */
    public static final String HEADLINE_List = "front/cms/mall/news/list.php";
    /**
     * 课程详情
     */
    public static final String GET_COURSEDETAIL = "front/edu/test/course/getCourseById.php";
    /**
     * 修改手机号
     */
    public static final String MODIFY_PHONE = "front/ucenter/user/modifyMobile.php";
    /**
     * 修改密码
     */
    public static final String MODIFY_PWD = "front/ucenter/user/modifyPwd.php";

    /**
     * 获取最后学习记录
     */
    public static final String GET_LATEST_COURSE = "front/edu/study/record/lastStudyRecord.php";
    /**
     * 上传文件
     */
    public static final String UPLOAD_FILE = "front/resource/file/upload.php";
    /**
     * Holds the same path string as UPLOAD_FILE, so either constant reaches the same endpoint.
     * Editing one of the two does not change the other.
     */
    public static final String UPLOAD_FILE_PUB = "front/resource/file/upload.php";

    /**
     * app直播课程
     */
    public static final String LIVE_COUSE = "front/edu/study/course/getLiveCourses.php";
    /**
     * app免费直播课程查询
     */
    public static final String OPEN_COUSE_RECOMMED = "front/edu/study/course/getOpenCoursesPage.php";
    /**
     * app开通免费课程
     */
    public static final String OPEN_OPENCOUSE = "front/edu/study/course/openCourse.php";
    /**
     * Counterpart of OPEN_OPENCOUSE whose path differs only in the edu/test segment in place of
     * edu/study. The caller picks by which of the two path families it works with.
     */
    public static final String OPEN_OPENCOUSE_TEST = "front/edu/test/course/openCourse.php";
    /**
     * 用户课程分类
     */
    public static final String USER_COURSE_CATEGORY = "front/edu/study/course/getUserCourseCategory.php";
    /**
     * app学习记录
     */
    public static final String STUDY_HISTORY = "front/edu/study/record/getStudyInfoNew.php";
    /**
     * app删除观看记录
     */
    public static final String DELETE_STUDY_HISTORY = "front/edu/study/record/delStudyHistoryInfo.php";
    /**
     * app判断课程是否以开通
     */
    public static final String STUDY_ISOPEN = "front/edu/study/course/isOpenCourses.php";
    /**
     * app判断课程是否以开通
     */
    public static final String TEST_ISOPEN = "front/edu/test/course/isOpenCourses.php";
    /**
     * 查询课程下讲师
     */
    public static final String STUDY_LECTURERIDS = "front/edu/study/course/getLecturerIds.php";

    /**
     * Lecturer-id lookup under edu/test, matching STUDY_LECTURERIDS under edu/study. The file name
     * getLecturerIds.php is the same in both, so only the folder tells them apart.
     */
    public static final String TEST_LECTURERIDS = "front/edu/test/course/getLecturerIds.php";
    /**
     * 课程学习进度查询
     */
    public static final String GET_STUDY_INFO = "front/edu/study/record/getCourseStudyInfoToPage.php";
    /**
     * 获取学习资源
     */
    public static final String GET_QUESTION_VIDEO = "front/edu/study/getResource.php";
    /**
     * 保存观看进度
     */
    public static final String SAVE_VIDEO_PROGRESS = "front/edu/study/record/saveProgress.php";
    /**
     * 保存用户答题异常记录
     */
    public static final String OSS_ERROR = "front/edu/test/au/saveUserAnswerException.php";
    /**
     * List variant of SAVE_VIDEO_PROGRESS in the same record folder, pointing at
     * saveProgressList.php instead of saveProgress.php.
     */
    public static final String SAVE_VIDEO_PROGRESS_LIST = "front/edu/study/record/saveProgressList.php";
    /**
     * 获取视频权限
     */
    public static final String GET_STS_VIDEO_AUTH = "front/edu/study/vod/getStsVideoAuth.php";
    /**
     * 直播提问
     */
    public static final String ADD_QUESTIONS = "front/edu/study/live/saveQuestion.php";
    /**
     * Variant of ADD_QUESTIONS in the same live folder, pointing at saveQuestionNew.php. Both
     * fields stay defined, so each caller chooses one explicitly.
     */
    public static final String ADD_QUESTIONSNEW = "front/edu/study/live/saveQuestionNew.php";
    /**
     * 直播提问列表
     */
    public static final String GET_QUESTIONS = "front/edu/study/live/getQuestionsByPage.php";
    /**
     * 直播精选提问列表
     */
    public static final String GET_SELECT_QUESTIONS = "front/edu/study/live/getSelectQuestionsByPage.php";
    /**
     * 直播提问详情
     */
    public static final String GET_COURSE_ASK_DETAIL = "front/edu/study/live/getQuestionDetail.php";
    /**
     * 直播间信息
     */
    public static final String GET_LIVE_ROOM_INFO = "front/edu/study/live/getLiveRoomInfo.php";
    /**
     * 获取直播聊天室信息
     */
    public static final String GET_CHAT_ROOM_INFO = "front/edu/study/live/getChatRoom.php";
    /**
     * 获取回答数量
     */
    public static final String GET_ANSWER_COUNT = "front/edu/study/live/getAnswerCount.php";
    /**
     * 撤回直播提问
     */
    public static final String REVOKE_COURSE_ASK = "front/edu/study/live/revokeUserQuestion.php";
    /**
     * 直播公告
     */
    public static final String GET_LIVE_NOTICES = "front/edu/study/live/getLiveNoticesPage.php";
    /**
     * 精选问题列表
     */
    public static final String GET_QUESTION_CHOICE_ASK_LST = "front/edu/test/ask/getSelectQuestionsByPage.php";
    /**
     * 获取单个问题
     */
    public static final String GET_SINGLE_QUESTION = "front/edu/test/question/getQuestion.php";
    /**
     * 获取视频问题
     */
    public static final String GET_VIDEO_ANSWER_QUESTION = "front/edu/study/question/queryQuestion.php";
    /**
     * 提交视频问题答案
     */
    public static final String SAVE_VIDEO_ANSWER_QUESTION = "front/edu/study/question/commitQuestion.php";
    /**
     * 商品详情
     */
    public static final String GOODS_DETAIL = "front/mall/goods/goodsDetail.php";
    /**
     * 课程信息
     */
    public static final String COURSE_INFO = "front/edu/study/course/getCourseInfo.php";
    /**
     * 课程信息（含商品）
     */
    public static final String COURSE_INFO_NEW = "front/edu/study/course/getCourseInfoGoods.php";
    /**
     * 获取用户是否可以学习
     */
    public static final String CHECK_USER_LEARN = "front/edu/study/record/checkUserStudy.php";
    /**
     * 获取用户是否可以答题
     */
    public static final String CHECK_USER_ANSWER = "front/edu/test/au/checkUserAnswer.php";
    /**
     * 问答列表
     */
    public static final String GET_QUESTION_ASK = "front/edu/test/ask/getQuestionsByPage.php";
    /**
     * 获取用户历史记录
     */
    public static final String GET_QUESTION_COURSE_RECORD = "front/edu/test/au/getUserRecordNew.php";
    /**
     * 整理历史记录文件
     */
    public static final String GET_QUESTION_DATA_FIX = "front/edu/test/au/repairUserRecordFile.php";
    /**
     * 保存用户答案
     */
    public static final String SAVE_USER_RECORD = "front/edu/test/au/saveUserRecordNew.php";
    /**
     * 答题权限
     */
    public static final String GET_QUESTION_POWER = "front/edu/test/au/getau.php";
    /**
     * 课程答题是否免费
     */
    public static final String FLUTTER_GETCOURESUIFREE = "front/edu/test/au/getCourseAUIsFree.php";
    /**
     * Sits next to FLUTTER_GETCOURESUIFREE in edu/test/au. UrlTg defines both fields with
     * identical strings, so the two classes agree on these two endpoints.
     */
    public static final String FLUTTER_GETCOURESFREE = "front/edu/test/au/getCoursesFree.php";
    /**
     * 保存题库课程版本
     */
    public static final String QUESTION_COURSE_VERSION_SAVE = "front/edu/test/course/version/save.php";
    /**
     * 题库课程
     */
    public static final String GET_QUESTION_COURSE = "front/edu/test/au/getCourses.php";
    /**
     * 获取用户提问列表
     */
    public static final String GET_QUESTION_ASK_LST = "front/edu/test/ask/getUserQuestions.php";
    /**
     * 保存问题信息
     */
    public static final String SAVE_QUESTION_ASK = "front/edu/test/ask/saveQuestion.php";
    /**
     * 保存问题信息
     */
    public static final String SAVE_QUESTION_ASK_NEW = "front/edu/test/ask/saveNewQuestion.php";
    /**
     * 撤回提问
     */
    public static final String REVOKE_USER_QUESTION = "front/edu/test/ask/revokeUserQuestion.php";
    /**
     * 保存用户课程版本
     */
    public static final String COURSE_VERSION_SAVE = "front/edu/study/course/version/save.php";
    /**
     * 获取用户课程版本
     */
    public static final String GET_COURSE_VERSION = "front/edu/study/course/version/getCourseVersion.php";
    /**
     * 获取用户课程更新内容
     */
    public static final String getCourseUpdateContent = "front/edu/study/course/version/getCourseUpdateContent.php";
    /**
     * Pairs with getCourseUpdateContent above in the study course version folder. These fields use
     * camelCase names, unlike most constants here, so a search for upper-case names will miss
     * them.
     */
    public static final String userConfirmCourseUpdateVersion = "front/edu/study/course/version/userConfirmCourseUpdateVersion.php";

    /**
     * 获取题库更新内容
     */
    public static final String getQuestionUpdateContent = "front/edu/test/course/version/getCourseUpdateContent.php";
    /**
     * Test-side twin of userConfirmCourseUpdateVersion: the file name is
     * userConfirmCourseUpdateVersion.php in both, and only the edu/test segment tells them apart.
     */
    public static final String userConfirmQuestionUpdateVersion = "front/edu/test/course/version/userConfirmCourseUpdateVersion.php";
    /**
     * 题库课程查询表
     */
    public static final String GET_QUESTION_table = "front/edu/test/courseQueryTable/list.php";
    /**
     * 物流详情
     */
    public static final String getExpressDetail = "front/mall/courseware/getExpressDetail.php";
    /**
     * 物流列表
     */
    public static final String getExpressList = "front/mall/courseware/getExpressList.php";
    /**
     * 确认收货
     */
    public static final String confirmReceipt = "front/mall/courseware/confirmReceipt.php";
    /**
     * 获取课件
     */
    public static final String VIDEO_FIND_ONE = "front/edu/study/courseware/findOne.php";
    /**
     * 获取成就
     */
    public static final String GET_MY_ACHIEVEMENT = "front/edu/study/achieve/getAchievement.php";
    /**
     * 首页课程
     */
    public static final String HOME_COURSE = "front/mall/index/course.php";
    /**
     * 按分类获取商品
     */
    public static final String NEW_COUSE_RECOMMED = "front/mall/index/getGoodsByCategoryId.php";

    /**
     * 获取最新的毕业
     */
    public static final String GET_LAST_GRADUATION = "front/mall/graduation/getLastOrderGraduation.php";

    /**
     * 保存毕业信息
     */
    public static final String GET_MODIFY_GRADUATION = "front/mall/graduation/saveOrderGraduation.php";

    /**
     * 获取课程协议列表
     */
    public static final String COURSE_AGREEMENT = "front/edu/study/agreement/getCourseAgreements.php";

    /**
     * 获取回放文件大小
     */
    public static final String GET_REPLAY_FILE_SIZE = "front/edu/study/courseware/getCoursewareVideoSize.php";
    /**
     * 获取用户所有的有效协议
     */
    public static final String GET_ALL_MY_AGREEMENT = "front/edu/study/agreement/myAgreements.php";
    /**
     * 获取用户所有的需要签署的协议协议
     */
    public static final String GET_ALL_NEEDSIGNED_AGREEMENT = "front/edu/study/agreement/needAgreements.php";
    /**
     * 保存用户勾选需要签属的协议
     */
    public static final String SAVE_AGREEMENT_USERS = "front/edu/study/agreement/saveAgreementUsersNew.php";
    /**
     * 获取课程协议
     */
    public static final String GET_COUPON_DEAL = "front/edu/study/agreement/getCourseAgreement.php";

    /**
     * 获取短信模板
     */
    public static final String GET_MESSAGE_TEMPLATE = "front/distribution/sms/template/list.php";

    /**
     * 获取滑块验证码
     */
    public static final String GET_BLOCK_CAPTCHA = "front/resource/captcha/get.php";
    /**
     * 验证重复邀请
     */
    public static final String CHECK_PHONE_NUMBER_INVITE = "front/ucenter/exists_list.php";

    /**
     * 校验滑块验证码
     */
    public static final String CHECK_BLOCK_CAPTCHA = "front/resource/captcha/check.php";
    /**
     * 个人资料修改
     */
    public static final String CHANGE_PERSON_INFO = "front/ucenter/modify/ext.php";
    /**
     * 验证用户信息
     */
    public static final String USER_VAL_INFO = "front/ucenter/user/verifyUserInfo.php";
    /**
     * 修改头像
     */
    public static final String CHANGE_HEADER_IMG = "front/ucenter/modify/avatar.php";
    /**
     * 修改昵称
     */
    public static final String CHANGE_NICK_NAME = "front/ucenter/modify/nickName.php";
    /**
     * 提交实名认证
     */
    public static final String GET_USER_PERSON_IDENTIFY = "front/ucenter/user/saveAuthName.php";

    /**
     * 获取所有收货地址
     */
    public static final String GET_LOCATION = "front/mall/location/getLocation.php";
    /**
     * 修改收货地址
     */
    public static final String EDIT_ORDER_LOCATION = "front/mall/location/editOrderLocation.php";
    /**
     * 新建收货地址
     */
    public static final String ADD_LOCATION = "front/mall/location/addLocation.php";
    /**
     * 删除收货地址
     */
    public static final String DEL_LOCATION = "front/mall/location/delLocation.php";

    /**
     * Cart path in front/mall/shopcar. Its file name, AllselOrUnselShopCar.php, starts with
     * capitals unlike its neighbours, and the string must keep that case exactly as written.
     */
    public static final String ALL_SEL_OR_UN_SEL_SHOP_CAR = "front/mall/shopcar/AllselOrUnselShopCar.php";
    /**
     * 选择或者反选商品
     */
    public static final String SEL_OR_UN_SEL_SHOP_CAR = "front/mall/shopcar/selectShopcarBySkus.php";
    /**
     * 获取所有支付方式
     */
    public static final String PAY_WAY = "front/mall/payment/channels.php";
    /**
     * 删除购物车商品
     */
    public static final String DEL_SHOP_CAR = "front/mall/shopcar/delShopcarBySkus.php";
    /**
     * 获取分享参数
     */
    public static final String SHARE_PARAM = "front/mall/index/shareParam.php";
    /**
     * 增加或者减少数量
     */
    public static final String ADD_OR_CUT_NUM_SHOP_CAR = "front/mall/shopcar/editSkusNum.php";
    /**
     * 加入购物车
     */
    public static final String ADD_SHOP_CAR = "front/mall/shopcar/addGoodsToShopCar.php";
    /**
     * Goods lookup in front/mall/index, the same folder as HOME_COURSE, SHARE_PARAM,
     * NEW_COUSE_RECOMMED and CATEGORY_GOODS.
     */
    public static final String GETGOODS_BY_LIVE = "front/mall/index/getGoodsByLive.php";
    /**
     * 账号登录
     */
    public static final String USER_LOGIN = "front/ucenter/user/loginNew.php";
    /**
     * 退出
     */
    public static final String LOGIN_OUT = "front/ucenter/logout.php";
    /**
     * 删除账号
     */
    public static final String DELETE_USER = "front/ucenter/deleteUser.php";
    /**
     * 第三方登录
     */
    public final static String THIRD_LOGIN = "front/ucenter/thirdLogin.php";
    /**
     * 支付状态查询
     */
    public static final String GET_ORDER_STATUS = "front/mall/order/getOrderStatus.php";
    /**
     * 订单详情
     */
    public static final String ORDER_DETAIL = "front/mall/order/getOrderDetail.php";
    /**
     * 创建订单
     */
    public static final String CREATE_ORDER = "front/mall/order/createOrder.php";
    /**
     * 创建免费订单
     */
    public static final String CREATE_FREE_ORDER = "front/mall/order/createOfFreeOrder.php";
    /**
     * 拼团详情
     */
    public final static String PING_TUAN_FOUND_LIST = "front/mall/order/getGroupBuyInfo.php";
    /**
     * 我的订单
     */
    public final static String MY_ORDER = "front/mall/order/orderList.php";
    /**
     * 名片基本资料
     */
    public final static String USER_PUBLIC_BASE = "front/ucenter/business/card/public/bases.php";
    /**
     * 拼团的团详情
     */
    public final static String FOUND_GROUP_INFO = "front/mall/found/group_info.php";
    /**
     * 拼团购买状态
     */
    public static final String PING_T_IS_BUY = "front/mall/found/purchase_status.php";
    /**
     * 活动详情
     */
    public final static String ACTIVITY_DETAIL_WEB = "front/activity/activity_detail.php";
    /**
     * 活动参与状态
     */
    public final static String ACTIVITY_STATUS = "front/activity/participate_status.php";
    /**
     * 参加活动
     */
    public final static String TO_JOINN_ACTIVITY = "front/activity/participate.php";

    /**
     * 第三方绑定
     */
    public final static String THIRD_BIND = "front/ucenter/thirdbind.php";
    /**
     * 邀请记录
     */
    public final static String GET_INVITE_HISTORY = "front/ucenter/invited/list.php";
    /**
     * 分单状态
     */
    public final static String HASPATCH_ORDER = "front/mall/order/haspatchOrder.php";
    /**
     * 按ID获取商品
     */
    public final static String COUPON_GOODS_LIST = "front/mall/goods/getGoodsByIds.php";
    /**
     * 订单确认收货
     */
    public final static String USER_FINISH_ORDER = "front/mall/order/confirmReceipt.php";
    /**
     * 获取购买商品的skuId
     */
    public final static String GET_BUYGOODS_SKUS = "front/mall/goods/getBuyGoodsSkus.php";
    /**
     * 通过课程ID获取商品ID
     */
    public final static String GET_GOOD_INFO_BY_COURSE_ID = "front/mall/goods/getGoodsSimple.php";
    /**
     * 金币消费
     */
    public final static String COIN_CONSUMET = "front/mall/recharge/consume.php";
    /**
     * 根据课程Id获取规格
     */
    public final static String SKU_COURSE = "front/mall/goods/getSkuCourse.php";
    /**
     * 我的购物车
     */
    public final static String MY_SHOP_CAR = "front/mall/shopcar/getShopcarByUser.php";
    /**
     * 创建用户绑定
     */
    public final static String USER_FOLLOW_BIND = "front/ucenter/follow/bind.php";
    /**
     * 取消用户绑定
     */
    public final static String USER_FOLLOW_CANCEL = "front/ucenter/follow/cancel.php";
    /**
     * 取消订单
     */
    public final static String CANCEL_ORDER = "front/mall/order/cancelOrder.php";
    /**
     * 创建help chat 用户
     */
    public final static String SAVE_VISITOR = "front/mall/helper/user/record/visitor.php";
    /**
     * 获取在线客服
     */
    public final static String GET_KEFU_ID = "front/mall/chat/kf/adaptChatKf.php";
    /**
     * 最近十条消息
     */
    public final static String GET_RECENTLY_TEN_MSG = "front/chartroom/recentlyTenMsg.php";
    /**
     * 分类商品
     */
    public final static String CATEGORY_GOODS = "front/mall/index/categoryGoods.php";
    /**
     * 验证手机号是否存在
     */
    public final static String CHECK_PHONE_EXISTS = "front/ucenter/exists.php";
    /**
     * 聊天室移除用户
     */
    public final static String LIVE_REMOVE_USER = "front/chartroom/removeUser.php";
    /**
     * 用户信息
     */
    public final static String USER_INFO = "front/ucenter/info.php";

    /** 课程二维码 */
    public final static String SHARE_IMAGE = "front/resource/file/getQRcode.php";
    /** 消息列表 */
    public final static String MY_INFORMATION = "front/message/list.php";

    /**
     * Notes paths share front/edu/study/notes/. This field, DEL_NOTE_CUSTOM, DEL_NOTE_CATEGORY and
     * the GET_ and SAVE_ note constants further down all point into that folder.
     */
    public final static String COURSE_NOTE_USER = "front/edu/study/notes/getNotesUserCourse.php";

    /**
     * Points at deleteNoteId.php. DEL_NOTE_CATEGORY below uses deleteNoteCategory.php in the same
     * folder.
     */
    public final static String DEL_NOTE_CUSTOM = "front/edu/study/notes/deleteNoteId.php";

    /**
     * Course share path under front/mall/course/share. Unlike most files here, its name uses an
     * underscore: succeed_share.php.
     */
    public final static String SHARE_SUCCESS = "front/mall/course/share/succeed_share.php";

    /**
     * Category-level counterpart of DEL_NOTE_CUSTOM in the same notes folder.
     */
    public final static String DEL_NOTE_CATEGORY = "front/edu/study/notes/deleteNoteCategory.php";

    /**分销首页*/
    public final static String SHOP_INDEX = "front/mall/fenxiao/index.php";
    /**提现记录*/
    public final static String DETAIL_TX = "front/mall/fenxiao/txdetail.php";
    /**金币收入明细*/
    public final static String DETAIL_GB = "front/mall/gold/income/list.php";
    /**分销明细*/
    public final static String DETAIL_FX= "front/mall/fenxiao/fxdetail.php";
    /**提现*/
    public final static String TO_TI_XIAN= "front/mall/fenxiao/tx.php";
    /** 保存邀请短信记录*/
    public final static String SAVE_MESSAGE_LOG = "front/ucenter/invited/save_log.php";

    /**
     * Starts a run of bank-card and payment-password paths. Verification paths sit under
     * front/resource/verify, while card and password paths sit under front/ucenter.
     */
    public final static String CHECK_BANK_CARD = "front/resource/verify/idNameBankMobile.php";
    /**
     * Shares the front/ucenter/bankcard folder with the list, del and update paths below.
     */
    public final static String ADD_BANK_CARD = "front/ucenter/bankcard/add.php";
    /**
     * Listing path in the same bankcard folder as ADD_BANK_CARD.
     */
    public final static String USER_INDIVIDUAL_ACCOUNT = "front/ucenter/bankcard/list.php";
    /**
     * First of three paths in front/ucenter/password: val_password.php here, then
     * save_password.php and update_password.php.
     */
    public final static String CHECK_PAY_PASS_WORD = "front/ucenter/password/val_password.php";
    /**
     * Same password folder as CHECK_PAY_PASS_WORD, using save_password.php.
     */
    public final static String SAVE_PAY_PASS_WORD = "front/ucenter/password/save_password.php";
    /**
     * Same password folder, using update_password.php in place of save_password.php.
     */
    public final static String UPDATE_PAY_PASS_WORD = "front/ucenter/password/update_password.php";
    /**
     * Sits under front/resource/verify beside CHECK_BANK_CARD. Its file is idName.php, while the
     * card check uses idNameBankMobile.php.
     */
    public final static String PERSON_IDENTIFY = "front/resource/verify/idName.php";
    /**
     * Bank list from front/resource/bank, a separate folder from the user's cards under
     * front/ucenter/bankcard.
     */
    public final static String GET_BANK_NAME_LIST = "front/resource/bank/list.php";
    /**
     * Deletion path in the bankcard folder, next to add.php and list.php.
     */
    public final static String DEL_BANK_CARD = "front/ucenter/bankcard/del.php";
    /**
     * Uses update.php in the bankcard folder, while the field name says EDIT.
     */
    public final static String EDIT_BANK_CARD = "front/ucenter/bankcard/update.php";
    /**
     * Study-side user path under front/edu/study/user/concat. The field name follows the file name
     * getConcatInfo.php.
     */
    public final static String GET_CONCATINFO = "front/edu/study/user/concat/getConcatInfo.php";
    /**
     * Sits directly in front/ucenter, like CHECK_PHONE_EXISTS and USER_INFO, and not in
     * front/ucenter/password with the payment-password paths.
     */
    public final static String FORGET_PASS_WORD = "front/ucenter/forget.php";

    /**
     * Gift list path in front/mall/present, the only constant in that folder.
     */
    public final static String GET_ALL_PRESENT = "front/mall/present/list.php";
    /**
     * Device binding under front/message/user/device. UNbIND below uses the same folder, and the
     * two paths differ only in the file name.
     */
    public final static String GUI_TUI_DEVICE_BIND = "front/message/user/device/bind.php";
    /**
     * Counterpart of GUI_TUI_DEVICE_BIND. The field name keeps its mixed case, so every reference
     * must spell it UNbIND.
     */
    public final static String UNbIND = "front/message/user/device/unbind.php";

    /**
     * Detail path in front/message, the same folder as MY_INFORMATION's list.php.
     */
    public final static String SYSTEM_NOTICE = "front/message/detail.php";
    /**
     * System list one level deeper, in front/message/system.
     */
    public final static String HOME_SYSTEM_MESSAGE = "front/message/system/list.php";

    /** 获取我的笔记分类*/
    public final static String GET_NOTE_CATEGORY = "front/edu/study/notes/getNoteCategory.php";
    /** 按分类获取笔记*/
    public final static String GET_NOTE_BY_NOTE_CATEGORY = "front/edu/study/notes/getNoteByNoteCategory.php";
    /** 保存笔记*/
    public final static String SAVE_SELF_NOTE_CATEGORY = "front/edu/study/notes/save.php";
    /**
     * Points at saveCategory.php, while SAVE_SELF_NOTE_CATEGORY above points at save.php in the
     * same notes folder.
     */
    public final static String SAVE_NOTE_CATEGORY= "front/edu/study/notes/saveCategory.php";
    /**
     * 订单支付
     */
    public static final String REMOTE_ORDER = "front/mall/order/pay.php";
    /**
     * 微信支付
     */
    public static final String GET_WE_CHAT_PAY= "front/mall/order/getwechatPay.php";
    /**
     * 支付宝支付
     */
    public static final String GET_ALI_PAY = "front/mall/order/getAliPay.php";
    /**
     * Index path in front/mall/index whose file name uses an underscore: new_course.php.
     */
    public final static String HOME_NEW_COURSE= "front/mall/index/new_course.php";
    /**
     * Search path, the only constant in front/mall/search.
     */
    public final static String HOME_SEARCH= "front/mall/search/search.php";
    /**
     * 获取华为答题权限
     */
    public final static String GET_HUAWEI_QUESTION_POWER= "front/edu/test/au/getHuaweiAu.php";

    /**
     * Gold path in front/mall/gold. GET_USER_GOLD_DETAIL below lives in front/ucenter instead, so
     * the two gold lookups go to different folders.
     */
    public final static String GET_USER_GOLD = "front/mall/gold/getUserGolds.php";
    /**
     * First of four coupon paths in front/mall/coupon. This one points at getCouponsByOrder.php.
     */
    public final static String USER_COUPON_AVAILABLE = "front/mall/coupon/getCouponsByOrder.php";
    /**
     * Coupon folder, getUserCoupons.php.
     */
    public final static String LIST_USER_COUPONS = "front/mall/coupon/getUserCoupons.php";
    /**
     * Coupon folder, getCouponsByPage.php, despite the RECEIVE in the field name.
     */
    public final static String LIST_USER_COUPONS_RECEIVE = "front/mall/coupon/getCouponsByPage.php";
    /**
     * Coupon folder, receiveCoupon.php.
     */
    public final static String USER_RECEIVE_COUPONS = "front/mall/coupon/receiveCoupon.php";
    /**
     * Gold detail path directly in front/ucenter with an underscore file name, unlike
     * GET_USER_GOLD_CONSUM_DETAIL in front/mall/gold.
     */
    public final static String GET_USER_GOLD_DETAIL = "front/ucenter/user_gold_detail.php";
    /**
     * Gold log path in front/mall/gold, the same folder as GET_USER_GOLD.
     */
    public final static String GET_USER_GOLD_CONSUM_DETAIL = "front/mall/gold/getUserGoldLogs.php";

    /**
     * Status check in front/mall/gold. The recharge path below sits in front/mall/recharge
     * instead, beside COIN_CONSUMET.
     */
    public final static String GET_COIN_RECHARGE_STATUS = "front/mall/gold/isPay.php";
    /**
     * Sits in front/mall/recharge. The class has no methods, so adding an endpoint only means
     * adding another static final field like this one.
     */
    public final static String TO_GOLD_COIN_RECHARGE = "front/mall/recharge/gold.php";
}
