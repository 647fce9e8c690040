/*
 * Drives the SMS steps of the pay-password screen through UserModel: requesting a code, checking
 * an entered code, and a user verification call. Every method follows the same order. It returns
 * early when checkView() is true, stores getView() in mView and builds a BaseRxObserver whose
 * callbacks pass the outcome to the view. It then starts the UserModel request and passes the
 * observer to addDisposable. The callbacks read the shared mView field when they fire, not a
 * captured copy.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.ModifyPayPassContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.UserModel;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;

import java.util.Map;

public class ModifyPayPassPresenter extends BasePresenter<ModifyPayPassContract.IModifyPayPassView> {

    /**
     * Reassigned from getView() at the start of each request; the anonymous observers read this
     * field, so they see whichever view the latest call stored.
     */
    private ModifyPayPassContract.IModifyPayPassView mView;

    private UserModel userModel = new UserModel();

    /**
     * 获取验证码
     * 结果交给 handleSendSmsCodeResult 处理
     */
    public void getValCode(final Map<String, String> map) {
        if (checkView()) {
            return;
        }
        mView=getView();
        BaseRxObserver observer = new BaseRxObserver<SmsCodeResult>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(SmsCodeResult data) {
                // A null result is dropped with no view call, so the screen gets neither a success
                // nor a failure callback.
                if (data != null) {
                    mView.handleSendSmsCodeResult(map, data);
                }
            }
        };
        userModel.getVerificationLogin(map, observer);
        addDisposable(observer);
    }

    //校验验证码
    public void getConfirmVerificationLogin(Map<String,String>map){
        if (checkView()){
            return;
        }
        mView=getView();
        BaseRxObserver observer=new BaseRxObserver<String>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                // On a rejected code both callbacks run, showFailed first and then onSmsError, so
                // the view gets the message before the error hook.
                mView.showFailed(failedMessage);
                mView.onSmsError();
            }

            @Override
            protected void onLoadSuccess(String data) {
                mView.onSmsCorrect();
            }
        };
        userModel.getConfirmVerificationLogin(map,observer);
        addDisposable(observer);
    }

    public void userValInfo(Map<String,String> map){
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
                mView.userValInfo(data);
            }
        };
        userModel.userValInfo(map,observer);
        addDisposable(observer);
    }
}
