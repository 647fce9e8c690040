/*
 * Shared string keys and int codes for events, order types, image picking, refresh and page
 * states, and payment channels.
 */
package com.quamemex.fq.main.Contract;

/**
 * @description:常量类
 */
public interface Constant {
    //信息流刷新
    String REFREESH_TREE_LIST = "treeListRefresh";
    /**
     * 1：虚拟商品
     */
    int VIRTUAL_ORDER = 1;
    /**
     * 0：实物商品
     */
    int OBJECT_ORDER = 0;
    /**
     * 2：混合订单
     */
    int MIX_ORDER = 2;
    /**
     * Values repeat across groups, e.g. SELECT_CARD_HEADER and SHOW_LOADING are both 1, so a code
     * only has meaning together with the group it was sent in.
     */
    int SELECT_CARD_HEADER = 1;
    int SELECT_CARD_QRCODE = 2;
    int SELECT_CARD_PROFESSION = 3;
    int SELECT_STORE_LOGO = 4;
    int SELECT_NOTE_IMAGE = 5;
    int SELECT_REFUND_IMAGE = 6;
    int SMART_REFRESH_START = 7;
    int SMART_REFRESH_FINISH = 8;
    int SMART_LOAD_FINISH = 9;
    int SMART_NO_MORE = 10;
    /**
     * Page states run SHOW_LOADING 1, HIDE_LOADING 2, SHOW_EMPTY 3, SHOW_ERROR 4, SHOW_CONTENT 5;
     * LOGIN_AGAIN_FAILED 6 and LOGIN_AGAIN_SUCCESS 5 share this range.
     */
    int SHOW_LOADING = 1;
    int SHOW_EMPTY = 3;
    int SHOW_ERROR = 4;
    int SHOW_CONTENT = 5;
    /**
     * 两次登陆密码错误，或者被顶下去
     */
    int LOGIN_AGAIN_FAILED = 6;
    /**
     * 快钱支付
     */
    //阿里支付
    String PAY_KQ_ALIY = "KUAIQIAN_ALIPAY";
    //微信支付
    String PAY_KQ_WECHAT = "KUAIQIAN_WECHAT";


    //阿里支付
    String PAY_ALIY = "ALIPAY";
    //微信支付
    String PAY_WECHAT = "WECHAT";
    //VIP直播间状态
    String LIVE_END = "live_end";
    //签到成功
    String SIGN_SUCCESS = "success";
    //签到成功已经关闭了
    String SIGN_SUCCESS_CLOSE = "success_close_sign_list";
    //签到失败
    String SIGN_FAILED = "failed";
    //最新联运支付
    String OFFICAL_WX = "pay:strategy:wx";
    String OFFICAL_ALI = "pay:strategy:ali";
    String KUAI_QIAN_WX = "pay:strategy:wx:kq";
    String KUAI_QIAN_ALI = "pay:strategy:ali:kq";


    String ORDER_REFRESH_EVENT = "orderRefreshEvent";
    /**
     * 隐藏加载
     */
    int HIDE_LOADING = 2;

    int LOGIN_AGAIN_SUCCESS = 5;

}
