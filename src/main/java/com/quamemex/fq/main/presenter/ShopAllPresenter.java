/*
 * Loads a paged shop list through UserModel and moves the view between content, empty and no-more
 * states based on the result and the view's current page.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.ShopAllContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.ShopAllListBean;
import com.quamemex.fq.main.model.UserModel;

import java.util.Map;

public class ShopAllPresenter extends BasePresenter<ShopAllContract.IShopAllView> {

    private UserModel userModel = new UserModel();

    private ShopAllContract.IShopAllView mView;

    public void getShopIndex(Map<String, String> map) {
        if(checkView()) return;
        mView = getView();
        BaseRxObserver<ShopAllListBean> disposableObserver = new BaseRxObserver<ShopAllListBean>(this) {

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(ShopAllListBean data) {
                // Content needs a non-null bean with at least one item in getData(). Example: an
                // empty list on page 1 shows the empty view with arguments 0 and 0, while on page
                // 2 or later it only calls showNoMore.
                if(data != null && data.getData() != null && data.getData().size() != 0) {
                    mView.setData(data.getData());
                    mView.showContent();
                }else {
                    if(mView.getPage() == 1){
                        mView.showEmpty(0,0);
                    }else {
                        mView.showNoMore();
                    }
                }
            }
        };
        userModel.getShopIndex(map,disposableObserver);
        addDisposable(disposableObserver);
    }

}
