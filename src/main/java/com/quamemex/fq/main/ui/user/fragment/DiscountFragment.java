/*
 * Shows the user's coupons in a list and, in one mode, lets the user pick a coupon for a purchase.
 * The type argument chooses the mode. When type is 11, the presenter loads the coupons usable for
 * the SkidsRequest and refresh and load-more are off. Tapping an unused coupon then hands it back
 * to the calling activity as a result. For any other type, coupons are fetched page by page with a
 * status filter, and tapping opens a goods list. The total count is pushed to the host
 * DiscountActivity's tab title, and once that first count arrives every resume reloads from page
 * 1.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.DiscountContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterListFragment;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.helper.LinearLayoutManagerHelper;
import com.quamemex.fq.main.presenter.DiscountPresenter;
import com.quamemex.fq.main.ui.user.activity.DiscountActivity;
import com.quamemex.fq.main.ui.user.adapter.DiscountAdapter;
import com.quamemex.fq.main.ui.user.beans.SkidsRequest;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

import java.util.HashMap;

public class DiscountFragment extends BasePresenterListFragment<DiscountPresenter, DiscountContract.IDiscountView, DiscountBean> implements DiscountContract.IDiscountView {
    /**
     * Mode selector read from the arguments. Value 11 switches to picking mode; every other value
     * also decides the status filter sent with the coupon request.
     */
    private int type;
    /**
     * Set only when a total count has reached the host tab. Until then onResume does not refetch,
     * so the first fetch comes from initData alone.
     */
    private boolean isLoadData;
    private DiscountAdapter discountAdapter;
    private SkidsRequest skidsRequest = new SkidsRequest();
    /**
     * Packs type and the request into the arguments bundle under the same keys that getBundle
     * reads.
     */
    public static DiscountFragment newInstance(int type, SkidsRequest skidsRequest) {
        DiscountFragment discountFragment = new DiscountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putSerializable("skidsRequest",skidsRequest);
        discountFragment.setArguments(bundle);
        return discountFragment;
    }

    @Override
    protected void initListener() {
        discountAdapter.setOnItemClickListener((adapter, view, position) -> {
            DiscountBean discountBean = discountAdapter.getData().get(position);
            // Only coupons whose status is 0 react to taps; any other status is ignored.
            if (discountBean.getStatus() != 0) return;
                if (type!=11){
                    ARouterUtils.gotoHomeTypeActivity(3, discountBean.getGoodsIds());
                }else {
                //回调，传递优惠券数据
                toUserBuy(position);
                }
        });

        discountAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops a tap that follows too closely after the previous one.
            if (isFastClick()) return;
            DiscountBean discountBean = discountAdapter.getData().get(position);
            if (discountBean.getStatus()!=0) return;
            // Only the tv_at_once button is handled; clicks on other child views do nothing.
            if (view.getId()==R.id.tv_at_once){
                if (type==11){
                    //回调，传递优惠券数据
                    toUserBuy(position);
                }else {
                    ARouterUtils.gotoHomeTypeActivity(3, discountBean.getGoodsIds());
                }
            }
        });
    }

    /**
     * Puts the chosen coupon into a result Intent under discountBean, gives the host activity
     * RESULT_OK and finishes it. Does nothing when the fragment is detached.
     */
    private void toUserBuy(int position) {
        if (getActivity()==null) return;
        DiscountBean discountBean = mListData.get(position);
        Intent intent = new Intent();
        intent.putExtra("discountBean",discountBean);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

    @Override
    protected void initData() {
        // Picking mode fetches once with the request; the list modes start the paged fetch.
        if (type==11){
            mPresenter.userCouponAvailable(skidsRequest);
        }else {
            getCouponData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoadData) {
            setPage(1);
            getCouponData();
        }
    }

    /**
     * 获取优惠券数据
     */
    private void getCouponData() {
        HashMap<String, String> couponMap = new HashMap<>();
        couponMap.put("page",String.valueOf(page));
        // Asks for up to 100 coupons per page.
        couponMap.put("size",String.valueOf(100));
        // Type 0 sends status 0; any other type is shifted by two, so type 1 sends status 3 and
        // type 2 sends status 4.
        if (type!=0){
           int  status = type+2;
           couponMap.put("status",String.valueOf(status));
        }else {
            couponMap.put("status",String.valueOf(type));
        }
        mPresenter.getListUserCoupons(couponMap);
    }

    @Override
    protected DiscountPresenter createPresenter() {
        return new DiscountPresenter();
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected boolean isEnableLoadMore() {
        return type!=11;
    }

    @Override
    protected boolean isEnableRefresh() {
        return type!=11;
    }

    @Override
    protected LinearLayoutManager getAdapterManger() {
        return new LinearLayoutManagerHelper(getContext());
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        discountAdapter = new DiscountAdapter(0,R.layout.adapter_discount_mine);
        return discountAdapter;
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
    public void autoLoadMore() {

    }

    @Override
    public void clearListData() {

    }

    @Override
    protected FrameLayout.LayoutParams getRecycleLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Leaves a 15 dp gap above the list.
        layoutParams.setMargins(0, DisplayUtil.dp2px(15), 0, 0);
        return layoutParams;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if(bundle !=null){
            // Without arguments, type stays 0 and the default SkidsRequest instance is kept.
            type = bundle.getInt("type");
            skidsRequest = (SkidsRequest) bundle.getSerializable("skidsRequest");
        }
    }

    @Override
    public void setTotalElements(int totalElements) {
        // Picking mode skips the tab title update and so never sets isLoadData.
        if(type ==11){
            return;
        }
        if(getActivity() !=null){
            isLoadData = true;
            ((DiscountActivity)getActivity()).setSlideTabTitle(type,totalElements);
        }
    }


}
