/*
 * Paged list fragment built on BaseBindingFragment: its success layout holds a refreshLayout and a
 * RecyclerView whose adapter comes from getAdapter. initViewModle replaces the parent's version,
 * observing the refresh view model's mainRefreshLiveData into setData and its uiBean into the
 * shared onChanged. Pull-to-refresh resets the local page to 1 and load-more increments it. Each
 * one copies the value into the view model's page LiveData before calling loadMainData, so both
 * counters stay in step. setData clears the adapter only on page 1, so later pages append.
 */
package com.quamemex.fq.main.newbase.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.databinding.BindingRefreshBaseBinding;
import com.quamemex.fq.main.newbase.bean.BaseRefreshUIBean;
import com.quamemex.fq.main.newbase.modle.BaseRefreshViewModle;
import com.quamemex.fq.main.newbase.modle.BaseViewModle;
import com.quamemex.fq.main.view.BottomView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**base 的refresh
 * @param DATA 指的是该页面 成功视图 从服务器获取的 ListBean下的列表数据结构类名
 * @param T 指的是该页面 成功视图 从服务器返回的 ListBean的结构
 * */
public abstract class BaseBindingRefreshFragment<DATA, T extends BaseRefreshUIBean<DATA>> extends BaseBindingFragment<BindingRefreshBaseBinding,DATA> implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    protected BaseQuickAdapter mAdapter;
    /**
     * Local page counter; setData reads it to choose between replacing and appending.
     */
    protected int page = 1;

    @Override
    protected int getShowSuccessViewId() {
        return R.layout.binding_refresh_base;
    }

    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        return manager;
    }

    @Override
    protected void initViewModle() {
        // The class comes from getRefreshViewModleType, since getViewModleType returns null here.
        BaseRefreshViewModle<DATA,T> viewModle = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(getRefreshViewModleType());
        viewModle.getMainRefreshLiveData().observe(this, new Observer<List<DATA>>() {
            @Override
            public void onChanged(List<DATA> datas) {
                setData(datas);
            }
        });
        // Stored in the parent's field so the refresh handlers can reach it; their casts rely on
        // it being a BaseRefreshViewModle.
        this.viewModle = viewModle;
        this.viewModle.getUiBean().observe(this,this);
        this.viewModle.loadMainData();
    }

    protected void setData(List<DATA> datas) {
        // Example: after a refresh, page is 1 and the list is replaced; after one load-more, page
        // is 2 and the new rows are appended.
        if(page == 1) {
            mAdapter.getData().clear();
        }
        mAdapter.getData().addAll(datas);
        mAdapter.notifyDataSetChanged();
        // Stops the refresh animation whether the rows came from a refresh or from load-more.
        binding.refreshLayout.finishRefresh();
        // An empty later page ends loading more until the next refresh.
        if(datas.isEmpty()) mAdapter.loadMoreEnd(); else mAdapter.loadMoreComplete();
    }

    @Override
    protected void initView() {
        super.initView();
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this);
        // initView runs from onCreateView, so the adapter exists before any data can arrive in
        // setData.
        mAdapter = getAdapter();
        // BottomView serves as the adapter's load-more footer.
        mAdapter.setLoadMoreView(new BottomView());
        mAdapter.setOnLoadMoreListener(this,binding.recyclerView);
        binding.recyclerView.setLayoutManager(getRecyclerViewLayoutManager());
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The local counter and the view model's page are reset and the main data is reloaded.
        page = 1;
        ((BaseRefreshViewModle) viewModle).getPage().setValue(page);
        viewModle.loadMainData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The view model's page follows the local counter, and the next page is requested.
        page++;
        ((BaseRefreshViewModle) viewModle).getPage().setValue(page);
        viewModle.loadMainData();
    }

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract Class<BaseRefreshViewModle<DATA,T>> getRefreshViewModleType();

    @Override
    protected Class<BaseViewModle<DATA>> getViewModleType() {
        // Returns null; the view model class comes from getRefreshViewModleType instead.
        return null;
    }


}
