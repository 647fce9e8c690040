/*
 * Loads two kinds of shop detail through UserModel, getDetailTiXian and getDetailFenXiao, each
 * with its own bean type and success callback. Both share one failure path, showFailed. Both
 * follow the same order: stop when checkView() is true, store the view in mView, send the observer
 * to the model, then register it with addDisposable.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.DetailContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.FXShopDetailBean;
import com.quamemex.fq.main.bean.TXShopDetailBean;
import com.quamemex.fq.main.model.UserModel;

import java.util.Map;

public class ShopDetailPresenter extends BasePresenter<DetailContract.IDetailView> {

    private UserModel userModel = new UserModel();

    /**
     * Both requests' callbacks read this field when their result arrives, so it holds the view
     * from the most recent call.
     */
    private DetailContract.IDetailView mView;

    public void getDetailTiXian(Map<String, String> map) {
        if(checkView()) return;
        mView = getView();
        BaseRxObserver<TXShopDetailBean> disposableObserver = new BaseRxObserver<TXShopDetailBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(TXShopDetailBean data) {
                mView.getDetailTiXianSuccess(data);
            }
        };
        userModel.getDetailTiXian(map,disposableObserver);
        addDisposable(disposableObserver);
    }

    public void getDetailFenXiao(Map<String, String> map) {
        if(checkView()) return;
        mView = getView();
        BaseRxObserver<FXShopDetailBean> disposableObserver = new BaseRxObserver<FXShopDetailBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(FXShopDetailBean data) {
                mView.getDetailFXSuccess(data);
            }
        };
        userModel.getDetailFenXiao(map,disposableObserver);
        addDisposable(disposableObserver);
    }

}
