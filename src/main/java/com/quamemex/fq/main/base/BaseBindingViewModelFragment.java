/*
 * Base fragment that only adds a ViewModel, built once in onCreate through the subclass's
 * createViewModel, to the data-binding fragment base.
 */
package com.quamemex.fq.main.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * fragment 基类，
 * 负责创建 ViewModel
 */
public abstract class BaseBindingViewModelFragment<vm extends BaseViewModel, db extends ViewDataBinding> extends BaseBingFragment<db> {
    protected vm viewModel;

    protected abstract vm createViewModel();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
    }
}
