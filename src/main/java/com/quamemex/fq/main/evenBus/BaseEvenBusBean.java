/*
 * Holds the code constants for event-bus messages; payload classes such as EvenLiveData and
 * EvenShopData extend it to reach these codes. The int codes run 0 to 18 in one shared range with
 * 6 not used, and one String key sits alongside them.
 */
package com.quamemex.fq.main.evenBus;

public class BaseEvenBusBean {

    //购物车详情页面刷新
    public static final int BUY_SHOP_DETAIL_REFRESH_CLASS = 0;
    /**
     * The class-page and entity-page refresh codes differ only by value, 0 versus 1.
     */
    public static final int BUY_SHOP_DETAIL_REFRESH_ENTITY = 1;

    //直播间
    public static final int LIVE_SOCKET_CONNECT = 2;
    public static final int LIVE_SOCKET_CONNECT_DIS = 3;
    public static final int LIVE_SOCKET_SEND_MESSAGE = 4;
    public static final int LIVE_SOCKET_GET_MESSAGE = 5;
    /**
     * The live codes skip 6, so 5 is followed directly by 7.
     */
    public static final int LIVE_UP_DATA_TAB = 7;
    public static final int LIVE_SOCKET_CONNECT_CHECK = 8;
    public static final int LIVE_ON_PLAY_SMALL_SHOW = 9;
    public static final int LIVE_ON_PLAY_SMALL_HIDE = 10;
    public static final int LIVE_CONTROL_HIDE = 11;
    public static final int LIVE_CONTROL_SHOW = 12;
    public static final int LIVE_ASK_QUESTTION = 13;
    public static final int LIVE_SOCKET_CONNECT_REPLAY = 14;

    //登录成功
    public static final int LOGIN_SUCCEED = 15;
    //开屏悬浮页面
    public static final int Opening_Notice = 16;
    //App下载更新状态发生变化
    public static final String REFRESH_DOWN_STATUS = "REFRESH_DOWN_STATUS";
    //小窗口播放视频显示与隐藏
    public static final int VIDEO_ON_PLAY_SMALL_SHOW = 17;
    public static final int VIDEO_ON_PLAY_SMALL_HIDE = 18;

}
