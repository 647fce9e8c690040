/*
 * Handles two server calls for SMS-code login through UserModel: sending a verification code and
 * checking whether a phone number is registered. Each call is skipped when checkView() is true,
 * sends failures to showFailed and registers its observer with addDisposable.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.MessageLoginContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.UserModel;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;

import java.util.Map;

public class MessageLoginPresenter extends BasePresenter<MessageLoginContract.IMessageLoginView> {
    private MessageLoginContract.IMessageLoginView mView;
    private UserModel userModel = new UserModel();



    public void getVerificationLogin(Map<String, String> params) {
        if (checkView()) {
            return;
        }


        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<SmsCodeResult>(this) {
            @Override
            protected void onLoadFailed(String message) {
                mView.showFailed(message);

            }

            @Override
            protected void onLoadSuccess(SmsCodeResult data) {
                // A null result produces no view call; otherwise the view receives the same params
                // map that was sent, together with the result.
                if (data != null)
                    mView.handleSendSmsCodeResult(params,data);

            }
        };

        userModel.getVerificationLogin(params, observer);
        this.addDisposable(observer);
    }


    public void getCheckPhoneExist(Map<String, String> params) {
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
                    protected void onLoadSuccess(Integer data) {

                        // The Integer from the server is passed on unchanged; its meaning is left
                        // to showCheckPhoneExist.
                        mView.showCheckPhoneExist(data);
                    }
                };

        userModel.getCheckPhoneExist(params, observer);
        this.addDisposable(observer);

    }


}
