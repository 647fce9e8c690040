/*
 * Sends user-profile requests through UserModel: an authentication submit, an authentication
 * lookup, a nickname change and a personal-info change. Each follows the same steps: return when
 * checkView() is true, store getView() in mView, and build an observer that routes failure text to
 * showFailed and success to a method-specific callback. It then starts the request and registers
 * the observer with addDisposable.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.EditInfoContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.UserModel;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoData;

import java.util.Map;

public class EditInfoPresenter extends BasePresenter<EditInfoContract.IEditInfoView> {
    private EditInfoContract.IEditInfoView mView;
    private UserModel userModel=new UserModel();
    public EditInfoPresenter() {

    }

    public void authentication(Map<String, String> map) {
        if(checkView()){
            return;
        }
        mView = getView();
        // Typed as Object because the response body is discarded; only the fact that the call
        // succeeded reaches the view.
        BaseRxObserver<Object> baseRxObserver=new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                mView.authenticationSuccess();
            }
        };
        userModel.authentication(map,baseRxObserver);
        addDisposable(baseRxObserver);
    }

    public void getUserAuthentication(Map<String, String> map) {
        if(checkView()){
            return;
        }
        mView = getView();
        // This also discards the body: getUserAuthenticationSuccess receives no data, so the view
        // cannot read the lookup result from this call.
        BaseRxObserver<Object> baseRxObserver=new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                mView.getUserAuthenticationSuccess();
            }
        };
        userModel.getUserAuthentication(map,baseRxObserver);
        addDisposable(baseRxObserver);
    }

  

    public void changeNickName(Map<String, String> map) {
        if(checkView()){
            return;
        }
        mView = getView();
        BaseRxObserver<Object> baseRxObserver=new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                // As with the other Object observers, any successful response triggers
                // changeNickNameSuccess, whatever its body.
                mView.changeNickNameSuccess();
            }
        };
        userModel.changeNickName(map,baseRxObserver);
        addDisposable(baseRxObserver);
    }

    public void changePersonInfo(Map<String, String> map) {
        if(checkView()){
            return;
        }
        mView = getView();
        // The only call here that passes response data on: the UserInfoData from the response goes
        // to changePersonInfoSuccess.
        BaseRxObserver<UserInfoData> baseRxObserver=new BaseRxObserver<UserInfoData>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(UserInfoData data) {
                mView.changePersonInfoSuccess(data);
            }
        };
        userModel.changePersonInfo(map,baseRxObserver);
        addDisposable(baseRxObserver);
    }
}
