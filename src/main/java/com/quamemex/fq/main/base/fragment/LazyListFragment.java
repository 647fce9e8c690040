/*
 * Combines the list page with lazy loading: fetchData runs once the view is created and the
 * fragment is visible to the user. prepareFetchData reports whether it fetched, and it can force a
 * reload after the first load. initPage binds the list layout, configures the refresh layout and
 * wires the observers without fetching. A login status of 5 calls onRefresh instead of fetchData.
 */
package com.quamemex.fq.main.base.fragment;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.model.BaseListViewModel;
import com.quamemex.fq.main.base.tools.LoadingStatus;
import com.quamemex.fq.main.databinding.FragmentListLayoutBinding;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class LazyListFragment<VM extends BaseListViewModel> extends BaseBindFragment implements OnRefreshListener, OnLoadMoreListener {

    protected FragmentListLayoutBinding mDataBinding;
    protected VM mViewModel;
    private int mViewModelId;
    /**
     * isDataInitiated blocks repeat lazy loads unless prepareFetchData is called with forceUpdate
     * set to true.
     */
    protected boolean isVisibleToUser, isViewInitiated, isDataInitiated;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onCreateView, so initPage has already created the view model
        // before the first possible fetch.
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    /**
     * Returns true only when a fetch actually ran.
     */
    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // forceUpdate bypasses only the already-loaded check. For example, when the fragment is
        // visible, its view is created and data is already loaded, prepareFetchData() returns
        // false but prepareFetchData(true) fetches and returns true.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    @Override
    protected void initPage() {
        // No fetch happens here; the first load waits for both visibility and view creation.
        initBinding();
        initView();
        initStatusView();
    }

    /**
     * A subclass overriding initView without calling super leaves the refresh and load-more
     * listeners unset.
     */
    protected void initView() {
        mDataBinding.smartRefreshLayout.setEnableRefresh(enableRefresh());
        mDataBinding.smartRefreshLayout.setEnableLoadMore(enableLoadMore());
        mDataBinding.smartRefreshLayout.setOnRefreshListener(this);
        mDataBinding.smartRefreshLayout.setOnLoadMoreListener(this);
        mDataBinding.smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mDataBinding.smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the no-more-data state lets load-more work again after the refresh.
        refreshLayout.resetNoMoreData();
        onRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        onLoadMore();
    }

    private void initBinding() {
        // The list binding is added to the base frame first, and the view model is bound to it
        // once it has been created.
        mDataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_list_layout, null, false);
        mBaseBinding.frameLayout.addView(mDataBinding.getRoot());
        mViewModelId = BR.viewModel;
        mViewModel = initViewModel();
        if (mViewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class modelClass = type instanceof ParameterizedType
                    ? (Class) ((ParameterizedType) type).getActualTypeArguments()[0]
                    : BaseListViewModel.class;
            mViewModel = (VM) createViewModel(modelClass);
        }
        mDataBinding.setVariable(mViewModelId, mViewModel);
        mDataBinding.setLifecycleOwner(this);
        getLifecycle().addObserver(mViewModel);
    }

    protected abstract boolean enableRefresh();

    protected abstract boolean enableLoadMore();

    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    private void initStatusView() {
        // Any unmatched status, including unknown values, shows the error overlay.
        LifecycleJvm.observe(this, mViewModel.getPageStatusLiveData(), integer -> {
            if (LoadingStatus.SHOW_LOADING == integer)
                showLoadingView();
            else if (LoadingStatus.HIDE_LOADING == integer)
                hideLoadingView();
            else if (LoadingStatus.SHOW_EMPTY == integer)
                showEmptyView();
            else if (5 == integer)
                showContentView();
            else
                showErrorView();
        });
        LifecycleJvm.observe(this, mViewModel.getLoginStatusLiveData(), integer -> {
            // This calls the subclass onRefresh directly, so neither resetNoMoreData nor
            // isDataInitiated is touched.
            if (5 == integer)
                onRefresh();
        });
    }

    private <M extends ViewModel> M createViewModel(Class<M> modelCls) {
        return ViewModelProviders.of(this).get(modelCls);
    }

    /**
     * prepareFetchData invokes this once the fragment is visible with its view created, and also
     * on a forced reload.
     */
    public abstract void fetchData();

    public VM initViewModel() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDataBinding != null) {
            mDataBinding.unbind();
        }
    }
}
