/*
 * Provides a list page built on the shared fragment_list_layout, whose SmartRefreshLayout
 * pull-to-refresh and load-more callbacks are forwarded to abstract no-argument methods. initPage
 * inflates the list binding into the base frame and creates the view model, binding it as
 * BR.viewModel. It then configures the refresh layout, wires the status observers and calls
 * fetchData. The page-status LiveData drives the overlays, and a login status of 5 calls fetchData
 * again.
 */
package com.quamemex.fq.main.base.fragment;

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

public abstract class BaseListFragment<VM extends BaseListViewModel> extends BaseBindFragment implements OnRefreshListener, OnLoadMoreListener {

    protected VM mViewModel;
    protected FragmentListLayoutBinding mDataBinding;
    private int mViewModelId;

    @Override
    protected void initPage() {
        initBinding();
        initView();
        initStatusView();
        fetchData();
    }

    /**
     * A subclass overriding initView without calling super leaves the refresh and load-more
     * listeners unset. Load-more stays off while content does not fill the screen, and the footer
     * follows the content once loading has finished.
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
        // Clearing the no-more-data state lets load-more work again after a refresh, even if the
        // previous page reached the end.
        refreshLayout.resetNoMoreData();
        onRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        onLoadMore();
    }

    private void initBinding() {
        // The binding is inflated before the view model exists, which is fine because the variable
        // is only set after the view model is created.
        mDataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_list_layout, null, false);
        mBaseBinding.frameLayout.addView(mDataBinding.getRoot());
        mViewModelId = BR.viewModel;
        mViewModel = initViewModel();
        if (mViewModel == null) {
            Type type = getClass().getGenericSuperclass();
            // Index 0, because VM is the only type argument; for example MyList extends
            // BaseListFragment<MyListVM> resolves to MyListVM.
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
        LifecycleJvm.observe(this, mViewModel.getPageStatusLiveData(), integer -> {
            // Any status value not matched, including unknown ones, shows the error overlay.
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
        // A login status of 5 reloads through fetchData, not through the refresh layout, so no
        // pull animation is shown.
        LifecycleJvm.observe(this, mViewModel.getLoginStatusLiveData(), integer -> {
            if (5 == integer)
                fetchData();
        });
    }

    private <M extends ViewModel> M createViewModel(Class<M> modelCls) {
        return ViewModelProviders.of(this).get(modelCls);
    }

    protected abstract void fetchData();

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
