/*
 * Extends the bound base page with a subclass layout of type B and a view model of type VM.
 * initPage creates the view model, inflates the subclass layout into the base frame and binds the
 * view model to it. It then runs the subclass initView, wires the status observers and finally
 * calls fetchData, so views and observers exist before the first load. The view model's
 * page-status LiveData drives the overlays, and a login status of 5 triggers fetchData again.
 */
package com.quamemex.fq.main.base.fragment;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.quamemex.fq.main.base.model.BaseCommViewModel;
import com.quamemex.fq.main.base.tools.LoadingStatus;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseCommFragment<B extends ViewDataBinding, VM extends BaseCommViewModel> extends BaseBindFragment {

    protected VM mViewModel;
    protected B mDataBinding;
    private int mViewModelId;

    @Override
    protected void initPage() {
        initBinding();
        initView();
        initStatusView();
        fetchData();
    }

    /**
     * 初始化layout
     */
    protected abstract int initLayout();

    /**
     * 初始化ViewModelId
     */
    public abstract int initViewModelId();

    /**
     * An initViewModel override wins; otherwise the class is read from the direct generic
     * superclass at index 1, for example XFragment extends BaseCommFragment<XBinding, XViewModel>
     * gives [XBinding, XViewModel], so index 1 is XViewModel. A subclass that is not directly
     * parameterized falls back to BaseCommViewModel.
     */
    private void initBinding() {
        mViewModel = initViewModel();
        if (mViewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class modelClass = type instanceof ParameterizedType
                    ? (Class) ((ParameterizedType) type).getActualTypeArguments()[1]
                    : BaseCommViewModel.class;
            mViewModel = (VM) createViewModel(modelClass);
        }
        // The layout is inflated without a parent and added to the base frameLayout, so it sits
        // underneath the overlay stubs' content.
        mDataBinding = DataBindingUtil.inflate(getLayoutInflater(), initLayout(), null, false);
        mBaseBinding.frameLayout.addView(mDataBinding.getRoot());
        mViewModelId = initViewModelId();
        // The id returned by initViewModelId must match a variable declared in the initLayout
        // layout for this binding to reach it.
        mDataBinding.setVariable(mViewModelId, mViewModel);
        mDataBinding.setLifecycleOwner(this);
        // Registering the view model as an observer lets it follow this fragment's lifecycle
        // events.
        getLifecycle().addObserver(mViewModel);
    }

    protected abstract void initView();

    private void initStatusView() {
        LifecycleJvm.observe(this, mViewModel.getPageStatusLiveData(), integer -> {
            // Status values are checked in order, and any value not matched, including unknown
            // ones, shows the error overlay.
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
            if (5 == integer)
                fetchData();
        });

    }

    private <T extends ViewModel> T createViewModel(Class<T> modelCls) {
        // Scoped to this fragment, so the same instance is returned while the fragment's
        // ViewModelStore lives.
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
