/*
 * Lists shop records for the type passed at creation, fetched through ShopAllPresenter with a page
 * number and a fixed size of 100. The int type chooses both the server type code that getShopIndex
 * sends and, when a row is tapped, whether the gift detail or the shop detail screen opens. Each
 * onResume resets page to 1 and fetches again, so returning to the screen reloads from the first
 * page.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.ShopAllContract;
import com.quamemex.fq.main.base.BasePresenterListFragment;
import com.quamemex.fq.main.bean.ShopAllBean;
import com.quamemex.fq.main.presenter.ShopAllPresenter;
import com.quamemex.fq.main.ui.user.adapter.ShopAllAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;

import java.util.HashMap;

public class ShopAllFragment extends BasePresenterListFragment<ShopAllPresenter, ShopAllContract.IShopAllView, ShopAllBean> implements ShopAllContract.IShopAllView{

    private ShopAllAdapter shopAllAdapter;
    private String typeIndex;
    /**
     * Read from the arguments; 0, 1 and every other value each map to a different request code in
     * getShopIndex.
     */
    private int type;


    public static ShopAllFragment newInstance(int type) {

        ShopAllFragment recordDetailFragment = new ShopAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        recordDetailFragment.setArguments(bundle);
        return recordDetailFragment;
    }
    @Override
    protected void getBundle(Bundle bundle) {
        type = bundle.getInt("type");
    }

    @Override
    protected void initListener() {
        // Depends on getAdapter having created shopAllAdapter before this runs; the position
        // indexes the adapter's current data list.
        shopAllAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (type == 1) {
                ARouterUtils.gotoGiftShopDetailActivity(shopAllAdapter.getData().get(i));

            } else {
                ARouterUtils.gotoShopDetailActivity(shopAllAdapter.getData().get(i));

            }
        });
    }

    @Override
    protected void initData() {
        getShopIndex();
    }


    @Override
    public void onResume() {
        super.onResume();
        // page belongs to the list base class; resetting it here makes the following request ask
        // for the first page.
        page = 1;
        getShopIndex();
    }

    @Override
    public void autoLoadMore() {

    }

    @Override
    protected View getAdapterFooterView() {
        return null;
    }

    @Override
    protected View getAdapterHeaderView() {
        return null;
    }

    @Override
    protected FrameLayout.LayoutParams getRecycleLayoutParams() {
        return null;
    }

    @Override
    protected boolean isEnableLoadMore() {
        return true;
    }

    @Override
    protected boolean isEnableRefresh() {
        return true;
    }

    @Override
    protected ShopAllPresenter createPresenter() {
        return new ShopAllPresenter();
    }

    @Override
    protected LinearLayoutManager getAdapterManger() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        shopAllAdapter = new ShopAllAdapter();
        return shopAllAdapter;
    }

    /**
     * Maps type to the request code: 0 gives "FX", 1 gives "GB", and any other value, such as 2 or
     * -1, gives "TX".
     */
    private void getShopIndex() {
        if (type == 0) {
            typeIndex = "FX";
        } else if (type == 1) {
            typeIndex = "GB";

        } else {
            typeIndex = "TX";

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", typeIndex);
        params.put("pageNo", String.valueOf(page));
        // The page size is fixed at 100 records per request.
        params.put("size", "100");

        mPresenter.getShopIndex(params);
    }



}
