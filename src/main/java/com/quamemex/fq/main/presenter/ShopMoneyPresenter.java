/*
 * Requests the user's money summary through UserModel with no parameters, passing the
 * ShopMoneyBean to getShopDetailMoneySuccess or the error text to showFailed.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.ShopMoneyContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.ShopMoneyBean;
import com.quamemex.fq.main.model.UserModel;

/**
 * 文件描述：我的金额presenter
 */
public class ShopMoneyPresenter extends BasePresenter<ShopMoneyContract.IShopMoneyView> {

    private UserModel userModel = new UserModel();

    private ShopMoneyContract.IShopMoneyView mView;

    /**
     * Makes no request when checkView() is true; otherwise the observer is handed to the model and
     * then registered with addDisposable.
     */
    public void getShopDetailMoney() {
        if(checkView()) return;
        mView = getView();
        BaseRxObserver<ShopMoneyBean> disposableObserver = new BaseRxObserver<ShopMoneyBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(ShopMoneyBean data) {
                mView.getShopDetailMoneySuccess(data);
            }
        };
        userModel.getShopDetailMoney(disposableObserver);
        addDisposable(disposableObserver);
    }

}
