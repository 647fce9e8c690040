/*
 * Makes the account calls of the register and password screens through UserModel: registration
 * login, forgotten-password reset and phone binding. Each call is skipped when checkView() is
 * true, sends failure text to showFailed and registers its observer with addDisposable.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.ModificationPassWordContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.UserModel;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;

import java.util.Map;

public class ModificationPassWordPresenter extends BasePresenter<ModificationPassWordContract.IModificationPassWordView> {

    private ModificationPassWordContract.IModificationPassWordView mView;
    private UserModel userModel = new UserModel();


    /**
     * 注册登录
     */
    public void getRegisterLogin(Map<String, String> params) {
        // Of the three calls here, only this one hands a full LoginBean to the view.
        if (checkView())
            return;

        mView = getView();
        BaseRxObserver observer = new BaseRxObserver<LoginBean>(this) {
            @Override
            protected void onLoadFailed(String message) {
                mView.showFailed(message);
            }

            @Override
            protected void onLoadSuccess(LoginBean res) {
                mView.showRegisterLoginData(res);
            }
        };

        userModel.getRegisterLogin(params, observer);
        this.addDisposable(observer);

    }


    /**
     * 忘记密码
     */
    public void getForgetPassWord(Map<String, String> params) {
        if (checkView())
            return;

        mView = getView();
        BaseRxObserver observer = new BaseRxObserver<String>(this) {

            @Override
            protected void onLoadFailed(String message) {
                mView.showFailed(message);

            }

            @Override
            protected void onLoadSuccess(String res) {
                // A successful reset reuses showRegisterLoginData but passes null instead of a
                // LoginBean, so that view method has to handle a null argument; the String reply
                // is dropped.
                mView.showRegisterLoginData(null);
            }
        };

        userModel.getForgetPassWord(params, observer);
        this.addDisposable(observer);
    }


    /**
     * 绑定手机号
     */
    public void getThirdBind(Map<String, String> params) {
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<String>(this) {

            @Override
            protected void onLoadFailed(String message) {
                mView.showFailed(message);

            }

            @Override
            protected void onLoadSuccess(String res) {
                // Only the fact of success reaches the view; the String reply is not passed on.
                mView.showThirdBind();
            }
        };

        userModel.getThirdBind(params, observer);
        this.addDisposable(observer);

    }
}
