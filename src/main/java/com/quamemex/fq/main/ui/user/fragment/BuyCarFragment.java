/*
 * Shows the shopping cart with swipe-to-delete rows, per-item select and quantity buttons, and a
 * bottom bar holding select-all, the selected total and checkout. Each user action becomes a
 * presenter request. Every success callback refetches the cart through getBuyCarData, and
 * myShopCarData then rebuilds the selected count, the total and the select-all state from the
 * returned list. currentPosition works as a busy flag: an item tap sets it, and it returns to -1
 * when data arrives, on failure, or when a tap is refused locally. buyCarBean holds the item the
 * next quantity request targets.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quamemex.fq.main.Contract.BuyCarContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.helper.SwipeRecyclerViewHelper;
import com.quamemex.fq.main.presenter.BuyCarPresenter;
import com.quamemex.fq.main.ui.user.adapter.BuyCarAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.GeTuiEventManager;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.NumberUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @decrip:购物车
 */
public class BuyCarFragment extends BasePresenterFragment<BuyCarPresenter, BuyCarContract.IBuyCarView>
        implements BuyCarContract.IBuyCarView, SwipeRecyclerViewHelper.OnSwipeMenuClickListener, BuyCarAdapter.OnCarNumberChangeListener {

    private SwipeRecyclerView rvBuyCar;
    private BuyCarAdapter buyCarAdapter;

    private TitleView title;

    private ImageView ivAllSelect;
    private TextView tvAllSelect;
    private TextView tvAllMoney;
    private TextView tvAtOncePay;
    private LinearLayout llBottom;

    private LinearLayout llEmpty;

    private View mIvAllSelect;
    private View mTvAllSelect;
    private View mTvAtOncePay;


    //当前点击的item
    private int currentPosition = -1;
    private BuyCarBean buyCarBean;
    /**
     * Counts the selected non-gift items from the last refresh; checkout is refused while it is 0.
     */
    private int shopNumber = 0;//已选择的商品数量，为0无法购买
    /**
     * Rebuilt from zero on every refresh, so it never carries over values from an earlier list.
     */
    private double totalMoney;//已选择的总价
    /**
     * Read from the arguments and only passed on to the pay screen.
     */
    private int buyType = 0;

    /**
     * Stores buyType under the same "buyType" key that getBundle reads back.
     */
    public static BuyCarFragment newInstance(int buyType) {
        BuyCarFragment buyCarFragment = new BuyCarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("buyType", buyType);
        buyCarFragment.setArguments(bundle);
        return buyCarFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When checkLogin returns true the cart is not fetched, and the screen keeps whatever it
        // last showed.
        if (AppUtils.checkLogin()) return;
        // Refetches on every resume, not only the first, because isLazyLoading is false and
        // initData loads nothing.
        getBuyCarData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_car;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            buyType = bundle.getInt("buyType");
        }
    }

    @Override
    protected TitleView getTitle() {
        return title;
    }


    @Override
    protected void initListener() {
        buyCarAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // Refuses a second item tap while a request started by an earlier tap is still
            // pending.
            if (currentPosition != -1) {
                showToast("操作过于频繁!");
                return;
            }
            currentPosition = i;
            buyCarBean = buyCarAdapter.getData().get(i);
            String activityId = buyCarBean.getActivityId();//活动id,赠送商品不能选中
            double skuPrice = buyCarBean.getSkuPrice();
            int viewId = view.getId();
            if (viewId == R.id.iv_sel) {//选择
                //赠送商品不能选中
                if (!TextUtils.isEmpty(activityId) && buyCarBean.getIsfree() == 1) {
                    // No request is sent for a gift item (non-empty activityId and isfree 1), so
                    // the busy flag is cleared here.
                    currentPosition = -1;
                    return;
                }
                // Flips the icon locally first; the request then carries this new state, and the
                // next refresh overwrites it from the server data.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    GeTuiEventManager.gsManagerEnentAttribute("购物车页面-列表选择", "单品名称", buyCarBean.getSkuName());
                } else {
                    GeTuiEventManager.gsManagerEnentAttribute("购物车页面-列表取消选择", "单品名称", buyCarBean.getSkuName());
                }
                HashMap<String, Object> params = new HashMap<>();
                List<String> ids = new ArrayList<>();
                ids.add(buyCarBean.getSkuId());
                params.put("skuIds", ids);//购物车id列表
                params.put("sel", view.isSelected() ? 1 : 0);//是否刷选：0-否；1-是
                mPresenter.selOrNotShopCar(params);
            } else if (viewId == R.id.tv_cut) {//商品数量减少
                // The quantity cannot drop below 1, so nothing is sent and the flag is cleared.
                if (buyCarBean.getSkuNum() == 1) {
                    showToast("最低购买一件");
                    currentPosition = -1;
                } else {
                    addOrCutCar(buyCarBean.getSkuNum() - 1);
                    GeTuiEventManager.gsManagerEnentAttribute("购物车页面-数量减少", "单品名称", buyCarBean.getSkuName());
                }
            } else if (viewId == R.id.tv_add) {//商品数量增加
                // Example: with stock 3 and quantity 3 the tap is refused; with quantity 2 a
                // request for 3 is sent.
                if (buyCarBean.getSkuStockCount() <= buyCarBean.getSkuNum()) {
                    showToast("库存不足!");
                    currentPosition = -1;
                } else {
                    addOrCutCar(buyCarBean.getSkuNum() + 1);
                    GeTuiEventManager.gsManagerEnentAttribute("购物车页面-数量增加", "单品名称", buyCarBean.getSkuName());
                }
            }
        });
        buyCarAdapter.setOnCarNumberChangeListener(this);
    }

    /**
     * Sends the absolute target quantity as a string, not a delta, for the item in buyCarBean, so
     * callers must set buyCarBean first.
     */
    private void addOrCutCar(int number) {
        HashMap<String, String> params = new HashMap<>();
        params.put("skuId", buyCarBean.getSkuId());
        params.put("num", String.valueOf(number));
        mPresenter.addOrCutShopCar(params);
    }

    @Override
    protected BuyCarPresenter createPresenter() {
        return new BuyCarPresenter();
    }

    private void initBuyCarData() {
        getBuyCarData();
    }

    /**
     * 获取购物车数据
     */
    public void getBuyCarData() {
        mPresenter.myShopCar();
    }

    @Override
    protected void findView(View view) {
        StatusBarUtil.setRootViewFitsSystemWindows(requireActivity(), false);
        SwipeRecyclerViewHelper swipeRecyclerViewHelper = new SwipeRecyclerViewHelper();
        // Sets up the swipe menu, whose taps arrive in onItemClick.
        swipeRecyclerViewHelper.initSwipeRecycleView(getContext(), rvBuyCar, 80);
        swipeRecyclerViewHelper.setOnSwipeMenuClickListener(this);

        buyCarAdapter = new BuyCarAdapter();
        buyCarAdapter.setMenuShow(true);
        rvBuyCar.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBuyCar.setAdapter(buyCarAdapter);

        // Hides the bottom bar while the soft keyboard reports a positive height and shows it
        // again when the height returns to 0.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    //键盘显示了
                    llBottom.setVisibility(View.GONE);
                } else {
                    llBottom.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onItemClick(int direction, int menuPosition, int adapterPosition) {
        // Handles a tap on a row's swipe menu and deletes that row's item.
        BuyCarBean carBean = buyCarAdapter.getData().get(adapterPosition);
        // Gift items, with a non-empty activityId and isfree 1, cannot be removed from the cart.
        if (!TextUtils.isEmpty(carBean.getActivityId()) && carBean.getIsfree() == 1) {
            ToastUtils.show("赠送商品不能删除");
            return;
        }
        GeTuiEventManager.gsManagerEnentAttribute("购物车页面-删除", "单品名称", carBean.getSkuName());
        mPresenter.addOrDelShopCar(carBean, 1, adapterPosition);
    }


    @Override
    public void addShopCarSuccess(int adapterPosition) {
        getBuyCarData();
    }

    @Override
    public void delShopCarSuccess(int adapterPosition) {
        // Removes the row at once, before the refetch replaces the whole list.
        buyCarAdapter.remove(adapterPosition);
        getBuyCarData();
    }

    @Override
    public void myShopCarData(List<BuyCarBean> data) {
        // Clears the busy flag and both counters before recomputing them from the new list.
        currentPosition = -1;
        shopNumber = 0;
        totalMoney = 0.0D;
        if (data == null || data.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvBuyCar.setVisibility(View.GONE);
            ivAllSelect.setSelected(false);
            tvAllMoney.setText("¥" + StringUtil.keepTwoShipment(0.0));
            // With an empty cart the total shows zero and the pay button turns grey; shopNumber
            // stays 0, so checkout is refused.
            tvAtOncePay.setBackgroundColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_D8D8D8));

        } else {
            llEmpty.setVisibility(View.GONE);
            rvBuyCar.setVisibility(View.VISIBLE);

            buyCarAdapter.setNewData(data);
            int selSize = 0;//选中的数量
            int realSize = 0;//实际商品数量
            // Example: A (selected, price 2.5, quantity 2), B (not selected) and a gift C give
            // selSize 1, realSize 2 and total 5.0, so select-all is off.
            for (BuyCarBean carBean : data) {

                if (carBean.getSel() == 1 && carBean.getIsfree() == 0) {
                    selSize++;//选中数量
                    shopNumber++;//选中的商品数量，为0无法结算
                    totalMoney += NumberUtils.mul(carBean.getSkuPrice(), carBean.getSkuNum());//选中的总价格
                }
                if (carBean.getIsfree() == 0) {
                    realSize++;//实际商品数量，赠送商品不计算在内
                }

            }
            //选中数量等于实际商品数量，则为全选状态。赠送商品不计算在内
            if (selSize == realSize)
                ivAllSelect.setSelected(true);
            else ivAllSelect.setSelected(false);

            tvAllMoney.setText(StringUtil.keepTwo(totalMoney));
        }
    }

    @Override
    public void addOrCutShopCarSuccess() {
        getBuyCarData();
        // The flag is cleared after the refetch is requested, so a new tap is accepted before the
        // new list arrives.
        currentPosition = -1;
    }

    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
        // Clears the busy flag so the user can retry after any failed request.
        currentPosition = -1;
    }

    @Override
    public void selOrNotShopCarSuccess() {
        getBuyCarData();
    }

    @Override
    public void allSelOrNotSelShopCarSuccess() {
        getBuyCarData();
        // Flips the select-all icon; myShopCarData sets it again from the data once the refetched
        // list arrives.
        ivAllSelect.setSelected(!ivAllSelect.isSelected());
    }


    @Override
    public void numberChange(BuyCarBean buyCarBean, int number) {
        this.buyCarBean = buyCarBean;
        addOrCutCar(number);
    }

    @Override
    protected void bindView(View rootView) {
        rvBuyCar = rootView.findViewById(R.id.rv_buy_car);
        title = rootView.findViewById(R.id.title);
        ivAllSelect = rootView.findViewById(R.id.iv_all_select);
        tvAllSelect = rootView.findViewById(R.id.tv_all_select);
        tvAllMoney = rootView.findViewById(R.id.tv_all_money);
        tvAtOncePay = rootView.findViewById(R.id.tv_at_once_pay);
        llBottom = rootView.findViewById(R.id.ll_bottom);
        llEmpty = rootView.findViewById(R.id.ll_empty);
        mIvAllSelect = rootView.findViewById(R.id.iv_all_select);
        mTvAllSelect = rootView.findViewById(R.id.tv_all_select);
        mTvAtOncePay = rootView.findViewById(R.id.tv_at_once_pay);
        // The select-all icon and its label share one handler, so tapping either does the same
        // thing.
        mIvAllSelect.setOnClickListener(view -> onViewClicked(view));
        mTvAllSelect.setOnClickListener(view -> onViewClicked(view));
        mTvAtOncePay.setOnClickListener(view -> onViewClicked(view));
    }

    private void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_all_select || viewId == R.id.tv_all_select) {//全选
            // The empty view is visible only after an empty refresh, so this guards the select-all
            // request.
            if (llEmpty.getVisibility() == View.VISIBLE) {
                showToast("购物车为空");
                return;
            }
            List<BuyCarBean> data = buyCarAdapter.getData();
            if (data != null && data.size() > 0) {
                HashMap<String, Object> params = new HashMap<>();
                List<String> ids = new ArrayList<>();
                // Leaves gift items out, so select-all sends only the ids of items that can be
                // bought.
                for (BuyCarBean buyCarBean : data) {
                    //赠送商品不能点击
                    if (buyCarBean.getIsfree() == 0)
                        ids.add(buyCarBean.getSkuId());
                }
                params.put("skuIds", ids);//购物车id列表
                // Asks for the opposite of what the icon shows: select all when it is off, clear
                // all when it is on.
                params.put("sel", !ivAllSelect.isSelected() ? 1 : 0);//是否全选：0-否；1-是
                if (ivAllSelect.isSelected())
                    GTUtils.onEvent("购物车页面-全选按钮", null);
                else GTUtils.onEvent("购物车页面-全部取消按钮", null);
                mPresenter.selOrNotShopCar(params);
            }
        } else if (viewId == R.id.tv_at_once_pay) {//立即结算
            // Uses the count from the last refresh; it is not recounted from the adapter here.
            if (shopNumber == 0) {
                showToast("请选择要支付的商品!");
                return;
            }
            // Opens the pay screen with null and the buyType received in the arguments.
            ARouterUtils.gotoPayActivity(getActivity(), null, buyType);
            GTUtils.onEvent("购物车页面-立即支付", null);
        }
    }
}
