/*
 * Loads paged system messages through MyModel and, separately, the home screen's system notices
 * through HomeModel, and feeds both to showMessageDetailSuccess. The paged load shows a loading
 * state only for the first page and hides it in onComplete; errors switch the view to its error
 * state.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.MessageSystemContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.SystemBean;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.model.MyModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageSystemPresenter extends BasePresenter<MessageSystemContract.IMessageSystemView> {
    private MessageSystemContract.IMessageSystemView mView;
    private MyModel mMyModel = new MyModel();
    private HomeModel homeModel = new HomeModel();



    /**
     * 获取系统消息
     */
    public void getMessageDetail(Map<String, String> params ) {
        if ( checkView())
            return;

        mView = getView();

        // The loading state appears only when params holds page equal to the string "1"; a missing
        // key or any other page shows none.
        if (params.containsKey("page") && "1".equals(params.get("page"))) {
            mView.showLoading("1");
        }


        BaseRxObserver observer = new BaseRxObserver<SystemBean>(this) {

            @Override
            protected void onLoadFailed(String message) {
                mView.showFailed(message);

            }

            @Override
            protected void onLoadSuccess(SystemBean res) {
                if (res != null  && res.getResults() != null && res.getResults().size() != 0) {
                    List<SystemBean.ResultsBean> dataBeans = res.getResults();
                    // Reverses the result list in place, so the view receives the items in the
                    // opposite order to the one the server sent.
                    Collections.reverse(dataBeans);
                    mView.showMessageDetailSuccess(dataBeans);
                } else {
                    // An empty or missing result shows the empty state on page one; on later pages
                    // null is passed to showMessageDetailSuccess, so that method must accept null.
                    if (mView.getPage() == 1 ) {
                        mView.showEmpty(1);
                    }else {
                        mView.showMessageDetailSuccess(null);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError("1");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
            }
        };

        mMyModel.getMessageDetail(params, observer);
        this.addDisposable(observer);
    }

    /**
     * 首页接口获取系统公告和热搜
     */
    public void getHomeSystemMessage(HashMap<String, String> params) {
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<SystemBean>(this) {


            @Override
            protected void onLoadSuccess(SystemBean res) {
                // Results go straight to the view without the reversal or the empty check used in
                // getMessageDetail, and a failure makes no view call.
                mView.showMessageDetailSuccess(res.getResults());
            }

            @Override
            protected void onLoadFailed(String message) {

            }
        };

        homeModel.getHomeSystemMessage(params, observer);
        this.addDisposable(observer);

    }


}
