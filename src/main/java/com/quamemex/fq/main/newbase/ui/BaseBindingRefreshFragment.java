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
    protected int page;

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
        // Replaces the base setup: list data comes from getMainRefreshLiveData, and the UI state
        // still goes to onChanged.
        BaseRefreshViewModle<DATA,T> viewModle = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(getRefreshViewModleType());
        viewModle.getMainRefreshLiveData().observe(this, new Observer<List<DATA>>() {
            @Override
            public void onChanged(List<DATA> datas) {
                setData(datas);
            }
        });
        // Stored in the base field so the shared UI-state handling and loadMainData work on the
        // paged view model.
        this.viewModle = viewModle;
        this.viewModle.getUiBean().observe(this,this);
        this.viewModle.loadMainData();
    }

    protected void setData(List<DATA> datas) {
        // Page 1 replaces the list; any other page appends to it.
        if(page == 1) {
            // The fragment's page starts at 0, so the first load appends until a refresh sets it
            // to 1.
            mAdapter.getData().clear();
        }
        mAdapter.getData().addAll(datas);
        mAdapter.notifyDataSetChanged();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView, because binding is only set there.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this);
        mAdapter = getAdapter();
        mAdapter.setLoadMoreView(new BottomView());
        mAdapter.setOnLoadMoreListener(this,binding.recyclerView);
        binding.recyclerView.setLayoutManager(getRecyclerViewLayoutManager());
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The local counter is reset and the main data is reloaded; the view model's page is left alone.
        page = 1;
        viewModle.loadMainData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Only the local counter is advanced; the view model's page and the request are untouched.
        page++;
    }

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract Class<BaseRefreshViewModle<DATA,T>> getRefreshViewModleType();

    @Override
    protected Class<BaseViewModle<DATA>> getViewModleType() {
        // Not used here, since initViewModle is overridden and calls getRefreshViewModleType
        // instead.
        return null;
    }


}
