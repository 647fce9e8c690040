package com.quamemex.fq.main.utils;

import android.graphics.Bitmap;

import com.quamemex.fq.main.bean.LiveChatBean;
import com.quamemex.fq.main.bean.LiveTabMegBean;
import com.quamemex.fq.main.evenBus.EvenLiveData;
import com.quamemex.fq.main.evenBus.EvenShopData;
import com.quamemex.fq.main.evenBus.LoginSucceedData;
import com.quamemex.fq.main.evenBus.OpeningNoticeData;
import com.welvoria.ll.git.base_logic.MApp;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers that post to the default EventBus. Subscribers tell messages apart by the event
 * class and its code field.
 */
public class EvenBusUtils {

    public static void setShopDetailRefresh(int msgCode){
        EvenShopData evenShopData = new EvenShopData();
        evenShopData.msgCode = msgCode;
        EventBus.getDefault().post(evenShopData);
    }

    public static void setLiveMessage(int code, LiveChatBean liveChatBean) {
        EvenLiveData evenLiveData = new EvenLiveData();
        evenLiveData.liveCode = code;
        evenLiveData.liveChatBean = liveChatBean;
        EventBus.getDefault().post(evenLiveData);
    }

    public static void connectSocket(int code) {
        EvenLiveData evenLiveData = new EvenLiveData();
        evenLiveData.liveCode = code;
        EventBus.getDefault().post(evenLiveData);
    }

    public static void sendLiveMessage(LiveChatBean liveChatBean) {
        EvenLiveData evenLiveData = new EvenLiveData();
        // This uses fixed liveCode 4 and getLiveMessage uses 5, so subscribers separate outgoing
        // from incoming chat only by this code.
        evenLiveData.liveCode = 4;
        evenLiveData.liveChatBean = liveChatBean;
        EventBus.getDefault().post(evenLiveData);
    }

    public static void getLiveMessage(LiveChatBean liveChatBean) {
        EvenLiveData evenLiveData = new EvenLiveData();
        evenLiveData.liveCode = 5;
        evenLiveData.liveChatBean = liveChatBean;
        EventBus.getDefault().post(evenLiveData);
    }


    public static void setLiveTabNumber(int position, int count, boolean show) {
        LiveTabMegBean tabNumber = new LiveTabMegBean();
        tabNumber.setCount(count);
        tabNumber.setPosition(position);
        tabNumber.setShow(show);
        EvenLiveData evenLiveData = new EvenLiveData();
        // Code 7 carries the tab badge state in liveTabMegBean.
        evenLiveData.liveCode = 7;
        evenLiveData.liveTabMegBean = tabNumber;
        EventBus.getDefault().post(evenLiveData);
    }

    public static void senLiveCode(int code) {
        EvenLiveData evenLiveData = new EvenLiveData();
        evenLiveData.liveCode = code;
        EventBus.getDefault().post(evenLiveData);
    }
    public static void showAskDialog(boolean showPoint) {
        EvenLiveData evenLiveData = new EvenLiveData();
        // This shares liveCode 13 with showAskDialogNew, but sets neither snap nor progress.
        evenLiveData.liveCode = 13;
        evenLiveData.isFull = showPoint;
        EventBus.getDefault().post(evenLiveData);
    }
    public static void showAskDialogNew(boolean fullScreen, Bitmap bgIcon, Integer type) {
        EvenLiveData evenLiveData = new EvenLiveData();
        evenLiveData.liveCode = 13;
        evenLiveData.isFull = fullScreen;
        evenLiveData.snap = bgIcon;
        // The type argument travels in the progress field.
        evenLiveData.progress = type;
        EventBus.getDefault().post(evenLiveData);
    }

    // 通知登录成功
    public static void notifyLoginSucceed() {
        LoginSucceedData loginSucceedData = new LoginSucceedData();
        loginSucceedData.msgCode = 15;
        EventBus.getDefault().post(loginSucceedData);
        // Only this variant also sets MApp.vm.LOGIN. The token variant posts the same code 15 with
        // isTokenLogin set and leaves LOGIN alone.
        MApp.vm.LOGIN.setData(true);
    }


    public static void notifyTokenLoginSucceed() {
        LoginSucceedData loginSucceedData = new LoginSucceedData();
        loginSucceedData.msgCode = 15;
        loginSucceedData.isTokenLogin = true;
        EventBus.getDefault().post(loginSucceedData);
    }


    public static void notifyOpeningNoticePlayVideo() {
        OpeningNoticeData loginSucceedData = new OpeningNoticeData();
        loginSucceedData.msgCode = 16;
        // Posted sticky, so a subscriber that registers after this call still receives the latest
        // event.
        EventBus.getDefault().postSticky(loginSucceedData);
    }
    public static void reFreshDownState() {
        // This posts a plain String, so subscribers must accept String events and match this exact
        // text.
        EventBus.getDefault().post("REFRESH_DOWN_STATUS");
    }
}
