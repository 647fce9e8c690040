/*
 * Lists gold-coin consumption records through the shared presenter-list base, with pull-to-refresh
 * and load-more enabled. An optional income type from the arguments narrows the request. initData
 * builds the query from the base class's page counter and asks GoldCoinPresenter to fetch it. The
 * adapter is created lazily in getAdapter, and refresh lets outside code trigger a reload.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.GoldCoinContract;
import com.quamemex.fq.main.base.BasePresenterListFragment;
import com.quamemex.fq.main.bean.MyGoldBean;
import com.quamemex.fq.main.presenter.GoldCoinPresenter;
import com.quamemex.fq.main.ui.user.adapter.GoldCoinLstAdapter;

import java.util.HashMap;

public class GoldCoinFragment extends BasePresenterListFragment<GoldCoinPresenter, GoldCoinContract.IGoldCoinView, MyGoldBean> implements GoldCoinContract.IGoldCoinView {

    private GoldCoinLstAdapter goldCoinLstAdapter;
    private String incomeType;

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            // Stays null when no arguments were supplied, which then sends no type filter.
            incomeType = bundle.getString("incomeType");
        }
    }

    /**
     * Pass null or an empty string to request all record types.
     */
    public static GoldCoinFragment newInstance(String incomeType) {
        GoldCoinFragment fragment = new GoldCoinFragment();
        Bundle args = new Bundle();
        args.putString("incomeType", incomeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {
        // Depends on getAdapter having run earlier, because that is the only place the adapter
        // field is assigned.
        goldCoinLstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        // The page number comes from the base class, so each refresh or load-more request carries
        // its current value.
        map.put("page", String.valueOf(page));
        // Each page asks for up to 100 records.
        map.put("size", "100");
        // The "type" key is sent only for a non-empty filter; an empty string behaves the same as
        // null.
        if (!TextUtils.isEmpty(incomeType)) {
            map.put("type", incomeType);
        }
        mPresenter.getUserGoldConsumDetail(map);
    }

    public void refresh() {
        // Does nothing if called before the base class has created the refresh layout.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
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
    protected View getAdapterFooterView() {
        return null;
    }

    @Override
    protected View getAdapterHeaderView() {
        return null;
    }

    @Override
    public void autoLoadMore() {

    }

    @Override
    protected GoldCoinPresenter createPresenter() {
        return new GoldCoinPresenter();
    }

    @Override
    protected FrameLayout.LayoutParams getRecycleLayoutParams() {
        return null;
    }

    @Override
    protected LinearLayoutManager getAdapterManger() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Keeps the new adapter in the field so initListener can reach it.
        return goldCoinLstAdapter = new GoldCoinLstAdapter();
    }

}
