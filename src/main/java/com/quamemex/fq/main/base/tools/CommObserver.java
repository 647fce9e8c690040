/*
 * Rx observer base that unwraps BaseResponse results and routes them by response code. Creating
 * one registers it with the given BaseCommViewModel, so that view model's onDestroy disposes it.
 * Code 1 hands the data to the subclass's onLoadSuccess, while the codes -99 and 502 show a
 * maintenance toast chosen from the response URL. Every other code goes to the optional
 * onLoadFailed hook. autoLogin re-authenticates synchronously from the stored LoginBean, shares
 * the BaseRxObserver.isLoginIng flag with other code and reports success through the view model's
 * login-status LiveData.
 */
package com.quamemex.fq.main.base.tools;

import android.text.TextUtils;

import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.base.model.BaseCommViewModel;
import com.quamemex.fq.main.http.RetrofitServiceManager;
import com.quamemex.fq.main.utils.EvenBusUtils;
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

public abstract class CommObserver<T> extends DisposableObserver<BaseResponse<T>> {
    private BaseCommViewModel mBaseViewModel;

    public CommObserver(BaseCommViewModel baseViewModel) {
        // The view model must be non-null, because it is dereferenced here and used later by
        // autoLogin and getObserver.
        mBaseViewModel = baseViewModel;
        baseViewModel.addSubscribe(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(BaseResponse<T> baseResponse) {
        switch (baseResponse.getCode()) {
            case -1:
                onLoadFailed(baseResponse.getMsg());
                break;
            case 1:
                // The data is passed through unchanged and may be null.
                onLoadSuccess(baseResponse.getData());
                break;
            case -99:
            case 502:
                // A maintenance code without a URL is dropped silently: neither callback runs and
                // no toast appears.
                if (TextUtils.isEmpty(baseResponse.getUrl())) {
                    break;
                }
                detailUrl(baseResponse.getUrl());
                break;
            default:
                // Any code not listed above, for example 0 or 401, is handled the same way as -1.
                onLoadFailed(baseResponse.getMsg());
        }
    }

    /**
     * A stream error or completion reaches neither onLoadSuccess nor onLoadFailed.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    private void detailUrl(String url) {
        // The checks run in order and the first substring match wins; for example, a URL
        // containing /front/mall matches /front/mal and gets the mall toast, while an unmatched
        // URL gets the generic message.
        if (url.contains("/front/resource")) {
            ToastUtils.show("资源系统升级维护中，请稍候重试");// resource
        } else if (url.contains("/front/mal")) {
            ToastUtils.show("商城系统升级维护中，请稍候重试");// mall
        } else if (url.contains("/front/ucenter")) {
            ToastUtils.show("用户系统升级维护中，请稍候重试");// user
        } else if (url.contains("/front/course/video")) {
            ToastUtils.show("学习系统升级维护中，请稍候重试");// study
        } else if (url.contains("/front/message")) {
            ToastUtils.show("消息系统升级维护中，请稍候重试");// message
        } else {
            ToastUtils.show("系统升级维护中，请稍候重试");// other
        }
    }

    protected abstract void onLoadSuccess(T item);

    protected void onLoadFailed(String error) {
        // do nothing
    }

    /**
     * synchronized locks only this observer instance, so the shared isLoginIng flag is what other
     * code sees while a login is in progress.
     */
    protected synchronized void autoLogin() {
        BaseRxObserver.isLoginIng = true;
        LoginBean loginBean = AppBaseUtils.getLoginBean();
        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.getToken())) {
                LogUtils.e("BaseRxObserver", "证书");
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("mobile", loginBean.getMobile());
                dataMap.put("deviceId", AppBaseUtils.getDeviceId());
                dataMap.put("token", loginBean.getToken());
                dataMap.put("loginTime", String.valueOf(loginBean.getTime()));
                dataMap.put("expiration", String.valueOf(loginBean.getExpiration()));
                // The version name and device model are joined with no separator, and the cert
                // entry repeats the token.
                dataMap.put("version", AppBaseUtils.getVersionName() + SystemUtils.getSystemModel());
                dataMap.put("cert", loginBean.getToken());
                /** 同步验证 */
                try {
                    // blockingFirst makes the calling thread wait for the first response even
                    // though the request is subscribed on the io pool; a failed request throws out
                    // of this method after the finally block runs.
                    BaseResponse<LoginBean> baseResponse = RetrofitServiceManager.getInstance().create(ApiUser.class).getCertLogin(dataMap).subscribeOn(Schedulers.io())
                            .blockingFirst();
                    // A success without data is handled like a failed login.
                    if (baseResponse.getCode() == 1 && baseResponse.getData() != null) {
                        updateToken(baseResponse.getData());
                        MApp.tokens.put(baseResponse.getData().getToken(), true);
                        // postValue can be called from any thread, unlike setValue, and the
                        // login-status observer later receives 5 on the main thread.
                        mBaseViewModel.getLoginStatusLiveData().postValue(5);
                    } else {
                        AppUtils.clearLogin();
                        AppUtils.checkLogin();
                    }
                } finally {
                    // The flag is reset even when the call throws.
                    BaseRxObserver.isLoginIng = false;
                }
            } else {
                // A stored bean with an empty token clears the login and calls the reLoginFail
                // hook, while a missing bean below clears it without calling the hook.
                LogUtils.e("BaseRxObserver", "本地账号信息为空");
                AppUtils.clearLogin();
                BaseRxObserver.isLoginIng = false;
                reLoginFail();
            }
        } else {
            LogUtils.e("BaseRxObserver", "本地账号信息为空");
            AppUtils.clearLogin();
            BaseRxObserver.isLoginIng = false;
        }
    }

    protected void reLoginFail() {

    }

    private void updateToken(LoginBean loginBean) {
        // A null bean clears the login instead of storing it.
        if (loginBean == null) {
            AppUtils.clearLogin();
            return;
        }
        AppUtils.setIsLogin(true);
        AppBaseUtils.setLoginBean(loginBean);
        EvenBusUtils.notifyTokenLoginSucceed();
        EvenBusUtils.setShopDetailRefresh(0);
    }

    private ResourceObserver<BaseResponse<LoginBean>> getObserver() {
        // Resource observer for an asynchronous login: onStart shows the loading page and only
        // onComplete hides it, so after an error the flag is reset but the loading status stays as
        // it was.
        return new ResourceObserver<BaseResponse<LoginBean>>() {
            @Override
            protected void onStart() {
                super.onStart();
                mBaseViewModel.getPageStatusLiveData().setValue(LoadingStatus.SHOW_LOADING);
            }

            @Override
            public void onNext(BaseResponse<LoginBean> loginResponse) {
                if (loginResponse.getCode() == 1 && loginResponse.getData() != null) {
                    updateToken(loginResponse.getData());
                    MApp.tokens.put(loginResponse.getData().getToken(), true);
                    // This uses setValue, unlike autoLogin, so this observer's events must arrive
                    // on the main thread.
                    mBaseViewModel.getLoginStatusLiveData().setValue(5);
                } else {
                    AppUtils.clearLogin();
                    AppUtils.checkLogin();
                }
                BaseRxObserver.isLoginIng = false;
            }

            @Override
            public void onError(Throwable e) {
                BaseRxObserver.isLoginIng = false;
            }

            @Override
            public void onComplete() {
                BaseRxObserver.isLoginIng = false;
                mBaseViewModel.getPageStatusLiveData().setValue(LoadingStatus.HIDE_LOADING);
            }
        };
    }


}
