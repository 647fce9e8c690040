/*
 * Drives the account-safety screen: each public method starts one UserModel request and routes its
 * outcome to the view. Every method follows the same order: return early when checkView() is true,
 * store getView() in mView, build a BaseRxObserver whose callbacks call mView, hand it to
 * userModel, then pass it to addDisposable. Failures always reach showFailed, and each success
 * goes to one view method.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.AccountSafeContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.model.UserModel;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:  帐号安全界面
 */
public class AccountSafePresenter extends BasePresenter<AccountSafeContract.IAccountSafeView> {

    /**
     * Reassigned by each request method. The callbacks read this field when they fire, so they
     * reach whichever view the latest call stored, not one captured at their own call.
     */
    private AccountSafeContract.IAccountSafeView mView;
    /**
     * One model instance, created with the presenter, serves every request here.
     */
    private UserModel userModel = new UserModel();


    /**
     * 退出登录
     */
    public void getOutLogin() {
        // When checkView() is true, nothing is requested and mView keeps its old value; the same
        // guard opens every method below.
        if (checkView()) {
            return;
        }
        mView = getView();

        // The observer takes this presenter. The string payload is ignored, and success only tells
        // the view to log out.
        BaseRxObserver<String> observer = new BaseRxObserver<String>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(String data) {
                mView.loginOut();
            }
        };
        userModel.getOutLogin(observer);
        // Registered only after userModel has received the observer, the order every method here
        // uses.
        addDisposable(observer);
    }


    /**
     * 解绑绑定手机号
     */
    public void getUnBind() {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<String> observer = new BaseRxObserver<String>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(String data) {
                mView.getUnBind();
            }
        };
        userModel.getUnBind(observer);
        addDisposable(observer);
    }

    /**
     * 第三方绑定手机号
     *
     * @param map
     */
    public void getThirdLogin(Map<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<Integer> observer = new BaseRxObserver<Integer>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Integer data) {
                // The Integer from the third-party binding call is passed to the view unchanged.
                mView.showThirdLogin(data);
            }
        };
        userModel.getThirdLogin(map, observer);
        addDisposable(observer);
    }

    /**
     * 改绑手机号获取验证码
     *
     * @param map
     */
    public void getVerificationLogin(Map<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<SmsCodeResult> observer = new BaseRxObserver<SmsCodeResult>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(SmsCodeResult data) {
                // A null result fires no view callback at all, neither success nor failure.
                if (null != data){
                    // The request map is handed back with the result, so the view sees which
                    // parameters produced this SMS outcome.
                    mView.handleSendSmsCodeResult(map, data);
                }
            }
        };
        userModel.getVerificationLogin(map, observer);
        addDisposable(observer);
    }

    /**
     * 校验黄金密码
     *
     * @param map
     */
    public void checkGoldPassWord(Map<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();


        BaseRxObserver<CommonBean> observer = new BaseRxObserver<CommonBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(CommonBean data) {
                mView.checkGoldPassWordSuccess(data);
            }
        };
        userModel.checkGoldPassWord(map, observer);
        addDisposable(observer);
    }
}
