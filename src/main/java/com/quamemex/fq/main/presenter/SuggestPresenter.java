/*
 * Backs the feedback screen with two independent requests: a file upload through UserModel and a
 * bug report through MyModel. Each reports failure through showFailed and success through its own
 * view callback. The upload's UploadBean is passed on, while the report's response is ignored.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.SuggestContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.MyModel;
import com.quamemex.fq.main.model.UserModel;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;

import java.io.File;
import java.util.HashMap;

/**
 * 文件描述：意見反馈Presenter
 */
public class SuggestPresenter extends BasePresenter<SuggestContract.ISuggestView> {

    private UserModel userModel = new UserModel();

    private MyModel myModel = new MyModel();

    private SuggestContract.ISuggestView mView;

    /**
     * Uploads the given file through upLoadFile, and the view receives the resulting UploadBean in
     * getSuggestSuccess.
     */
    public void getSystemData(File file) {
        if(checkView()) return;
        mView = getView();
        BaseRxObserver<UploadBean> disposableObserver = new BaseRxObserver<UploadBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(UploadBean bean) {
                mView.getSuggestSuccess(bean);
            }
        };
        userModel.upLoadFile(file,disposableObserver);
        addDisposable(disposableObserver);
    }

    public void getAppBugCommit(HashMap<String, String> map) {
        if(checkView()) return;
        mView = getView();
        BaseRxObserver<Object> disposableObserver = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            // The response is typed as Object and discarded; only success is reported.
            @Override
            protected void onLoadSuccess(Object data) {
                mView.showAppBugCommitSuccess();
            }
        };
        myModel.getAppBugCommit(map,disposableObserver);
        addDisposable(disposableObserver);
    }

}
