/*
 * Base RxJava observer for BaseResponse results that sorts each response by its code into success,
 * failure or a maintenance toast, leaving success and failure handling to subclasses. It keeps the
 * view of the presenter given at construction and uses it only for the login outcome callbacks.
 * autoLogin renews the session from the stored login bean, saves the new login through
 * updateToken, then calls the view and againLoginSuccess so the failed work can be retried; the
 * static isLoginIng flag marks a renewal in progress.
 */
package com.quamemex.fq.main.base;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.http.RetrofitServiceManager;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.utils.NetUtils;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.api.ApiUser;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.SystemUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public abstract class BaseRxObserver<T> extends DisposableObserver<BaseResponse<T>> {

    private IBaseView mView;

    /**
     * Static, so the flag is shared by every observer and thread, not kept per request.
     */
    public static boolean isLoginIng;

    public BaseRxObserver(BasePresenter mPresenter) {
        this.mView = mPresenter.getView();
    }

    /**
     * With this constructor mView stays null, and the login callbacks to the view are skipped.
     */
    public BaseRxObserver() {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Code 1 passes the data on, -1 passes the server message, -99 and 502 show a maintenance
     * toast when a URL is present, and any other code reports the server message, or a no-network
     * text when the device is offline.
     */
    @Override
    public void onNext(BaseResponse<T> response) {
        int code = response.getCode();
        if (code == 1) {
            onLoadSuccess(response.getData());
        } else if (code == -1) {
            onLoadFailed(response.getMsg());
        } else if (code == -99 || code == 502) {
            if (TextUtils.isEmpty(response.getUrl())) return;
            detailUrl(response.getUrl());
        } else {
            onLoadFailed(NetUtils.isNetworkAvailable() ? response.getMsg() : "无法连接到网络");
        }
    }

    /**
     * Picks the toast by the first matching path segment, e.g. a URL containing "/front/mal" gets
     * the shop maintenance text; a URL with none of the segments gets the generic text.
     */
    private void detailUrl(String url) {
        if (url.contains("/front/resource")) {//资源url
            ToastUtils.show("资源系统升级维护中，请稍候重试");
        } else if (url.contains("/front/mal")) {//商城url
            ToastUtils.show("商城系统升级维护中，请稍候重试");
        } else if (url.contains("/front/ucenter")) {//用户url
            ToastUtils.show("用户系统升级维护中，请稍候重试");
        } else if (url.contains("/front/course/video")) {//学习url
            ToastUtils.show("学习系统升级维护中，请稍候重试");
        } else if (url.contains("/front/message")) {//消息url
            ToastUtils.show("消息系统升级维护中，请稍候重试");
        } else {
            ToastUtils.show("系统升级维护中，请稍候重试");
        }
    }

    /**
     * Blocks on a cert login call and must not run on the main thread. On success the UI retry
     * runs on the main thread. isLoginIng is cleared on every path, also when the call throws.
     */
    protected synchronized void autoLogin() {
        isLoginIng = true;
        final LoginBean loginBean = AppBaseUtils.getLoginBean();
        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.getToken())) {
                LogUtils.e("BaseRxObserver", "证书");
                // The stored token is sent both as "token" and as "cert"; "version" joins the app
                // version name and the system model with no separator.
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", loginBean.getMobile());
                map.put("deviceId", AppBaseUtils.getDeviceId());
                map.put("token", loginBean.getToken());
                map.put("expiration", String.valueOf(loginBean.getExpiration()));
                map.put("loginTime", String.valueOf(loginBean.getTime()));
                map.put("version", AppBaseUtils.getVersionName() + SystemUtils.getSystemModel());
                map.put("cert", loginBean.getToken());
                RetrofitServiceManager retrofitServiceManager = RetrofitServiceManager.getInstance();
                ApiUser mApiUser = retrofitServiceManager.create(ApiUser.class);
                BaseResponse<LoginBean> response;
                try {
                    response = mApiUser.getCertLogin(map)
                            .subscribeOn(Schedulers.io())
                            .blockingFirst();
                } catch (RuntimeException e) {
                    isLoginIng = false;
                    throw e;
                }
                if (response.getCode() == 1 && response.getData() != null) {
                    LogUtils.e("BaseRxObserver", "登录成功");
                    updateToken(response.getData());
                    MApp.tokens.put(response.getData().getToken(), true);
                    ThreadUtils.runOnUiThread(() -> {//切换到主线程
                        if (mView != null) {
                            mView.againLogin();
                        }
                        againLoginSuccess();//重試操作
                    });
                } else {
                    // On a rejected renewal the stored login is cleared and the view's notLogin
                    // runs on the calling thread, not switched to the main thread.
                    LogUtils.e("BaseRxObserver", "登录成功之失败");
                    AppUtils.clearLogin();
                    AppUtils.checkLogin();
                    if (mView != null) {
                        mView.notLogin();
                    }
                }
                isLoginIng = false;
            } else {
                LogUtils.e("BaseRxObserver", "本地账号信息为空");
                AppUtils.clearLogin();
                isLoginIng = false;
            }
        } else {
            LogUtils.e("BaseRxObserver", "本地账号信息为空");
            AppUtils.clearLogin();
            isLoginIng = false;
        }
    }

    private ResourceObserver<BaseResponse<LoginBean>> getObserver() {
        return new ResourceObserver<BaseResponse<LoginBean>>() {
            @Override
            public void onNext(BaseResponse<LoginBean> response) {
                if (response.getCode() == 1 && response.getData() != null) {
                    LogUtils.e("BaseRxObserver", "登录成功");
                    updateToken(response.getData());
                    MApp.tokens.put(response.getData().getToken(), true);
                    if (mView != null) {
                        mView.againLogin();
                    }
                    againLoginSuccess();//重試操作
                } else {
                    LogUtils.e("BaseRxObserver", "登录成功之失败");
                    AppUtils.clearLogin();
                    AppUtils.checkLogin();
                    if (mView != null) {
                        mView.notLogin();
                    }
                }
                isLoginIng = false;
            }

            @Override
            public void onError(Throwable e) {
                isLoginIng = false;
            }

            @Override
            public void onComplete() {
                isLoginIng = false;
            }
        };
    }

    /**
     * A null bean is treated as a failed login and clears the stored login instead of saving it.
     */
    private void updateToken(LoginBean bean) {
        if (bean != null) {
            AppUtils.setIsLogin(true);
            AppBaseUtils.setLoginBean(bean);
            EvenBusUtils.notifyTokenLoginSucceed();
            EvenBusUtils.setShopDetailRefresh(0);
        } else {
            AppUtils.clearLogin();
        }
    }

    /**
     * Errors are only printed; a subclass gets no failure callback unless it overrides this.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    /**
     * Empty by default; it runs on the main thread after a successful autoLogin, after the view's
     * againLogin.
     */
    protected void againLoginSuccess() {
        //重試操作
    }

    protected abstract void onLoadFailed(String msg);

    protected abstract void onLoadSuccess(T t);

}
