/*
 * Fetches the user's gold coin consumption records through UserModel and shows them as a paged
 * list. It chooses between the content, empty and no-more states from the returned results.
 */
package com.quamemex.fq.main.presenter;

import android.view.View;

import com.quamemex.fq.main.Contract.GoldCoinContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.MyGoldRtnBean;
import com.quamemex.fq.main.model.UserModel;

import java.util.HashMap;

public class GoldCoinPresenter extends BasePresenter<GoldCoinContract.IGoldCoinView> {
    private UserModel userModel;
    private GoldCoinContract.IGoldCoinView mView;

    public GoldCoinPresenter() {
        userModel = new UserModel();
    }

    public void getUserGoldConsumDetail(HashMap<String, String> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<MyGoldRtnBean> observer = new BaseRxObserver<MyGoldRtnBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(MyGoldRtnBean data) {
                // A null bean, null results or an empty list all count as no data. The view's own
                // page number picks the state: page 1 with no rows shows the empty layout, while
                // page 3 with no rows shows only the no-more state.
                if (data == null || data.getResults() == null || data.getResults().size() == 0) {
                    if (mView.getPage() == 1) {
                        mView.showEmpty(View.GONE, View.VISIBLE);
                    } else {
                        mView.showNoMore();
                    }
                } else {
                    mView.setData(data.getResults());
                    mView.showContent();
                }
            }
        };
        userModel.getUserGoldConsumDetail(map, observer);
        addDisposable(observer);
    }
}
