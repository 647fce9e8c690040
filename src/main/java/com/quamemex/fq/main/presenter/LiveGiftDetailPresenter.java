/*
 * Loads the detail of a live gift through UserModel and reports it to the view: the result goes to
 * getDetailGiftSuccess and a failure message goes to showFailed. Nothing is requested when
 * checkView() is true, and the observer is registered with addDisposable after the model call is
 * started.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.LiveGiftDetailContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.LiveGiftDetailRtn;
import com.quamemex.fq.main.model.UserModel;

import java.util.Map;

public class LiveGiftDetailPresenter extends BasePresenter<LiveGiftDetailContract.ILiveGiftDetailView> {

    private LiveGiftDetailContract.ILiveGiftDetailView mView;
    private UserModel userModel = new UserModel();


    public void getDetailLiveGift(Map<String, String> params) {
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<LiveGiftDetailRtn>(this) {
            @Override
            protected void onLoadFailed(String message) {
                mView.showFailed(message);
            }

            @Override
            protected void onLoadSuccess(LiveGiftDetailRtn liveGiftDetailRtn) {
                mView.getDetailGiftSuccess(liveGiftDetailRtn);
            }
        };

        userModel.getDetailLiveGift(params, observer);
        this.addDisposable(observer);
    }
}
