/*
 * List-page base activity: inflates a fixed layout holding a SmartRefreshLayout into the base
 * frame, binds a ViewModel under BR.viewModel, and routes pull-to-refresh and load-more gestures
 * to refreshDatas and loadMoreDatas. initPage runs binding, view setup, status observers and then
 * fetchData, so the binding and ViewModel exist before subclass hooks run. The ViewModel's
 * page-status values pick loading, empty, content or error views, and a login-status value of 5
 * calls fetchData again.
 */
package com.quamemex.fq.main.base.activity;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.model.BaseListViewModel;
import com.quamemex.fq.main.base.tools.LoadingStatus;
import com.quamemex.fq.main.databinding.ActivityListLayoutBinding;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/*
 * 类描述 : 列表	Activity 基类
 */
public abstract class BaseListActivity<VM extends BaseListViewModel> extends BaseBindActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Set in initBinding on every path; unlike BaseCommActivity there is no fragment mode that
     * leaves it null.
     */
    protected ActivityListLayoutBinding mDataBinding;
    /**
     * Not assigned in this class; subclasses create it and attach it to the list.
     */
    protected BaseQuickAdapter mAdapter;
    protected VM mViewModel;   //基类ViewModel
    private int mViewModelId;


    @Override
    protected void initPage() {
        initBinding();
        initView();
        initStatusView();
        fetchData();
    }

    /**
     * A subclass overriding this must call super to keep the refresh and load-more wiring.
     */
    protected void initView() {
        mDataBinding.smartRefreshLayout.setEnableRefresh(enableRefresh());
        mDataBinding.smartRefreshLayout.setEnableLoadMore(enableLoadMore());
        mDataBinding.smartRefreshLayout.setOnRefreshListener(this);
        mDataBinding.smartRefreshLayout.setOnLoadMoreListener(this);
        // Load-more is not triggered while the content is shorter than the screen, and the footer
        // keeps following the content once loading has finished.
        mDataBinding.smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mDataBinding.smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
    }
    /**
     * 是否需要刷新
     *
     * @return
     */
    protected abstract boolean enableRefresh();
    /**
     * 是否需要加载更多
     *
     * @return
     */
    protected abstract boolean enableLoadMore();
    /**
     * 重新刷新列表
     */
    protected abstract void refreshDatas();
    /**
     * 加载更多
     */
    protected abstract void loadMoreDatas();

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears an earlier no-more-data state so load-more works again after a refresh.
        refreshLayout.resetNoMoreData();
        refreshDatas();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMoreDatas();
    }

    private void initBinding(){
        // Inflated before the ViewModel is resolved, so an initViewModel override may already read
        // mDataBinding.
        mDataBinding =   DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_list_layout, null, false);
        mBaseBinding.frameLayout.addView(mDataBinding.getRoot());
        mViewModelId = BR.viewModel;
        mViewModel = initViewModel();
        if (mViewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                // Index 0 because VM is the only type parameter; for class Foo extends
                // BaseListActivity<FooVM> this yields FooVM, while a subclass of Foo falls back to
                // BaseListViewModel.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                //如果没有指定泛型参数，则默认使用BaseListViewModel
                modelClass = BaseListViewModel.class;
            }
            mViewModel = (VM) createViewModel(modelClass);
        }
        mDataBinding.setVariable(mViewModelId,mViewModel);
        mDataBinding.setLifecycleOwner(this);
        getLifecycle().addObserver(mViewModel);
    }
    /**
     * 获取数据
     */
    protected abstract void fetchData();
    /**
     * 返回空时，通过泛型参数创建 ViewModel
     */
    public VM initViewModel() {
        return null;
    }
    /**
     * 初始化状态页
     */
    private void initStatusView() {
        LifecycleJvm.observe(this, mViewModel.getPageStatusLiveData(), integer -> {
            if (LoadingStatus.SHOW_LOADING == integer) {
                showLoadingView();
            } else if (LoadingStatus.HIDE_LOADING == integer) {
                hideLoadingView();
            } else if (LoadingStatus.SHOW_EMPTY == integer) {
                showEmptyView();
            } else if (5 == integer) {
                showContentView();
            }else {
                // Any status not matched above shows the error view with an empty message, whereas
                // BaseCommActivity shows the empty view here.
                showErrorView("");
            }
        });

        LifecycleJvm.observe(this, mViewModel.getLoginStatusLiveData(), integer -> {
            if (5 == integer) {
                // Fetches again rather than calling refreshDatas, so the refresh layout state is
                // not reset here.
                fetchData();
            }
        });
    }
    private <T extends ViewModel> T createViewModel(Class<T> aClass) {
        // Scoped to this activity, so the same ViewModel instance comes back after a configuration
        // change.
        return ViewModelProviders.of(this).get(aClass);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mDataBinding != null){
            mDataBinding.unbind();
        }
    }
}
