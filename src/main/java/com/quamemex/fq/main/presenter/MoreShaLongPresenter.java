/*
 * Loads a page of home activity items from HomeModel and tells the view whether to show content,
 * an empty state or an end-of-list marker. The view's current page number decides which empty
 * state applies.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.MoreShaLongContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.ActivityBean;
import com.quamemex.fq.main.model.HomeModel;

import java.util.HashMap;

public class MoreShaLongPresenter extends BasePresenter<MoreShaLongContract.IMoreShaLongView> {

    private HomeModel homeModel = new HomeModel();

    private MoreShaLongContract.IMoreShaLongView mView;

    public void getHomeActivity(final HashMap<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();
        BaseRxObserver observer = new BaseRxObserver<ActivityBean>(this) {
            @Override
            protected void onLoadSuccess(ActivityBean data) {
                // Null data, a null results list and an empty list are treated alike. On page 1
                // this shows the empty view; on page 2 or later it means the list has run out, so
                // showNoMore is called instead.
                if (data == null || data.getResults() == null || data.getResults().size() == 0) {
                    if (mView.getPage() == 1) {
                        mView.showEmpty(0, 80);
                    }else {
                        mView.showNoMore();
                    }
                } else {
                    mView.setData(data.getResults());
                    mView.showContent();
                }

            }

            // Failures are passed to the view so it can leave its loading or refresh state.
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };
        homeModel.getHomeActivity(map, observer);
        addDisposable(observer);
    }
}
