/*
 * Fetches a page of live-session notices through LiveModel and hands them to the view sorted
 * oldest first. A non-empty result is passed to setDataDesc and the content is shown. On the first
 * page the view also scrolls to the newest entry, and the isFirst flag decides whether the total
 * count is announced. An empty result shows the empty state on page one and only ends the refresh
 * on later pages.
 */
package com.quamemex.fq.main.presenter;

import android.os.Build;

import com.quamemex.fq.main.Contract.LiveNoticeContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.LiveNoticeBean;
import com.quamemex.fq.main.bean.LiveNoticeRtn;
import com.quamemex.fq.main.model.LiveModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LiveNoticePresenter extends BasePresenter<LiveNoticeContract.ILiveNoticeView> {

    private LiveNoticeContract.ILiveNoticeView mView;
    private LiveModel liveModel = new LiveModel();

    public void getLiveNotices(Map<String, String> params, boolean isFirst) {
        if (checkView()) {
            return;
        }

        mView = getView();
        BaseRxObserver observer = new BaseRxObserver<LiveNoticeRtn>(this) {
            @Override
            protected void onLoadFailed(String message) {
                // A load failure both reports the message and switches the view into its error
                // state, as onError does below.
                mView.showFailed(message);
                mView.showError("1");
            }

            @Override
            protected void onLoadSuccess(LiveNoticeRtn res) {
                if (res != null  && res.getResults() != null && res.getResults().size() != 0) {
                    List<LiveNoticeBean> dataBeans = new ArrayList<>();
                    // List.sort and Comparator.comparing need API level 24 (N); older devices take
                    // the listSort path, which gives the same order.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        dataBeans.addAll(res.getResults());
                        // This branch sorts ascending by createTime, as listSort does, so the
                        // newest notice is last, where showLastData scrolls.
                        dataBeans.sort(Comparator.comparing(LiveNoticeBean::getCreateTime));
                    }else {
                        // listSort sorts res.getResults() in place and returns that same list,
                        // whose items are then copied into dataBeans.
                        dataBeans.addAll(listSort(res.getResults()));
                    }

                    mView.setDataDesc(dataBeans);

                    mView.showContent();

                    if (isFirst) {
                        mView.showNoticeMessage(res.getTotalElements());
                    }

                    // The page number is read from the view, not from params, when deciding
                    // whether to jump to the last item.
                    if (mView.getPage() == 1) {
                        mView.showLastData();
                    }
                } else {
                    if (mView.getPage() == 1) {
                        mView.showEmpty(9, 50);
                    }else {
                        mView.finishRefresh();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError("1");

            }
        };

        liveModel.getLiveNotices(params, observer);
        this.addDisposable(observer);
    }

    /**
     * Sorts oldest first by createTime; a null createTime throws.
     */
    public List<LiveNoticeBean> listSort(List<LiveNoticeBean> data) {
        // Sorts the list it is given in place and returns that same list object, not a copy.
        Collections.sort(data, new Comparator<LiveNoticeBean>() {
            @Override
            public int compare(LiveNoticeBean o1, LiveNoticeBean o2) {
                return o1.getCreateTime().compareTo(o2.getCreateTime());
            }
        });
        return data;
    }

}
