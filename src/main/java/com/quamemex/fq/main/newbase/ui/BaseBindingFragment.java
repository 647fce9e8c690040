/*
 * Fragment base that hosts a data-bound success layout in a shared frame with loading, error and
 * empty states, and switches between them from view model LiveData. onCreateView inflates the
 * frame, and initView binds the subclass layout from getShowSuccessViewId into flSuccessView.
 * initData then obtains the view model, observes both its main data and uiBean with this fragment
 * as the single observer, and starts loading. onChanged tells the two streams apart by type: a
 * RefreshFragmentUIbean means empty or error, and anything else is cast to DATA as success data.
 * initData is not called from this class.
 */
package com.quamemex.fq.main.newbase.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.newbase.bean.RefreshFragmentUIbean;
import com.quamemex.fq.main.newbase.modle.BaseViewModle;

/**
 * base 的fragment（base以普通布局为主）
 * @param T 指的是fragment对应页面视图绑定的binding类名
 * @param DATA 指的是该页面 成功视图 从服务器获取的 数据的结构类名
 * */
public abstract class BaseBindingFragment<T extends ViewDataBinding, DATA> extends NewBaseFragmnet implements Observer<Object> {

    protected BaseViewModle<DATA> viewModle;
    protected T binding;
    protected View rootView;
    protected FrameLayout loadingView;
    protected ConstraintLayout errorView;
    protected ConstraintLayout emptyView;
    protected FrameLayout successView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching, since the fragment returns the view for
        // the framework to attach.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.new_basebinding_fragment,container,false);
        initView();
        return rootView;
    }

    protected void initView() {
        loadingView = rootView.findViewById(R.id.flLoadingView);
        successView =  rootView.findViewById(R.id.flSuccessView);
        // The success layout is inflated with no parent and must be a data-binding layout for bind
        // to return its binding class.
        View view = View.inflate(getContext(), getShowSuccessViewId(), null);
        binding = DataBindingUtil.bind(view);
        successView.addView(view);
    }

    protected void initData() {
        initViewModle();
    }

    /**可自行重写此方法 以防需要做很多变化的情况*/
    protected void initViewModle() {
        // Looked up through a provider scoped to this fragment, so the view model is kept across
        // recreation and cleared with the fragment.
        viewModle = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(getViewModleType());
        // Both streams share this observer and the fragment as lifecycle owner; onChanged
        // separates them by type.
        viewModle.getMainLiveData().observe(this,this);
        viewModle.getUiBean().observe(this,this);
        // Loading starts only after both observers are attached, so no result is posted before the
        // fragment listens.
        viewModle.loadMainData();
    }

    @Override
    public void onChanged(Object object) {
        if(object instanceof RefreshFragmentUIbean){
            RefreshFragmentUIbean iBean = (RefreshFragmentUIbean) object;
            if(iBean.isEmpty()){
                showEmptyView();
            }else{
                showErrorView(iBean.getErrorCode(),iBean.getErrorMessage());
            }
        }else {
            // Unchecked cast: any value that is not a UI bean, null included, is taken as success
            // data.
            showSuccessVeiw((DATA) object);
        }
    }

    private void showErrorView(int errorCode,String errorMessage) {
        // A ViewStub can be inflated only once, so the error layout is inflated on first use and
        // the kept view is reused afterwards.
        if(errorView == null) {
            ViewStub errorViewStub = rootView.findViewById(R.id.vsErrorView);
            this.errorView = (ConstraintLayout) errorViewStub.inflate();
        }
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        // The empty view exists only after showEmptyView has run once, hence the null check.
        if(emptyView != null)
            emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        if(emptyView == null) {
            ViewStub emptyViewStub = rootView.findViewById(R.id.vsEmptyView);
            this.emptyView = (ConstraintLayout) emptyViewStub.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        if(errorView != null)
            errorView.setVisibility(View.GONE);
    }

    private void showSuccessVeiw(DATA data) {
        successView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if(errorView != null)
            errorView.setVisibility(View.GONE);
        if(emptyView != null)
            emptyView.setVisibility(View.GONE);
        // The subclass fills the bound success layout after the state views have been switched.
        onSuccessViewLoadFinish(data);
    }

    protected abstract void onSuccessViewLoadFinish(DATA data);

    /**返回成功视图布局xml的id值*/
    protected abstract int getShowSuccessViewId();

    protected abstract Class<BaseViewModle<DATA>> getViewModleType();
}
