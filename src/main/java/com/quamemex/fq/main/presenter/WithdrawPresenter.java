/*
 * Handles a withdrawal screen: goTiXian submits a request through UserModel, and getBankCardList
 * fetches the user's bank cards through BuyModel. Each method returns immediately when checkView()
 * is true; otherwise it stores getView() in mView, starts the model call with a BaseRxObserver
 * bound to this presenter, and registers that observer with addDisposable. Errors from either call
 * reach the view as a message through showFailed.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.WithdrawContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.BankCardListBean;
import com.quamemex.fq.main.model.BuyModel;
import com.quamemex.fq.main.model.UserModel;

import java.util.List;
import java.util.Map;

public class WithdrawPresenter extends BasePresenter<WithdrawContract.IWithdrawView> {

    private UserModel userModel = new UserModel();
    private BuyModel mBuyModel = new BuyModel();
    private WithdrawContract.IWithdrawView mView;

    /**
     * 提现申请
     */
    public void goTiXian(Map<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<Object> observer = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String msg) {
                mView.showFailed(msg);
            }
            @Override
            protected void onLoadSuccess(Object o) {
                // The response is typed as Object and ignored; the view learns only that the
                // request succeeded.
                mView.goTiXianSuccess();
            }
        };
        userModel.goTiXian(params, observer);
        addDisposable(observer);
    }

    /**
     * 获取银行卡列表
     */
    public void getBankCardList() {
        if (checkView()) return;
        mView = getView();

        BaseRxObserver<List<BankCardListBean>> observer = new BaseRxObserver<List<BankCardListBean>>(this) {
            @Override
            protected void onLoadFailed(String msg) {
                mView.showFailed(msg);
            }
            @Override
            protected void onLoadSuccess(List<BankCardListBean> list) {
                // The list is handed to the view as received, with no filtering or empty check.
                mView.getBankCardListSuccess(list);
            }
        };
        mBuyModel.getBankCardList(observer);
        addDisposable(observer);
    }


}
