/*
 * Fetches invite poster QR data through UserModel and hands the InvitePosterQrBean to
 * getPosterSuccess, or the failure text to showFailed. No request is made when checkView() is
 * true; the observer goes to the model first and is then registered with addDisposable.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.SharePosterContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.InvitePosterQrBean;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.model.UserModel;

import java.util.Map;

public class SharePosterPresenter extends BasePresenter<SharePosterContract.SharePosterView> {

    private UserModel userModel = new UserModel();

    private HomeModel homeModel = new HomeModel();

    private SharePosterContract.SharePosterView mView;


    /**
     * The map reaches the model unchanged.
     */
    public void getPosterQr(Map<String, String> stringStringMap) {
        if(checkView()) return;
        mView = getView();
        BaseRxObserver<InvitePosterQrBean> disposableObserver = new BaseRxObserver<InvitePosterQrBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(InvitePosterQrBean data) {
                mView.getPosterSuccess(data);
            }
        };
        userModel.getPosterQr(stringStringMap,disposableObserver);
        addDisposable(disposableObserver);
    }

}
