/*
 * Handles profile edits through UserModel: uploading a file, changing the header image and
 * changing other personal fields. Each method follows the same sequence as the other presenters
 * (checkView, getView into mView, a BaseRxObserver, addDisposable). Results go to the matching
 * success callback on the view and failures go to showFailed.
 */
package com.quamemex.fq.main.presenter;

import android.util.Log;

import com.quamemex.fq.main.Contract.PersonalContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.UserModel;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoData;

import java.io.File;
import java.util.Map;

public class PersonalPresenter extends BasePresenter<PersonalContract.PersonalView> {
    private PersonalContract.PersonalView mView;
    private UserModel userModel = new UserModel();

    public void upLoadFile(File file) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<UploadBean> baseObserver = new BaseRxObserver<UploadBean>(this) {

            @Override
            protected void onLoadSuccess(UploadBean data) {
                // The server's UploadBean goes unchanged to upLoadFileSuccess; nothing in this
                // class passes it on to changeHeader.
                mView.upLoadFileSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

        };
        userModel.upLoadFile(file, baseObserver);
        addDisposable(baseObserver);
    }

    public void changeHeader(Map<String, String> params, String url) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<Object> baseObserver = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadSuccess(Object data) {
                // The success callback reports the url the caller passed in. The response body is
                // ignored.
                mView.changeHeaderSuccess(url);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

        };
        userModel.changeHeader(params, baseObserver);
        addDisposable(baseObserver);
    }

    public void changePersonInfo(Map<String, String> params, int type) {
        if (checkView()) return;
        mView = getView();
        // The Log.i calls trace entry, success, failure and completion under one tag and do not
        // change the flow.
        Log.i("fzg", "changePersonInfo");
        BaseRxObserver<UserInfoData> baseObserver = new BaseRxObserver<UserInfoData>(this) {
            @Override
            protected void onLoadSuccess(UserInfoData data) {
                Log.i("fzg", "onLoadSuccess");
                // type is never sent with the request. It is echoed to changePersonInfoSuccess
                // together with the returned UserInfoData.
                mView.changePersonInfoSuccess(data, type);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
                Log.i("fzg", "onLoadFailed");
            }

            @Override
            public void onComplete() {
                Log.i("fzg", "onComplete");
                super.onComplete();
            }
        };
        userModel.changePersonInfo(params, baseObserver);
        addDisposable(baseObserver);
    }

}
