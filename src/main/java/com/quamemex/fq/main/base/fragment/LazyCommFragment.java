/*
 * Works like the common bound page but defers the first load until the view is created and the
 * fragment is marked visible to the user. onActivityCreated and setUserVisibleHint each record
 * their half of that condition and call prepareFetchData. That call runs fetchData(false) the
 * first time both hold. initPage only binds, initializes the views and wires the observers, and a
 * login status of 5 calls fetchData(true) whatever the visibility flags are.
 */
package com.quamemex.fq.main.base.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.quamemex.fq.main.base.model.BaseCommViewModel;
import com.quamemex.fq.main.base.tools.LoadingStatus;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class LazyCommFragment<B extends ViewDataBinding, VM extends BaseCommViewModel> extends BaseBindFragment {

    protected VM mViewModel;
    protected B mDataBinding;
    private int mViewModelId;
    /**
     * isDataInitiated keeps the lazy first load from repeating, and nothing here resets it, so
     * prepareFetchData loads at most once per instance.
     */
    protected boolean isVisibleToUser, isViewInitiated, isDataInitiated;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onCreateView, so initPage has already created the view model
        // and views before any fetch.
        isViewInitiated = true;
        Log.i("LazyCommFragment", getClass().getName() + "=>onActivityCreated");
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. In that case prepareFetchData does nothing,
        // and onActivityCreated performs the load later.
        this.isVisibleToUser = isVisibleToUser;
        Log.i("LazyCommFragment", getClass().getName() + "=>setUserVisibleHint=" + isVisibleToUser);
        prepareFetchData();
    }

    public void prepareFetchData() {
        // For example, a hint of true before the view exists gives visible true and view false, so
        // nothing happens. onActivityCreated then sets view to true, fetches and marks the data
        // loaded, and later hint changes are skipped.
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            fetchData(false);
            // The flag is set only after fetchData returns, so an exception thrown from fetchData
            // leaves it false.
            isDataInitiated = true;
        }
    }

    @Override
    protected void initPage() {
        // Unlike BaseCommFragment, initPage does not fetch; the first load waits for
        // prepareFetchData.
        Log.i("LazyCommFragment", getClass().getName() + "=>initPage");
        initBinding();
        initView();
        initStatusView();
    }

    /**
     * 初始化layout
     */
    protected abstract int initLayout();

    /**
     * 初始化ViewModelId
     */
    public abstract int initViewModelId();

    private void initBinding() {
        mViewModel = initViewModel();
        if (mViewModel == null) {
            // The view model class is read from type argument index 1, the VM after the binding
            // type B. A subclass that is not directly parameterized falls back to
            // BaseCommViewModel.
            Type type = getClass().getGenericSuperclass();
            Class modelClass = type instanceof ParameterizedType
                    ? (Class) ((ParameterizedType) type).getActualTypeArguments()[1]
                    : BaseCommViewModel.class;
            mViewModel = (VM) createViewModel(modelClass);
        }
        mDataBinding = DataBindingUtil.inflate(getLayoutInflater(), initLayout(), null, false);
        mBaseBinding.frameLayout.addView(mDataBinding.getRoot());
        mViewModelId = initViewModelId();
        mDataBinding.setVariable(mViewModelId, mViewModel);
        mDataBinding.setLifecycleOwner(this);
        getLifecycle().addObserver(mViewModel);
    }

    protected abstract void initView();

    private void initStatusView() {
        LifecycleJvm.observe(this, mViewModel.getPageStatusLiveData(), integer -> {
            // Any unmatched status, including unknown values, shows the error overlay.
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
            if (5 == integer) {
                Log.i("LazyCommFragment", "LOGIN_AGAIN_SUCCESS");
                // This reload ignores isVisibleToUser and isDataInitiated, so it also runs for a
                // fragment that is not currently visible.
                fetchData(true);
            }
        });
    }

    private <T extends ViewModel> T createViewModel(Class<T> modelCls) {
        return ViewModelProviders.of(this).get(modelCls);
    }

    /**
     * sign is false for the lazy first load and true for the reload after a login status of 5.
     */
    protected abstract void fetchData(boolean sign);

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
