/*
 * Fetches course info and goods detail through HomeModel for the IDownFileEditView. Each call
 * passes the response straight to a matching view callback, or the failure text to showFailed.
 * Both methods do nothing when checkView() is true and store the current view in mView before
 * sending.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.DownFileEditContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.model.HomeModel;

import java.util.Map;

public class DownFileEditPresenter extends BasePresenter<DownFileEditContract.IDownFileEditView> {
    private DownFileEditContract.IDownFileEditView mView;
    private HomeModel homeModel=new HomeModel();
    /**
     * Takes a map with Object values, while getGoodsDetail takes String values; either map goes to
     * HomeModel unchanged.
     */
    public void getCourseInfo(Map<String, Object> map) {
        if(checkView()){
            return;
        }
        mView = getView();
        // A new observer is built for each call; its callbacks read mView when they fire, so they
        // reach the view stored by the latest call.
        BaseRxObserver<CourseInfoBean> baseRxObserver =new BaseRxObserver<CourseInfoBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(CourseInfoBean data) {
                mView.showCourseInfoSuccess(data);
            }
        };
        homeModel.getCourseInfo(map,baseRxObserver);
        addDisposable(baseRxObserver);
    }

    public void getGoodsDetail(Map<String, String> map) {
        if(checkView()){
            return;
        }
        mView = getView();
        BaseRxObserver<EntityShopDetailBean> baseRxObserver =new BaseRxObserver<EntityShopDetailBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(EntityShopDetailBean data) {
                mView.getGoodsDetailSuccess(data);
            }
        };
        homeModel.getGoodsDetail(map,baseRxObserver);
        addDisposable(baseRxObserver);
    }
}
