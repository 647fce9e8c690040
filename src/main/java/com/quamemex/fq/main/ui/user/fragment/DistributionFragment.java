/*
 * Fragment that inflates the fragment_distribution layout and offers one button, allFragment.
 * bindView looks the button up and wires its click to onViewClicked, which opens the common
 * activity through ARouterUtils with code 1030 and argument 0. Everything else, including data
 * loading and the distribution callback, does nothing.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;
import android.widget.Button;

import com.quamemex.fq.main.Contract.DistributionContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.presenter.DistributionPresenter;
import com.quamemex.fq.main.utils.ARouterUtils;

public class DistributionFragment extends BasePresenterFragment<DistributionPresenter, DistributionContract.IDistributionView> implements DistributionContract.IDistributionView {


    public static DistributionFragment newInstance() {
        return new DistributionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_distribution;
    }

    @Override
    protected void findView(View contentView) {
    }

    /**
     * Checks the view id so one handler can serve several views; only the allFragment id leads
     * anywhere.
     */
    private void onViewClicked(View view) {
        if (view.getId() == R.id.allFragment) {
            ARouterUtils.gotoCommonActivity(getActivity(), 1030, 0);
        }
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
    protected void bindView(View bindSource) {
        // The same view is stored twice, once typed as Button and once as a plain View; only the
        // View field gets the click listener.
        allFragment = (Button) bindSource.findViewById(R.id.allFragment);
        mAllFragment = bindSource.findViewById(R.id.allFragment);
        mAllFragment.setOnClickListener(view -> onViewClicked(view));
    }

    @Override
    protected DistributionPresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }


    private Button allFragment;

    private View mAllFragment;
}
