/*
 * Requests an activity's status from HomeModel with a caller-built parameter map and passes the
 * resulting ActivityStatusBean or failure message to the web view.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.ActivityWebContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.ActivityStatusBean;
import com.quamemex.fq.main.model.HomeModel;

import java.util.Map;

public class ActivityWebPresenter extends BasePresenter<ActivityWebContract.IActivityWebView> {

    private ActivityWebContract.IActivityWebView mView;
    private HomeModel homeModel;

    public ActivityWebPresenter() {
        this.homeModel = new HomeModel();
    }

    /**
     * 获取活动状态
     * @param params
     */
    public void getActivityState(Map<String, String> params){
        // If checkView() is true, the request is skipped and the view gets no callback.
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<ActivityStatusBean> observer = new BaseRxObserver<ActivityStatusBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(ActivityStatusBean data) {
                mView.getActivityStateSuccess(data);
            }
        };
        homeModel.getActivityState(params,observer);
        // Registered with addDisposable only after HomeModel has received the observer.
        addDisposable(observer);
    }
}
