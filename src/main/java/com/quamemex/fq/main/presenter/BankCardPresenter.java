/*
 * Loads the user's bank-card list through BuyModel and hands the result, or the failure message,
 * to the view.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.BankCardContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.BankCardListBean;
import com.quamemex.fq.main.model.BuyModel;

import java.util.List;

/**
 * Description:获取银行卡列表
 */
public class BankCardPresenter extends BasePresenter<BankCardContract.IBankCardView> {

    private BankCardContract.IBankCardView mView;
    private BuyModel mBuyModel;

    public BankCardPresenter() {
        this.mBuyModel = new BuyModel();
    }

    /**
     * 请求银行卡列表
     */
    public void getBankCardList(){
        // Returns early when checkView() is true, so no request starts and mView keeps its
        // previous value.
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<List<BankCardListBean>> observer = new BaseRxObserver<List<BankCardListBean>>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(List<BankCardListBean> data) {
                // The list is forwarded as received, with no null or empty handling here.
                mView.getBankCardListSuccess(data);
            }
        };
        mBuyModel.getBankCardList(observer);
        addDisposable(observer);
    }
}
