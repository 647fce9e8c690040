/*
 * Shows a money summary (withdrawable amount, this month's income and total income) above a tabbed
 * pager of three ShopAllFragment pages. findView builds the pager pages. initData asks the
 * presenter for the summary, and getShopDetailMoneySuccess fills the text views and keeps the
 * bean. That callback also sets the selected state of the withdraw view, and onViewClicked checks
 * this state before it opens the withdrawal screen. findView and the callback both use views that
 * bindView looks up, so they expect bindView to have run first.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quamemex.fq.main.Contract.ShopMoneyContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.ShopMoneyBean;
import com.quamemex.fq.main.presenter.ShopMoneyPresenter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.TitleView;

import java.util.ArrayList;

public class ShopMoneyFragment extends BasePresenterFragment<ShopMoneyPresenter, ShopMoneyContract.IShopMoneyView> implements ShopMoneyContract.IShopMoneyView {
    /**
     * Tab titles. The array length sets how many pages refreshView creates, and each index i is
     * passed to ShopAllFragment.newInstance.
     */
    private String[] name = {"分销明细", "礼物明细", "提现明细",};
    private ArrayList<Fragment> fragments;
    private TextView tvMouthIncome;
    private TextView tvTopMoney;
    private TextView tvTotalIncome;
    /**
     * Latest summary from the server. It stays null until the first successful load, and
     * onViewClicked does not navigate while it is null.
     */
    private ShopMoneyBean shopMoneyBean;

    private TextView titleName;
    private ViewPager pagerShop;
    private SlidingTabLayout slideTab;
    private TextView tvMoney;

    public static ShopMoneyFragment newInstance() {
        return new ShopMoneyFragment();
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }


    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        refreshData();
    }

    /**
     * The result arrives later in getShopDetailMoneySuccess, not as a return value here.
     */
    public void refreshData() {
        mPresenter.getShopDetailMoney();
    }

    @Override
    protected ShopMoneyPresenter createPresenter() {
        return new ShopMoneyPresenter();
    }

    @Override
    protected void findView(View view) {
        refreshView();
    }

    /**
     * The list is reused and cleared rather than appended to, so repeated calls always give
     * name.length pages. For example, a second call still leaves 3 fragments, not 6.
     */
    public void refreshView() {
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
        } else fragments.clear();
        for (int i = 0; i < name.length; i++) {
            fragments.add(ShopAllFragment.newInstance(i));
        }
        // SlidingTabLayout wires the pager with one title per fragment, so name and fragments must
        // stay the same length.
        slideTab.setViewPager(pagerShop, name, getActivity(), fragments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_money;
    }

    @Override
    public void getShopDetailMoneySuccess(ShopMoneyBean data) {
        shopMoneyBean = data;
        tvTopMoney.setText(StringUtil.keepTwoShipment(data.getCanmoney()));
        tvMouthIncome.setText(StringUtil.keepTwoShipment(data.getThismonthmoney()));
        tvTotalIncome.setText(StringUtil.keepTwoShipment(data.getAllmoney()));
        // Selected means there is money to withdraw. A canmoney of 0 leaves tvMoney unselected,
        // and 12.5 selects it. The click handler reads this flag, not the bean.
        if (data.getCanmoney() > 0)
            tvMoney.setSelected(true);
        else tvMoney.setSelected(false);
    }

    @Override
    protected void bindView(View bindSource) {
        tvMouthIncome = (TextView) bindSource.findViewById(R.id.tv_mouth_income);
        tvTopMoney = (TextView) bindSource.findViewById(R.id.tv_top_money);
        tvTotalIncome = (TextView) bindSource.findViewById(R.id.tv_total_income);
        pagerShop = (ViewPager) bindSource.findViewById(R.id.pager_shop);
        slideTab = (SlidingTabLayout) bindSource.findViewById(R.id.slide_tab);
        titleName = (TextView) bindSource.findViewById(R.id.title_name);
        // tvMoney and mTvMoney below both look up id tv_money. tvMoney carries the selected state,
        // and mTvMoney gets the click listener.
        tvMoney = (TextView) bindSource.findViewById(R.id.tv_money);
        mLlMouthIncome = bindSource.findViewById(R.id.ll_mouth_income);
        mLlTotalIncome = bindSource.findViewById(R.id.ll_total_income);
        mBtnLeft = bindSource.findViewById(R.id.btn_left);
        mBtnSave = bindSource.findViewById(R.id.btn_save);
        mTvMoney = bindSource.findViewById(R.id.tv_money);
        mLlMouthIncome.setOnClickListener(view -> onViewClicked(view));
        mLlTotalIncome.setOnClickListener(view -> onViewClicked(view));
        mBtnLeft.setOnClickListener(view -> onViewClicked(view));
        mBtnSave.setOnClickListener(view -> onViewClicked(view));
        mTvMoney.setOnClickListener(view -> onViewClicked(view));
    }

    /**
     * Dispatches on the clicked view's id. The income rows and the save button are wired up but do
     * nothing.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_mouth_income || id == R.id.ll_total_income) {
            // no action
        } else if (id == R.id.btn_left) {
            if (getActivity() != null)
                getActivity().finish();
        } else if (id == R.id.btn_save) {
            // no action
        } else if (id == R.id.tv_money) {
            // Reads the selected flag set in getShopDetailMoneySuccess. If nothing is
            // withdrawable, or the data has not loaded yet, it shows a toast and stops.
            if (!tvMoney.isSelected()) {
                showToast("您没有可提现的金额");
                return;
            }
            if (shopMoneyBean == null) return;
            // Hands the loaded summary to the withdrawal screen, with 2016 as the request code.
            ARouterUtils.gotoRequestWithdrawalActivity(getActivity(), shopMoneyBean, 2016);
        }
    }

    private View mLlMouthIncome;
    private View mBtnLeft;
    private View mBtnSave;
    private View mTvMoney;
    private View mLlTotalIncome;

}
