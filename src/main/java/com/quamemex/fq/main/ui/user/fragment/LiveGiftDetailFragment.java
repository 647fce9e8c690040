/*
 * Shows the gift-income detail for one ShopAllBean: a header with its name and a two-decimal
 * amount, and a paged list loaded from LiveGiftDetailPresenter. The bean arrives through the
 * fragment arguments, and its income number identifies the records to fetch. findView creates the
 * list adapter, initListener hooks up load-more, and initData sends the request for the current
 * page. getDetailGiftSuccess handles each reply. It replaces the list on page 1, appends on later
 * pages, and stops load-more once the last page is reached.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.LiveGiftDetailContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.LiveGiftDetailRtn;
import com.quamemex.fq.main.bean.ShopAllBean;
import com.quamemex.fq.main.presenter.LiveGiftDetailPresenter;
import com.quamemex.fq.main.ui.user.adapter.LiveGiftDetailAdapter;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.view.BottomView;
import com.quamemex.fq.main.view.EmptyView;
import com.quamemex.fq.main.widget.TitleView;

import java.util.HashMap;

public class LiveGiftDetailFragment extends BasePresenterFragment<LiveGiftDetailPresenter, LiveGiftDetailContract.ILiveGiftDetailView> implements LiveGiftDetailContract.ILiveGiftDetailView {
    TitleView title;
    TextView moneyNum;
    RecyclerView rvShopDetail;
    TextView tvShopDetailTitle;
    private ShopAllBean shopAllBean;

    private LiveGiftDetailAdapter giftDetailAdapter;

    private int size = 10;
    private int page = 1;
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Puts the bean into the arguments under "shopAllBean" so that getBundle can read it back
     * under the same key.
     */
    public static LiveGiftDetailFragment newInstance(ShopAllBean shopAllBean) {
        LiveGiftDetailFragment liveGiftDetailFragment = new LiveGiftDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopAllBean", shopAllBean);
        liveGiftDetailFragment.setArguments(bundle);
        return liveGiftDetailFragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        shopAllBean = (ShopAllBean) bundle.getSerializable("shopAllBean");
    }

    @Override
    public TitleView getTitle() {
        return title;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_gift_detail;
    }

    @Override
    protected void initListener() {
        // Each load-more request increments page and calls initData again, so page 1, 2, 3 ... are
        // requested in order. Page is never reset in this class.
        giftDetailAdapter.setEnableLoadMore(true);
        giftDetailAdapter.setLoadMoreView(new BottomView());
        giftDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initData();
            }
        }, rvShopDetail);
        // Turns load-more off when the first screen of items does not fill the RecyclerView.
        giftDetailAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initData() {
        // The same map field is reused for every request. put overwrites the previous page value
        // instead of adding a new entry.
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        map.put("uniqueNo", shopAllBean.getIncomeNo());//唯一
        mPresenter.getDetailLiveGift(map);
    }

    @Override
    protected LiveGiftDetailPresenter createPresenter() {
        return new LiveGiftDetailPresenter();
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void findView(View view) {
        rvShopDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created before the null check so the list still exists when no bean was
        // passed. initListener dereferences giftDetailAdapter.
        giftDetailAdapter = new LiveGiftDetailAdapter();
        rvShopDetail.setAdapter(giftDetailAdapter);
        if (shopAllBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(shopAllBean.getYouMoney())) {
            moneyNum.setText(StringUtil.keepTwoShipment(shopAllBean.getYouMoney()));
        }
        if (!TextUtils.isEmpty(shopAllBean.getName())) {
            tvShopDetailTitle.setText(shopAllBean.getName());
        }
    }

    @Override
    public void getDetailGiftSuccess(LiveGiftDetailRtn liveGiftDetailRtn) {

        // A null reply, a null result list and an empty result list are all treated alike.
        if (liveGiftDetailRtn == null || liveGiftDetailRtn.getResults() == null || liveGiftDetailRtn.getResults().size() == 0) {
            // The empty view is shown only on the first page. An empty later page leaves the rows
            // already loaded in place.
            if (page == 1) {
                giftDetailAdapter.getData().clear();
                giftDetailAdapter.setEmptyView(EmptyView.getInstance().getNoContentView(0, 50));
            }
            return;
        }
        if (page == 1) {
            giftDetailAdapter.setNewData(liveGiftDetailRtn.getResults());
        } else {
            giftDetailAdapter.addData(liveGiftDetailRtn.getResults());
        }
        // Example: with totalPages 3, pages 1 and 2 call loadMoreComplete so another page can be
        // requested, and page 3 calls loadMoreEnd to stop further requests.
        if (page >= liveGiftDetailRtn.getTotalPages()) {
            giftDetailAdapter.loadMoreEnd();
        } else {
            giftDetailAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void bindView(View bindSource) {
        title = (TitleView) bindSource.findViewById(R.id.title);
        moneyNum = (TextView) bindSource.findViewById(R.id.money_num);
        rvShopDetail = (RecyclerView) bindSource.findViewById(R.id.rv_shop_detail);
        tvShopDetailTitle = (TextView) bindSource.findViewById(R.id.tv_shop_detail_title);
    }
}
