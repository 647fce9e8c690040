/*
 * Handles RxJava streams of BaseResponse for a list view model. Each instance registers itself
 * with the view model when built, then onNext routes each response by its code to onLoadSuccess,
 * onLoadFailed, or a maintenance toast chosen from the response URL. autoLogin re-authenticates
 * with the stored token, sharing the static BaseRxObserver.isLoginIng flag with other observers,
 * and on success stores the new login through updateToken and reports status 5 to the view model's
 * login LiveData.
 */
package com.quamemex.fq.main.base.tools;

import android.text.TextUtils;

import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.base.model.BaseListViewModel;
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

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public abstract class ListObserver<T> extends DisposableObserver<BaseResponse<T>> {

    private BaseListViewModel mBaseViewModel;

    public ListObserver(BaseListViewModel baseListViewModel) {
        this.mBaseViewModel = baseListViewModel;
        // Registration happens in the constructor, so every subclass instance reaches addSubscribe
        // before it is subscribed to any source.
        baseListViewModel.addSubscribe(this);
    }

    /**
     * Called only for code 1, with getData() passed on without a null check.
     */
    protected abstract void onLoadSuccess(T t);

    /**
     * No-op by default; receives the server message for code -1 and for every code other than 1,
     * -99 and 502.
     */
    protected void onLoadFailed(String msg) { }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Example: code 502 with a URL containing /front/message shows the message-system toast
        // and calls neither callback, while code 200 goes to onLoadFailed.
        switch (response.getCode()) {
            case 1:
                onLoadSuccess(response.getData());
                break;
            case -1:
                onLoadFailed(response.getMsg());
                break;
            case -99:
            case 502:
                // A -99 or 502 response with a null or empty URL is dropped with no toast and no
                // callback.
                if (TextUtils.isEmpty(response.getUrl())) return;
                detailUrl(response.getUrl());
                break;
            default:
                onLoadFailed(response.getMsg());
                break;
        }
    }

    /**
     * Substrings are tested in the order written and the first match wins, so a URL holding both
     * /front/resource and /front/mal gets the resource-system text.
     */
    private void detailUrl(String url) {
        if (url.contains("/front/resource")) {
            ToastUtils.show("资源系统升级维护中，请稍候重试");
        } else if (url.contains("/front/mal")) {
            ToastUtils.show("商城系统升级维护中，请稍候重试");
        } else if (url.contains("/front/ucenter")) {
            ToastUtils.show("用户系统升级维护中，请稍候重试");
        } else if (url.contains("/front/course/video")) {
            ToastUtils.show("学习系统升级维护中，请稍候重试");
        } else if (url.contains("/front/message")) {
            ToastUtils.show("消息系统升级维护中，请稍候重试");
        } else {
            ToastUtils.show("系统升级维护中，请稍候重试");
        }
    }

    /**
     * Stream errors reach neither onLoadSuccess nor onLoadFailed; a subclass must override this to
     * react to them.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {

    }

    /**
     * Re-logs in with the stored token. The call blocks the calling thread on blockingFirst until
     * the login request returns. BaseRxObserver.isLoginIng is set to false again on every path
     * shown here, including when the blocking call throws.
     */
    protected synchronized void autoLogin() {
        // synchronized locks only this observer, so the static flag is the sole state other
        // instances see; every return path below lowers it again.
        BaseRxObserver.isLoginIng = true;

        LoginBean loginBean = AppBaseUtils.getLoginBean();
        if (loginBean == null) {
            LogUtils.e("BaseRxObserver", "本地账号信息为空");
            AppUtils.clearLogin();
            BaseRxObserver.isLoginIng = false;
            return;
        }

        // A stored bean with a null or empty token takes the else branch and only clears the
        // login.
        if (!TextUtils.isEmpty(loginBean.getToken())) {
            LogUtils.e("BaseRxObserver", "证书");
            Map<String, String> map = new HashMap<>();
            map.put("mobile", loginBean.getMobile());
            map.put("deviceId", AppBaseUtils.getDeviceId());
            map.put("token", loginBean.getToken());
            map.put("loginTime", String.valueOf(loginBean.getTime()));
            map.put("expiration", String.valueOf(loginBean.getExpiration()));
            // The version name is followed directly by the device model, e.g. 3.2.0 and M1 give
            // 3.2.0M1.
            map.put("version", AppBaseUtils.getVersionName() + SystemUtils.getSystemModel());
            map.put("cert", loginBean.getToken());
            Observable<BaseResponse<LoginBean>> baseObservable = RetrofitServiceManager.getInstance().create(ApiUser.class).getCertLogin(map);

            BaseResponse<LoginBean> response;
            try {
                // subscribeOn moves the request onto an IO thread, yet blockingFirst still holds
                // the caller until the first response.
                response = baseObservable.subscribeOn(Schedulers.io()).blockingFirst();
            } catch (RuntimeException e) {
                BaseRxObserver.isLoginIng = false;
                throw e;
            }
            if (response.getCode() == 1 && response.getData() != null) {
                updateToken(response.getData());
                MApp.tokens.put(response.getData().getToken(), true);
                // postValue rather than setValue, since this method may run off the main thread.
                mBaseViewModel.getLoginStatusLiveData().postValue(5);
            } else {
                // Any code other than 1, or missing data, ends the session: stored login is
                // cleared, then checkLogin runs.
                AppUtils.clearLogin();
                AppUtils.checkLogin();
            }
            BaseRxObserver.isLoginIng = false;
        } else {
            LogUtils.e("BaseRxObserver", "本地账号信息为空");
            AppUtils.clearLogin();
            BaseRxObserver.isLoginIng = false;
        }
    }

    /**
     * Non-blocking form of the handling in autoLogin; it uses setValue, which LiveData allows only
     * on the main thread, so it must be observed there.
     */
    private ResourceObserver<BaseResponse<LoginBean>> getObserver() {
        return new ResourceObserver<BaseResponse<LoginBean>>() {

            @Override
            public void onNext(BaseResponse<LoginBean> response) {
                if (response.getCode() == 1 && response.getData() != null) {
                    updateToken(response.getData());
                    MApp.tokens.put(response.getData().getToken(), true);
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
            }
        };
    }

    /**
     * Null data clears the login; otherwise marks the app logged in, stores the bean, announces
     * the token login on the event bus and sets the shop-detail refresh value to 0.
     */
    private void updateToken(LoginBean data) {
        if (data == null) {
            AppUtils.clearLogin();
            return;
        }
        AppUtils.setIsLogin(true);
        AppBaseUtils.setLoginBean(data);
        EvenBusUtils.notifyTokenLoginSucceed();
        EvenBusUtils.setShopDetailRefresh(0);
    }
}
