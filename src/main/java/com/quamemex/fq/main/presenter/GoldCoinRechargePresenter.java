/*
 * Loads the user's gold balance and drives a coin recharge. It creates a recharge order whose
 * payment data goes to the view, then checks an order's status by its number. The order request
 * and the status request both show a loading indicator from onStart and hide it from onComplete,
 * each after calling the base implementation.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.GoldCoinRechargeContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.model.BuyModel;
import com.quamemex.fq.main.model.UserModel;
import com.quamemex.fq.main.ui.user.beans.PayInfoNew;

import java.util.Map;

public class GoldCoinRechargePresenter extends BasePresenter<GoldCoinRechargeContract.IGoldCoinRechargeView> {
    private BuyModel buyModel;
    private UserModel userModel;
    /**
     * Refreshed from getView() on each request and read by the callbacks, so the null checks below
     * test this stored reference, not a fresh lookup.
     */
    private GoldCoinRechargeContract.IGoldCoinRechargeView mView;

    public GoldCoinRechargePresenter() {
        buyModel = new BuyModel();
        userModel = new UserModel();
    }


    public void getUserGold() {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<SingleBean> observer = new BaseRxObserver<SingleBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(SingleBean data) {
                mView.showUserGoldSuccess(data);
            }

        };
        // The balance request takes no parameters, and the SingleBean goes to the view as
        // received.
        userModel.getUserGold(observer);
        addDisposable(observer);
    }

    //创建充值订单
    public void createRechargeOrder(Map<String, Object> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<PayInfoNew> observer = new BaseRxObserver<PayInfoNew>(this) {
            // Loading is shown when the observer starts, before the order result arrives.
            @Override
            protected void onStart() {
                super.onStart();
                if (mView != null) {
                    mView.showLoading("");
                }

            }

            @Override
            public void onLoadFailed(String failedMessage) {

                mView.showFailed(failedMessage);
            }

            @Override
            public void onLoadSuccess(PayInfoNew data) {
                if (mView != null) {
                    mView.onPayData(data);
                }
            }


            // hideLoading is tied to onComplete only; onLoadFailed does not hide the indicator
            // itself.
            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.hideLoading();
                }
            }

        };
        buyModel.createRechargeOrder(map, observer);
        addDisposable(observer);
    }

    //同步充值状态
    public void syncRechargeStatus(String orderNo) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<Boolean> observer = new BaseRxObserver<Boolean>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                if (mView != null) {
                    mView.showLoading("");
                }

            }

            // A failed status check goes to syncRechargeFailed rather than showFailed, and a
            // successful check passes its Boolean result through unchanged in syncRechargeSuccess.
            @Override
            public void onLoadFailed(String failedMessage) {
                if (mView != null) {
                    mView.syncRechargeFailed(failedMessage);
                }

            }

            @Override
            public void onLoadSuccess(Boolean data) {
                if (mView != null) {
                    mView.syncRechargeSuccess(data);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        };
        buyModel.getCoinRechargeStatus(orderNo, observer);
        addDisposable(observer);
    }
}
