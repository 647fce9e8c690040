/*
 * Drives three phone-verification requests for a view: SMS code login, confirming an SMS code, and
 * binding a phone number to a third-party account. Each public method returns early when
 * checkView() is true, caches getView() in mView, builds a BaseRxObserver tied to this presenter,
 * passes it with the caller's params to UserModel, then hands it to addDisposable. Callbacks read
 * the shared mView field when they fire, so whichever call last ran getView() decides which view
 * they update.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.VerificationCodeContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.UserModel;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;

import java.util.Map;

public class VerificationCodePresenter extends BasePresenter<VerificationCodeContract.IVerificationCodeView> {
    private UserModel userModel = new UserModel();
    /**
     * Shared by all three observers and rewritten on every call, rather than captured separately
     * for each request.
     */
    private VerificationCodeContract.IVerificationCodeView mView;

    public void getSmsLogin(Map<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<LoginBean> observer = new BaseRxObserver<LoginBean>(this) {
            @Override
            protected void onLoadFailed(String msg) {
                mView.showFailed(msg);
            }

            @Override
            protected void onLoadSuccess(LoginBean loginBean) {
                mView.showSmsLoginData(loginBean);
            }
        };
        userModel.getSmsLogin(params, observer);
        addDisposable(observer);
    }


    /**
     * 确认短信验证码登录
     */
    public void getConfirmVerificationLogin(Map<String, String> params) {
        if (checkView()) return;
        mView = getView();

        BaseRxObserver<String> observer = new BaseRxObserver<String>(this) {
            @Override
            protected void onLoadFailed(String msg) {
                // A rejected code triggers two view calls in this order: the message first, then
                // onSmsError.
                mView.showFailed(msg);
                mView.onSmsError();
            }

            @Override
            protected void onLoadSuccess(String s) {
                // The returned string is not passed on; the view is told only that the code was
                // accepted.
                mView.onSmsCorrect();
            }
        };
        userModel.getConfirmVerificationLogin(params, observer);
        addDisposable(observer);
    }


    /**
     * 第三方绑定手机号
     */
    public void getThirdBind(Map<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<String> observer = new BaseRxObserver<String>(this) {
            @Override
            protected void onLoadFailed(String msg) {
                mView.showFailed(msg);
            }

            @Override
            protected void onLoadSuccess(String responseBody) {
                mView.showThirdBind();
            }
        };
        userModel.getThirdBind(params, observer);
        addDisposable(observer);
    }

}
