/*
 * Fragment that only inflates the fragment_distribution_all layout; its view lookup, listener
 * setup, data loading and distribution success callback do nothing.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;

import com.quamemex.fq.main.Contract.DistributionContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.presenter.DistributionPresenter;

/**
 * Implements the distribution view contract so a presenter can report back through
 * getDistributionSuccess, which is left empty here.
 */
public class DistributionAllFragment extends BasePresenterFragment<DistributionPresenter, DistributionContract.IDistributionView> implements DistributionContract.IDistributionView {


    /**
     * Creates the fragment with no arguments bundle.
     */
    public static DistributionAllFragment newInstance() {
        return new DistributionAllFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_distribution_all;
    }

    @Override
    protected void findView(View contentView) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void getDistributionSuccess() {
    }

    @Override
    protected DistributionPresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }
}
