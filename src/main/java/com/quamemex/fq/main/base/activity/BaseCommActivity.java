/*
 * Adds a data-bound page layout and a ViewModel on top of the base activity. initPage runs
 * binding, views, observers, status observers and data loading in that fixed order, so initView
 * can already use mDataBinding and mViewModel. The ViewModel's page-status LiveData drives the
 * base loading, empty and content views, and a login-status value of 5 reruns initData.
 */
package com.quamemex.fq.main.base.activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.quamemex.fq.main.base.model.BaseCommViewModel;
import com.quamemex.fq.main.base.tools.LoadingStatus;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/*
 * 类描述 : 带数据绑定与 ViewModel 的 Activity 基类
 */

public abstract class BaseCommActivity<B extends ViewDataBinding,VM extends BaseCommViewModel> extends BaseBindActivity {
    protected B mDataBinding;
    private int mViewModelId;
    protected VM mViewModel;   //基类ViewModel

    @Override
    protected void initPage() {
        initBinding();
        initView();
        initObserve();
        initStatusView();
        initData();
    }

    private void initBinding(){
        mViewModel = initViewModel();
        if (mViewModel == null) {
            // Example: for class Foo extends BaseCommActivity<FooBinding, FooVM>, argument index 1
            // is FooVM; a subclass of Foo sees a plain Class here and falls back to
            // BaseCommViewModel.
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseCommViewModel
                modelClass = BaseCommViewModel.class;
            }
            mViewModel = (VM) createViewModel(modelClass);
        }
        // In fragment mode no layout is inflated: mDataBinding stays null and the ViewModel is not
        // added as a lifecycle observer, so initView must not assume a binding.
        if(isReplaceFragment()){
            return;
        }
        mDataBinding =  DataBindingUtil.inflate(getLayoutInflater(), initLayout(), null, false);
        mBaseBinding.frameLayout.addView(mDataBinding.getRoot());
        mViewModelId = initViewModelId();
        // The id from initViewModelId must name a variable declared in the layout from initLayout.
        mDataBinding.setVariable(mViewModelId,mViewModel);
        mDataBinding.setLifecycleOwner(this);
        getLifecycle().addObserver(mViewModel);
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();
    /**
     * 创建布局
     */
    public abstract int initLayout();
    /**
     * 绑定ViewModel的id
     */
    public abstract int initViewModelId();
    /**
     * 初始化 Views:
     */
    protected abstract void initView();
    /**
     * 初始化 Observers:
     */
    protected void initObserve() {

    }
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
                showEmptyView();
            }
        });

        LifecycleJvm.observe(this, mViewModel.getLoginStatusLiveData(), integer -> {
            if (5 == integer) {
                initData();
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
        // Null when isReplaceFragment returned true, because no layout was inflated.
        if(mDataBinding != null){
            mDataBinding.unbind();
        }
    }
}
