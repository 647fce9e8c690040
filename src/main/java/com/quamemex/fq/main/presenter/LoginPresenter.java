/*
 * Runs the sign-in flows: password login, third-party login and one-tap login through the
 * phone-number authentication SDK wrapped by OneKeyLoginUtil. One-tap login is a chain.
 * getAliToken asks for READ_PHONE_STATE, getAliTokenReal starts the SDK and waits for a token, and
 * getOneClicklogin sends that token to the server and reports the outcome to
 * onOneClickloginResult. The isAuto flag marks attempts the user did not start: those skip the
 * loading indicator and the settings page, and they report SDK or environment failures through
 * oneKeyLoginError. Every server call is skipped when checkView() is true; otherwise it captures
 * the view, builds an observer, starts the model call and registers the observer.
 */
package com.quamemex.fq.main.presenter;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quamemex.fq.main.Contract.LoginContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.OneLoginBean;
import com.quamemex.fq.main.model.UserModel;
import com.quamemex.fq.main.utils.OneKeyLoginUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.SPUtils;
import com.welvoria.ll.git.base_logic.utils.SystemUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.ILoginView> {

    private LoginContract.ILoginView mView;
    private PhoneNumberAuthHelper mAlicomAuthHelper = null;
    private UserModel userModel = new UserModel();

    /**
     * 登录
     */
    public void getUserLoginData(Map<String, String> params) {
        // The loading indicator is shown in onStart and hidden in both onError and onComplete, so
        // it is cleared whether the request errors or completes; onError also shows a
        // network-error toast.
        if (checkView())
            return;

        mView = getView();
        BaseRxObserver observer = new BaseRxObserver<LoginBean>(this) {

            @Override
            protected void onStart() {
                super.onStart();
                mView.showLoading("");
            }

            @Override
            protected void onLoadFailed(String message) {
                mView.showFailed(message);
            }

            @Override
            protected void onLoadSuccess(LoginBean res) {
                mView.loginSuccess(res);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                ToastUtils.showLong("网络错误!");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        };

        userModel.getUserLoginData(params, observer);
        this.addDisposable(observer);

    }

    /**
     * 第三方登录
     */
    public void getThirdLogin(Map<String, String> params) {
        // The server answers with an Integer that is passed unchanged to showThirdLogin.
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<Integer>(this) {
            @Override
            protected void onLoadFailed(String message) {
                mView.showFailed(message);
            }

            @Override
            protected void onLoadSuccess(Integer res) {
                mView.showThirdLogin(res);
            }
        };

        userModel.getThirdLogin(params, observer);
        this.addDisposable(observer);

    }

    /**
     *  一键登录
     */
    public void getOneClicklogin(Map<String, String> params) {
        // The failure, error and success callbacks each call onOneClickloginResult before closing
        // the one-tap page with quitLoginPage; failures pass a null result and false. onComplete
        // closes the page as well.
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<OneLoginBean>(this) {
            @Override
            protected void onLoadFailed(String message) {
                mView.showFailed(message);
                mView.onOneClickloginResult(null, false);
                OneKeyLoginUtil.getmInstance().quitLoginPage();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onOneClickloginResult(null, false);
                OneKeyLoginUtil.getmInstance().quitLoginPage();

            }

            @Override
            protected void onLoadSuccess(OneLoginBean res) {
                mView.onOneClickloginResult(res, true);
                OneKeyLoginUtil.getmInstance().quitLoginPage();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                OneKeyLoginUtil.getmInstance().quitLoginPage();
            }
        };

        userModel.getOnceClickLogin(params, observer);
        this.addDisposable(observer);

    }


    /**
     * 阿里云 获取token
     */
    public void getAliToken(boolean isAuto, Fragment fragment) {
        // Moves on to getAliTokenReal only when every requested permission is granted; a partial
        // grant does nothing further.
        mView = getView();
        if (checkView()) {
            return;
        }

            try {
                XXPermissions.with(fragment).permission("android.permission.READ_PHONE_STATE").request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            getAliTokenReal(isAuto);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Any denial is remembered in SPUtils under GET_READ_PHONE_STATE_Denied. A
                        // permanent denial also shows a toast and, only for an attempt the user
                        // started, opens the permission settings page.
                        SPUtils.putBoolean("GET_READ_PHONE_STATE_Denied", true);
                        if (never) {
                            ToastUtils.show("使用一键登录需要打开读取通话状态和移动网络信息相关权限");
                            if (!isAuto) {
                                XXPermissions.startPermissionActivity(fragment, permissions);
                            }
                        }
                    }
                });

            } catch (Exception e) {
                // Exceptions thrown while building or issuing the permission request are printed
                // and swallowed, so the caller gets no error back.
                e.printStackTrace();
            }


    }

    /**
     * 阿里云 获取token
     */
    public void getAliTokenReal(boolean isAuto) {
        // Shows the loading indicator only for user-started attempts. It then initializes the SDK
        // helper and registers the callback before getAccessToken is called.
        mView = getView();
        if (checkView()) {
            return;
        }
        if (!isAuto) {
            mView.showLoading();
        }
        OneKeyLoginUtil.getmInstance().initAlicomAuthHelper().addOnOneKeyLoginCallBack(new OneKeyLoginUtil.onOneKeyLoginCallBack() {
            @Override
            public void callUpAuthorizationPageSucceed() {
                mView.callUpAuthorizationPageSucceed();
            }

            @Override
            public void onGetAliTokenSucceed(String token) {
                mView.onGetAliTokenSucceed();
                // Builds the one-tap request from the SDK token plus device data. version joins
                // the app version name and the system model with no separator: name V and model M
                // give VM.
                HashMap<String, String> params = new HashMap<>();
                params.put("accessToken", token);
                params.put("deviceId", AppBaseUtils.getDeviceId());
                params.put("appId", AppConfig.getAppId() + "");
                params.put("version", AppBaseUtils.getVersionName() + SystemUtils.getSystemModel());
                params.put("source", "1");
                LogUtils.d("登录前设备id",AppBaseUtils.getDeviceId());
                getOneClicklogin(params);
            }

            @Override
            public void onCheckEnvAvailable(boolean result) {
                mView.onCheckEnvAvailable(result);
                // An unavailable environment is always forwarded to the view, but only an
                // automatic attempt also triggers oneKeyLoginError.
                if (!result) {
                    if (isAuto) {
                        mView.oneKeyLoginError();
                    }
                }

            }

            @Override
            public void onAliSdkFailedReson(String result) {
                // SDK failures go to the view together with isAuto; automatic attempts also report
                // oneKeyLoginError.
                mView.onAliSdkFailedReson(result, isAuto);
                if (isAuto) {
                    mView.oneKeyLoginError();
                }
            }
        }).getAccessToken();
    }


}
