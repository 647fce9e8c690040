/*
 * Base fragment that puts a subclass's own data-binding layout inside a shared shell holding
 * loading, empty and error overlays, and drives those overlays from the ViewModel's loadStatus.
 * onCreate builds the ViewModel; initView inflates the content layout into the shell; obserData
 * maps each status value to an overlay, showing one while hiding the rest. fetchNewData, and a tap
 * on the error or empty overlay, ask the ViewModel to reload.
 */
package com.quamemex.fq.main.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.tools.LoadingStatus;
import com.quamemex.fq.main.databinding.FragmentBaseBindingBinding;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;

/**
 * fragment 基类，
 * 主要负责 绑定布局 加载状态
 */
public abstract class BaseBindingLoadingViewModelFragment<vm extends BaseViewModel, db extends ViewDataBinding> extends BaseBingFragment<FragmentBaseBindingBinding> {
    public vm viewModel;
    public db mbinding;
    private AnimationDrawable loadingAnimal;

    protected abstract vm createViewModel();
    protected abstract int getContentLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before the view exists, so the observer set up later always finds
        // it.
        viewModel = createViewModel();
    }

    @Override
    protected void initView() {
        super.initView();
        // Inflated with no parent and added by hand, so the content sits inside the shell's
        // contentLayout.
        mbinding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayoutId(), null, false);
        binding.contentLayout.addView(mbinding.getRoot());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_binding;
    }

    @Override
    protected void obserData() {
        super.obserData();
        // 1-加载中 2-成功 3-空 4-错误
        LifecycleJvm.observe(getViewLifecycleOwner(),  viewModel.loadStatus, integer -> {
            // Status values not matched by any case are ignored and leave the overlays as they
            // are.
            switch (integer) {
                case LoadingStatus.SHOW_LOADING:
                    showFullScreenLoadingView();
                    break;
                case LoadingStatus.HIDE_LOADING:
                    hideLoadingView();
                    break;
                case LoadingStatus.SHOW_EMPTY:
                    showEmpty();
                    break;
                case LoadingStatus.SHOW_ERROR:
                    showErrorView();
                    break;
            }
        });
    }

    @Override
    public void fetchNewData() {
        super.fetchNewData();
        viewModel.fetchNewData();
    }

    private void showFullScreenLoadingView() {
        hideError();
        hideEmpty();
        binding.loading.setVisibility(View.VISIBLE);
        // The drawable is kept so hideLoadingView can stop it; it is null until loading is first
        // shown.
        loadingAnimal = (AnimationDrawable) binding.loadingAnimation.getBackground();
        loadingAnimal.start();
    }

    private void showErrorView() {
        hideLoadingView();
        hideEmpty();
        binding.error.setVisibility(View.VISIBLE);
        // A tap on the error or empty overlay calls the ViewModel's reload directly.
        binding.error.setOnClickListener(view -> viewModel.fetchNewData());
    }

    private void showEmpty() {
        hideLoadingView();
        hideError();
        binding.empty.setVisibility(View.VISIBLE);
        binding.empty.setOnClickListener(view -> viewModel.fetchNewData());
    }

    private void hideError() {
        binding.error.setVisibility(View.GONE);
    }

    private void hideEmpty() {
        binding.empty.setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        binding.loading.setVisibility(View.GONE);
        if (loadingAnimal != null) {
            loadingAnimal.stop();
        }
    }

}
