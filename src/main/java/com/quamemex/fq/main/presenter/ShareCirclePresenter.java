/*
 * Requests share-image data for a circle share through UserModel. It passes the ShareInfoBean to
 * getShareImageSuccess, or the failure message to showFailed. No request is made when checkView()
 * is true, and the observer is registered with addDisposable after it is handed to the model.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.ShareCircleContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.ShareInfoBean;
import com.quamemex.fq.main.model.UserModel;

import java.util.Map;

public class ShareCirclePresenter extends BasePresenter<ShareCircleContract.IShareCircleView> {

    private UserModel userModel = new UserModel();

    private ShareCircleContract.IShareCircleView mView;

    public void getShareImage(Map<String, String> map) {
        if(checkView()) return;
        mView = getView();
        BaseRxObserver<ShareInfoBean> disposableObserver = new BaseRxObserver<ShareInfoBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(ShareInfoBean data) {
                mView.getShareImageSuccess(data);
            }
        };
        userModel.getShareImage(map,disposableObserver);
        addDisposable(disposableObserver);
    }

}
