/*
 * Fetches one activity's details and joins the user to an activity, both through HomeModel with
 * caller-built parameter maps. Each method guards with checkView(), stores getView() in mView,
 * builds a BaseRxObserver whose callbacks call mView, starts the HomeModel call and then registers
 * the observer with addDisposable.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.ActivityDetailContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.ActivityApplyBean;
import com.quamemex.fq.main.model.HomeModel;

import java.util.Map;

public class ActivityDetailPresenter extends BasePresenter<ActivityDetailContract.IActivityDetailView> {

    /**
     * Shared by both methods. The callbacks read the field when they run, so a later call that
     * stores a new view changes what earlier pending callbacks reach.
     */
    private ActivityDetailContract.IActivityDetailView mView;
    private HomeModel homeModel;

    public ActivityDetailPresenter() {
        this.homeModel = new HomeModel();
    }

    /**
     * 获取活动详情
     * @param params
     */
    public void getActivityDetail(Map<String, String> params){
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<ActivityApplyBean> observer = new BaseRxObserver<ActivityApplyBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(ActivityApplyBean data) {
                mView.getActivityDetailSuccess(data);
            }
        };
        homeModel.getActivityDetail(params,observer);
        addDisposable(observer);
    }

    /**
     * 参加活动
     * @param params
     */
    public void toJoinActivity(Map<String, String> params){
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<Object> observer = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                // The join response body is ignored; only the fact of success reaches the view.
                mView.toJoinActivitySuccess();
            }
        };
        homeModel.toJoinActivity(params,observer);
        addDisposable(observer);
    }
}
