/*
 * Shows a refreshable, pageable list of type-1 activities fetched through MoreShaLongPresenter.
 * initListener reads hotActivityAdapter, which only getAdapter assigns, so getAdapter has to run
 * before listeners are attached. initData and reLoadView build the same request from the shared
 * page counter and the login state, and hand it to the presenter. Tapping a row opens a review web
 * page or the apply page, depending on the row's status. A child-view click in a row opens the
 * apply screen instead.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.MoreShaLongContract;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterListFragment;
import com.quamemex.fq.main.bean.ActivityBean;
import com.quamemex.fq.main.bean.ActivityStatusBean;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.presenter.MoreShaLongPresenter;
import com.quamemex.fq.main.ui.home.adapter.MoreHotActivityAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

import java.util.HashMap;

public class MoreShaLongFragment extends BasePresenterListFragment<MoreShaLongPresenter, MoreShaLongContract.IMoreShaLongView, ActivityBean.ResultsBean> implements MoreShaLongContract.IMoreShaLongView{
    /**
     * Set only in getAdapter. Both click listeners use it to turn a clicked position back into its
     * bean.
     */
    private MoreHotActivityAdapter hotActivityAdapter;
    public MoreShaLongFragment() {

    }

    public static MoreShaLongFragment newInstance() {
        return new MoreShaLongFragment();
    }


    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void initListener() {
        hotActivityAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Returns early whenever isFastClick() reports true, so those taps open nothing.
            if (isFastClick()) return;
            ActivityBean.ResultsBean bean = hotActivityAdapter.getData().get(i);
            // status 7: the activity is over, show its review page
            if (bean.getStatus() == 7) {
                // Builds a web page request from the row: the row's URL to load, its activity code
                // as the parameter, type 3, and a fixed review title.
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.setType(3);
                webViewBean.setParameter(bean.getActivityCode());
                webViewBean.setTitle("活动回顾");
                webViewBean.setUrl(bean.getUrl());
                ARouterUtils.gotoWebViewActivity(webViewBean);
            } else {
                // Any other status, including unknown ones, goes to the apply web page keyed by
                // the activity code.
                ARouterUtils.gotoActivityApplyWebViewActivity(bean.getActivityCode());
            }

        });
        // Unlike row taps, child clicks skip the isFastClick check. Only title and code are copied
        // into ActivityStatusBean, and 1021 and 110 are passed through unchanged, together with
        // the host activity.
        hotActivityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityBean.ResultsBean bean = hotActivityAdapter.getData().get(position);
                ActivityStatusBean activityStatusBean = new ActivityStatusBean();
                activityStatusBean.setActivityTitle(bean.getTitle());
                activityStatusBean.setActivityCode(bean.getActivityCode());
                ARouterUtils.gotoActivityApply(getActivity(), 1021, activityStatusBean, 110);
            }
        });
    }

    @Override
    protected boolean isEnableRefresh() {
        return true;
    }

    @Override
    protected boolean isEnableLoadMore() {
        return true;
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        // page comes from the base class and size is fixed at 100 rows. loginSign is "1" when
        // logged in and "0" otherwise.
        params.put("page", String.valueOf(page));
        params.put("size", "100");
        params.put("loginSign", AppUtils.isLogin() ? "1" : "0");
        params.put("activityType", "1");
        mPresenter.getHomeActivity(params);
    }

    @Override
    protected MoreShaLongPresenter createPresenter() {
        return new MoreShaLongPresenter();
    }


    @Override
    protected LinearLayoutManager getAdapterManger() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected View getAdapterHeaderView() {
        return null;
    }

    @Override
    protected View getAdapterFooterView() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Each call creates a new adapter and overwrites the field, so listeners attached earlier
        // remain on the old adapter.
        hotActivityAdapter = new MoreHotActivityAdapter();
        return hotActivityAdapter;
    }

    @Override
    protected FrameLayout.LayoutParams getRecycleLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(DisplayUtil.dp2px(7),0,DisplayUtil.dp2px(7), 0);
        return null;
    }

    public void reLoadView() {
        // Resets to the first page before requesting. For a logged-in user this sends page=1,
        // size=100, activityType=1, loginSign=1, the same keys as initData.
        page = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", "100");
        params.put("activityType", "1");
        params.put("loginSign", AppUtils.isLogin() ? "1" : "0");


        mPresenter.getHomeActivity(params);
    }

    @Override
    public void autoLoadMore() {

    }

}
