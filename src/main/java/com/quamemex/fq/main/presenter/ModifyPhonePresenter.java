/*
 * Handles the phone-change flow through UserModel: checking whether a number exists, sending an
 * SMS code, submitting the new number, and a password change call. Each method returns early when
 * checkView() is true, stores getView() in mView and builds a BaseRxObserver that sends failures
 * to showFailed and successes to a view method. It then starts the UserModel call and registers
 * the observer with addDisposable. The observers read the shared mView field when the callback
 * fires.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.ModifyPhoneContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.UserModel;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;

import java.util.Map;

public class ModifyPhonePresenter extends BasePresenter<ModifyPhoneContract.ModifyPhoneView> {

    private ModifyPhoneContract.ModifyPhoneView mView;

    private UserModel userModel = new UserModel();

    public void getCheckPhoneExist(Map<String, String> map) {
        if (checkView()) {
            return;
        }
        mView=getView();
        BaseRxObserver observer = new BaseRxObserver<Integer>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Integer data) {
                // The Integer is passed through unchecked, so a null result reaches
                // showCheckPhoneExist as null.
                mView.showCheckPhoneExist(data);
            }
        };
        userModel.getCheckPhoneExist(map, observer);
        addDisposable(observer);
    }

    //获取验证码
    public void getVerificationLogin(final Map<String,String> map){
        if (checkView()){
            return;
        }
        mView=getView();
        BaseRxObserver observer=new BaseRxObserver<SmsCodeResult>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(SmsCodeResult data) {
                // The view gets back the same parameter map it sent, together with the result; a
                // null result produces no view call at all.
                if (data != null) {
                    mView.handleSendSmsCodeResult(map, data);
                }
            }
        };
        userModel.getVerificationLogin(map,observer);
        addDisposable(observer);
    }

    //修改手机号
    public void modifyPhone(Map<String,String>map){
        if (checkView()){
            return;
        }
        mView=getView();
        BaseRxObserver observer=new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                // The response body is ignored; any success counts as a completed change.
                mView.modifyPhoneSuccess();
            }
        };
        userModel.modifyPhone(map,observer);
        addDisposable(observer);
    }

    public void getModifyPwd(Map<String,String>map){
        if (checkView()){
            return;
        }
        mView=getView();
        BaseRxObserver observer=new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                // As in modifyPhone, the payload is discarded and only the success callback is
                // signalled.
                mView.getModifyPwdSuccess();
            }
        };
        userModel.getModifyPwd(map,observer);
        addDisposable(observer);
    }
}
