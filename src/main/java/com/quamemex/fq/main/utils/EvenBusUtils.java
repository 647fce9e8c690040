/*
 * Static helpers wrap a code and an optional payload in an event object and post it on the default
 * EventBus. Screens can then react to shop refreshes, live-room chat, tab counters, question
 * dialogs, login and download state without holding references to each other. Subscribers tell
 * events apart first by event class and then by the code field, and BaseEvenBusBean supplies the
 * codes.
 */
package com.quamemex.fq.main.utils;

import android.graphics.Bitmap;

import com.quamemex.fq.main.bean.LiveChatBean;
import com.quamemex.fq.main.bean.LiveTabMegBean;
import com.quamemex.fq.main.evenBus.BaseEvenBusBean;
import com.quamemex.fq.main.evenBus.EvenLiveData;
import com.quamemex.fq.main.evenBus.EvenShopData;
import com.quamemex.fq.main.evenBus.LoginSucceedData;
import com.quamemex.fq.main.evenBus.OpeningNoticeData;
import com.welvoria.ll.git.base_logic.MApp;

import org.greenrobot.eventbus.EventBus;

public class EvenBusUtils {

    public static void setShopDetailRefresh(int msgCode){
        EvenShopData evenShopData = new EvenShopData();
        evenShopData.msgCode = msgCode;
        EventBus.getDefault().post(evenShopData);
    }

    /**
     * The caller chooses the code here, whereas sendLiveMessage and getLiveMessage fix it to the
     * socket send and receive codes.
     */
    public static void setLiveMessage(int code, LiveChatBean liveChatBean) {
        EvenLiveData evenLiveData = new EvenLiveData();
        evenLiveData.liveCode = code;
        evenLiveData.liveChatBean = liveChatBean;
        EventBus.getDefault().post(evenLiveData);
    }

    /**
     * Posts only a code with no payload; senLiveCode builds the same event.
     */
    public static void connectSocket(int code) {
        EvenLiveData evenLiveData = new EvenLiveData();
        evenLiveData.liveCode = code;
        EventBus.getDefault().post(evenLiveData);
    }

    public static void sendLiveMessage(LiveChatBean liveChatBean) {
        EvenLiveData evenLiveData = new EvenLiveData();
        evenLiveData.liveCode = BaseEvenBusBean.LIVE_SOCKET_SEND_MESSAGE;
        evenLiveData.liveChatBean = liveChatBean;
        EventBus.getDefault().post(evenLiveData);
    }

    public static void getLiveMessage(LiveChatBean liveChatBean) {
        EvenLiveData evenLiveData = new EvenLiveData();
        evenLiveData.liveCode = BaseEvenBusBean.LIVE_SOCKET_GET_MESSAGE;
        evenLiveData.liveChatBean = liveChatBean;
        EventBus.getDefault().post(evenLiveData);
    }


    /**
     * Position, count and show are bundled in a LiveTabMegBean, so subscribers for
     * LIVE_UP_DATA_TAB read them from liveTabMegBean.
     */
    public static void setLiveTabNumber(int position, int count, boolean show) {
        LiveTabMegBean tabNumber = new LiveTabMegBean();
        tabNumber.setCount(count);
        tabNumber.setPosition(position);
        tabNumber.setShow(show);
        EvenLiveData evenLiveData = new EvenLiveData();
        evenLiveData.liveCode = BaseEvenBusBean.LIVE_UP_DATA_TAB;
        evenLiveData.liveTabMegBean = tabNumber;
        EventBus.getDefault().post(evenLiveData);
    }

    public static void senLiveCode(int code) {
        EvenLiveData evenLiveData = new EvenLiveData();
        evenLiveData.liveCode = code;
        EventBus.getDefault().post(evenLiveData);
    }
    /**
     * The flag travels in isFull and snap and progress stay unset, unlike showAskDialogNew, which
     * posts the same code with a bitmap in snap and the type in progress.
     */
    public static void showAskDialog(boolean showPoint) {
        EvenLiveData evenLiveData = new EvenLiveData();
        evenLiveData.liveCode = BaseEvenBusBean.LIVE_ASK_QUESTTION;
        evenLiveData.isFull = showPoint;
        EventBus.getDefault().post(evenLiveData);
    }
    public static void showAskDialogNew(boolean fullScreen, Bitmap bgIcon, Integer type) {
        EvenLiveData evenLiveData = new EvenLiveData();
        evenLiveData.liveCode = BaseEvenBusBean.LIVE_ASK_QUESTTION;
        evenLiveData.isFull = fullScreen;
        evenLiveData.snap = bgIcon;
        evenLiveData.progress = type;
        EventBus.getDefault().post(evenLiveData);
    }

    // 通知登录成功
    public static void notifyLoginSucceed() {
        LoginSucceedData loginSucceedData = new LoginSucceedData();
        loginSucceedData.msgCode = BaseEvenBusBean.LOGIN_SUCCEED;
        EventBus.getDefault().post(loginSucceedData);
        // Besides posting the event, this sets the login flag in MApp.vm.LOGIN to true; the token
        // variant below posts with isTokenLogin set but leaves that flag untouched.
        MApp.vm.LOGIN.setData(true);
    }


    public static void notifyTokenLoginSucceed() {
        LoginSucceedData loginSucceedData = new LoginSucceedData();
        loginSucceedData.msgCode = BaseEvenBusBean.LOGIN_SUCCEED;
        loginSucceedData.isTokenLogin = true;
        EventBus.getDefault().post(loginSucceedData);
    }


    public static void notifyOpeningNoticePlayVideo() {
        OpeningNoticeData openingNoticeData = new OpeningNoticeData();
        openingNoticeData.msgCode = BaseEvenBusBean.Opening_Notice;
        // Sticky post: EventBus keeps the last event of this class and delivers it to subscribers
        // that register later, so a screen created after this call still receives it.
        EventBus.getDefault().postSticky(openingNoticeData);
    }
    public static void reFreshDownState() {
        // Posts the constant value itself rather than an event bean, so it reaches subscribers
        // declared for that value's own type.
        EventBus.getDefault().post(BaseEvenBusBean.REFRESH_DOWN_STATUS);
    }
}
