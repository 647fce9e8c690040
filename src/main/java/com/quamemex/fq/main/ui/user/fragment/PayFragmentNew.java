/*
 * Runs the checkout screen: it builds the list of items to buy, shows address, coupon, gold
 * deduction and pay ways, creates an order and starts payment. initData picks the entry mode (one
 * bean argument, a list bean argument, or the server cart), and every path feeds myShopCarData.
 * myShopCarData filters the items, reconciles gift lines, recomputes totals and asks the presenter
 * for address, agreements and coupons, whose callbacks fill the views. The pay button may first
 * check a gold password, then createOrder branches to a patch, group or normal order. A zero-price
 * order goes straight to the result screen; otherwise payment runs, and payment callbacks and
 * onResume query the order status until onOrderStatus routes to the result screen. State shared
 * across these steps includes orderNo, isPaying, isDialogTips, discountBean, singleBean and the
 * selected state of ivJinBiSel.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.quamemex.fq.main.Contract.PayContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.bean.BuyCarListBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.bean.PatchOrderBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.WXPayBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.ConfirmDialogDouble;
import com.quamemex.fq.main.dialog.PassWordDialog;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.AppPayListener;
import com.quamemex.fq.main.presenter.PayPresenter;
import com.quamemex.fq.main.ui.user.activity.OrderDetailActivity;
import com.quamemex.fq.main.ui.user.adapter.AgreementAdapter;
import com.quamemex.fq.main.ui.user.adapter.BuyCarAdapter;
import com.quamemex.fq.main.ui.user.adapter.PayWayAdapter;
import com.quamemex.fq.main.ui.user.beans.CreateOrderBean;
import com.quamemex.fq.main.ui.user.beans.Graduation;
import com.quamemex.fq.main.ui.user.beans.GroupOrderBean;
import com.quamemex.fq.main.ui.user.beans.PayAgreementBean;
import com.quamemex.fq.main.ui.user.beans.PayCourseBean;
import com.quamemex.fq.main.ui.user.beans.PayInfoNew;
import com.quamemex.fq.main.ui.user.beans.PayWayBean;
import com.quamemex.fq.main.ui.user.beans.SkidBean;
import com.quamemex.fq.main.ui.user.beans.SkidsRequest;
import com.quamemex.fq.main.ui.user.beans.SkuParam;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.utils.GeTuiEventManager;
import com.quamemex.fq.main.utils.KeyboardUtil;
import com.quamemex.fq.main.utils.PayUtils;
import com.quamemex.fq.main.utils.RequestBodyUtil;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.store.ActivityDialogBean;
import com.welvoria.ll.git.base_logic.bean.store.ActivitySkuBean;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.welvoria.ll.git.base_logic.bean.store.SkuCoupon;
import com.welvoria.ll.git.base_logic.utils.ActivityMangers;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.NumberUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 支付fragment
 */

public class PayFragmentNew extends BasePresenterFragment<PayPresenter, PayContract.IPayView>
        implements PayContract.IPayView, BuyCarAdapter.OnCarNumberChangeListener, AppPayListener.OnWeChatPayStatusListener, AppPayListener.OnAliPayStatusListener {
    /**
     * Its selected state is the only record of whether gold deduction is on; setGoldMoney,
     * getAllMoney and the order builders all read it.
     */
    private ImageView ivJinBiSel;
    private ImageView ivArrow;
    private TextView tvPhone;
    private TextView tvLabel;
    private TextView tvLocal;
    private TextView tvCutMoney;
    private TextView tvDesc;
    private TextView tvMoney;
    private TextView tvIsHaveCoupon;
    private TitleView title;
    private SwipeRecyclerView rvBuyCar;
    private LinearLayout llAddressAdd;
    private LinearLayout llAddress;
    private LinearLayout llIsVisAdd;
    private TextView tvAddAddress;
    private TextView tvAtOncePay;
    private LinearLayout mAgreementLayout;
    private AgreementAdapter mAgreementAdapter;
    private LinearLayout llCoupon;
    private LinearLayout llJinBi;
    private TextView tvName;
    private RecyclerView mCourseRv;
    private TextView mAgreementTitle;
    private RecyclerView mRecyclerView;
    private PayWayAdapter mPayWayAdapter;
    /**
     * Starts as the single-item argument, but item clicks and numberChange overwrite it with the
     * tapped row, so later readers such as goodsTotalPrice and gotoPayResult see whichever bean
     * was assigned last.
     */
    private BuyCarBean buyCarBean;
    /**
     * Multi-item argument; when it and buyCarBean are both null, the items are loaded from the
     * server cart instead.
     */
    private BuyCarListBean buyCarBeanList;
    private BuyCarAdapter buyCarAdapter;
    private  AddressBean addressBean;
    /**
     * Coupon chosen through setTvCutMoney. addOrCutCar clears it because a quantity change alters
     * the total it was picked against.
     */
    private DiscountBean discountBean;
    /**
     * Gold balance and rate from showUserGoldSuccess; the deduction in money is amount times rate.
     */
    private SingleBean singleBean;
    private double orderAmount;
    private ConfirmDialogDouble mConfirmDialogDouble;
    private PassWordDialog passWordDialog;
    /**
     * Payment password typed into the dialog, sent with orders only while gold deduction is
     * selected.
     */
    private String paypwd;
    /**
     * SKU ids of the current list, rebuilt in myShopCarData and sent to getCourseIds to load
     * course agreements.
     */
    private List<String> skuIds = new ArrayList<>();
    /**
     * SKU and quantity pairs rebuilt in myShopCarData; used for the coupon-availability request
     * and passed to the coupon screen.
     */
    private SkidsRequest skidsRequest = new SkidsRequest();
    /**
     * Limits the "has this order been paid" dialog to one showing per payment attempt;
     * remoteSinOrder resets it.
     */
    private boolean isDialogTips;
    /**
     * Set once a payment request has started and cleared by gotoPayResult; onResume re-queries the
     * order status only while it is true.
     */
    private boolean isPaying = false;
    /**
     * Derived in myShopCarData from item types (0 main only, 1 add-on only, 2 mixed); passed to
     * the result screen and to sendMessage.
     */
    private int buyType;
    /**
     * Number of the order being paid; set by each order-creation response and read by
     * remoteSinOrder, syncOrderStatus and the result navigation.
     */
    private  String orderNo;
    /**
     * From the arguments. Value 3 hides the address and coupon rows and loads a coupon agreement;
     * value 4 loads graduation data and an agreement and requires that data when ordering.
     */
    private int goodsType;
    /**
     * Empty means no existing patch order; when it holds a number, createOrder pays that order
     * instead of creating a new one.
     */
    private String patchOrderNo = "";
    /**
     * True for patch or order-detail entries; createOrder then takes the patch path and quantity
     * controls are shown.
     */
    private boolean isSingBuy = false;
    /**
     * These five views repeat earlier lookups and exist only to attach click listeners in
     * bindView.
     */
    private View mLlCoupon;
    private View mLlJinBi;
    private View mTvAddAddress;
    private View mTvAtOncePay;
    private View mLlAddress;
    /**
     * Child fragment that shows graduation data and supplies it to createNormalOrder when
     * goodsType is 4.
     */
    private GraduationFragment graduationFragment;
    /**
     * Set once any agreement loads. While true, paying needs the checkbox ticked and the keyboard
     * listener toggles the agreement row.
     */
    private boolean isNeedAgreeLayout;
    private CheckBox agreeCheckBox;
    private RelativeLayout agreeLayout;
    private LinearLayout bottomLayout;
    /**
     * 0 除来自购物车
     * 1  来自购物车
     */
    private int isEnterFromShopCar = 0;
    /**
     * Type string of the last payment launched by goPay; onResume uses it to decide whether to
     * query the status.
     */
    private String currentPayWay;

    /**
     * Puts the single item and goodsType in the arguments; getBundle reads them back.
     */
    public static PayFragmentNew newInstance(BuyCarBean buyCarBean, int goodsType) {
        PayFragmentNew fragment = new PayFragmentNew();
        Bundle args = new Bundle();
        args.putInt("goodsType",goodsType);
        args.putSerializable("buyCarBean", buyCarBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the single-item factory, but stores a list bean under a different key, so getBundle
     * leaves buyCarBean null.
     */
    public static PayFragmentNew newInstance(BuyCarListBean buyCarListBean, int goodsType) {
        PayFragmentNew fragment = new PayFragmentNew();
        Bundle args = new Bundle();
        args.putInt("goodsType",goodsType);
        args.putSerializable("buyCarListBean", buyCarListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // Both keys are read; the one that was never stored yields null, and that null decides the
        // entry mode in initData.
        if (null != bundle) {
            goodsType = bundle.getInt("goodsType");
            buyCarBean = (BuyCarBean) bundle.getSerializable("buyCarBean");
            buyCarBeanList = (BuyCarListBean) bundle.getSerializable("buyCarListBean");
        }
    }

    /**
     * With a null address, shows nothing and re-fetches the address list; showAddressData then
     * calls back here with a chosen address.
     */
    public void setHistory(AddressBean address) {
        if (getContext() == null) return;
        if (address == null) {
            mPresenter.getLocation();
        } else {
            if (TextUtils.isEmpty(address.getLabel())) {
                tvLabel.setVisibility(View.GONE);
            } else {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(address.getLabel());
                // Only labels containing the home or company text change the background; any other
                // label keeps whatever background it had.
                if (address.getLabel().contains("家")) {
                    tvLabel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_red_bg_2));
                } else if (address.getLabel().contains("公司")) {
                    tvLabel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_compay_bg));
                }
            }
            tvName.setText(address.getName());
            tvPhone.setText(address.getPhone());
            // Example: province, city and area are joined without separators after the "地址 : "
            // prefix, and the street part is appended only when not empty.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("地址 : ");
            stringBuilder.append(address.getProvinceName());
            stringBuilder.append(address.getCityName());
            stringBuilder.append(address.getAreaName());
            if (!TextUtils.isEmpty(address.getAddress()))
                stringBuilder.append(address.getAddress());
            tvLocal.setText(stringBuilder.toString());
            // Stored only on the non-null path, so a null call keeps the previous address until
            // the refetch replaces it.
            this.addressBean = address;
        }
    }

    @Override
    public TitleView getTitle() {
        return title;
    }

    @Override
    protected void initListener() {
        buyCarAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Records the tapped row first, so addOrCutCar changes that row rather than the item
            // the screen was opened with.
            buyCarBean = buyCarAdapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.tv_cut) {
                // At quantity 1 the decrease is refused with a toast, so quantities never drop
                // below one from this button.
                if (buyCarBean.getSkuNum() == 1) {
                    showToast("最低购买一件");
                } else {
                    addOrCutCar(buyCarBean.getSkuNum() - 1);
                    GeTuiEventManager.gsManagerEnentAttribute("支付页面-数量减少", "单品名称", buyCarBean.getSkuName());

                }
            } else if (id == R.id.tv_add) {
                // Compared with equality: once the quantity reaches the stock count, increases are
                // refused.
                if (buyCarBean.getSkuStockCount() == buyCarBean.getSkuNum()) {
                    showToast(buyCarBean.getSkuName() + "库存不足");
                } else {
                    addOrCutCar(buyCarBean.getSkuNum() + 1);
                    GeTuiEventManager.gsManagerEnentAttribute("支付页面-数量增加", "单品名称", buyCarBean.getSkuName());

                }
            }
        });
        buyCarAdapter.setOnCarNumberChangeListener(this);
        AppPayListener.getInstance().setOnWeChatPayStatusListener(this);
        AppPayListener.getInstance().setOnAliPayStatusListener(this);
        // While the soft keyboard is open (height above 0), the bottom pay bar and, if shown, the
        // agreement row are hidden; both come back when it closes.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            if (height > 0) {
                bottomLayout.setVisibility(View.GONE);
                if(isNeedAgreeLayout){
                    agreeLayout.setVisibility(View.GONE);
                }
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                if(isNeedAgreeLayout){
                    agreeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Changes one item's quantity: for local entries it rebuilds the list here, otherwise it asks
     * the server and reloads the cart in addOrCutShopCarSuccess.
     */
    private void addOrCutCar(int number) {
        // The selected coupon is dropped because it was chosen for the old total.
        discountBean = null;
        if (buyCarBean != null && isEnterFromShopCar==0){
            buyCarBean.setSkuNum(number);
            ArrayList<BuyCarBean> listOfBuyCarBean = new ArrayList<>();
            if (buyCarBeanList != null) {
                // Gift lines are regenerated from each item's activity data with quantity 1;
                // myShopCarData then adjusts their quantities.
                listOfBuyCarBean.addAll(buyCarBeanList.buyCarBeanList);
                for (BuyCarBean item : buyCarBeanList.buyCarBeanList) {
                    listOfBuyCarBean.addAll(getActivityGoods(item));
                }
            } else {
                listOfBuyCarBean.add(buyCarBean);
                listOfBuyCarBean.addAll(getActivityGoods(buyCarBean));
            }
            myShopCarData(listOfBuyCarBean);
            Log.i("fzg","addOrCutCar111");
        }else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("skuId", buyCarBean.getSkuId());
            hashMap.put("num", String.valueOf(number));
            // Server-cart path; the response arrives in addOrCutShopCarSuccess, which reloads the
            // whole cart.
            mPresenter.addOrCutShopCar(hashMap);
            Log.i("fzg","addOrCutCar222");
        }
    }

    @Override
    protected void initData() {
        // Chooses the entry mode: a single bean or a list bean means local data
        // (isEnterFromShopCar 0), neither means the server cart (1).
        if (buyCarBean != null) {
            isEnterFromShopCar = 0;
            // For this entry the server is asked whether a patch order already exists;
            // haspatchOrder then stores its number so it is paid rather than recreated.
            if (buyCarBean.isPurchaseStatus()) {//补差价或插班过来
                isSingBuy = true;
                HashMap<String, String> params = new HashMap<>();
                params.put("oldOrderNo", buyCarBean.getOrderId());
                llCoupon.setVisibility(View.GONE);
                mPresenter.haspatchOrder(params);

            } else if (buyCarBean.isFromOrderDetail()) {//订单详情支付
                // An existing patch order number hides the gold row, since that order is paid as
                // it stands.
                patchOrderNo = buyCarBean.getPatchOrderNo();
                isSingBuy = true;
                if (!TextUtils.isEmpty(patchOrderNo)) {
                    llJinBi.setVisibility(View.GONE);
                }
                llCoupon.setVisibility(View.GONE);
            }
        } else if (buyCarBeanList != null) {
            isEnterFromShopCar = 0;
        }else {
            isEnterFromShopCar = 1;
        }
        mPresenter.getUserInfo();
        // initBuyCarData runs before initGraduation because goodsType 4 reads the first adapter
        // item; getPayWayFromNet runs last because it fills the adapter created by initPayView.
        initBuyCarData();
        initPayView();
        initAgreement();
        initGraduation();
        if (isSingBuy) {
            // Quantity controls are shown only for patch and order-detail buys.
            buyCarAdapter.setllCutAddVis(true);
        } else {
            buyCarAdapter.setllCutAddVis(false);
        }
        getPayWayFromNet();
    }


    private void initPayView() {
        mPayWayAdapter = new PayWayAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mRecyclerView.setAdapter(mPayWayAdapter);
    }

    private void initAgreement() {
        mAgreementAdapter = new AgreementAdapter();
        mCourseRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCourseRv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mCourseRv.setAdapter(mAgreementAdapter);
    }
    /**
     * Loads extra agreement data for goodsType 3 (coupon agreement) and goodsType 4 (last
     * graduation record and the first item's agreement); other types load nothing here.
     */
    private void initGraduation() {
        if(goodsType == 3){
            //优惠券支付
            llCoupon.setVisibility(View.GONE);
            SkuCoupon skuCoupon = buyCarBean.getSkuCoupon();
            // Reads the coupon from buyCarBean, so this type expects the single-item entry.
            mPresenter.getCouponDeal(skuCoupon.getAgreementId());
        }else if(goodsType == 4){
            //代付
            llCoupon.setVisibility(View.GONE);
            mPresenter.getLastOrderGraduation();
            BuyCarBean buyCarBean = buyCarAdapter.getData().get(0);
            mPresenter.getCouponAgreement(buyCarBean.getAgreementId());
        }
    }

    @Override
    public void onCouponDealSuccess(PayAgreementBean couponDeal) {
        if(couponDeal != null){
            mAgreementLayout.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.VISIBLE);
            isNeedAgreeLayout = true;
            mAgreementTitle.setText("优惠券使用协议");
            agreeCheckBox.setText("我已查看并确认同意优惠券使用协议内容");
            Drawable agreementIcon=ContextCompat.getDrawable(getContext(), R.drawable.icon_jieye);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first;
            // otherwise the icon has zero size and does not show.
            agreementIcon.setBounds(0, 0, agreementIcon.getMinimumWidth(), agreementIcon.getMinimumHeight());
            mAgreementTitle.setCompoundDrawables(agreementIcon, null, null, null);
            List<PayAgreementBean> agreementBeans = new ArrayList<>();
            agreementBeans.add(couponDeal);
            mAgreementAdapter.setNewData(agreementBeans);
        }
    }

    @Override
    public void onCouponAgreeSuccess(PayAgreementBean couponDeal) {
        if(couponDeal != null){
            mAgreementLayout.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.VISIBLE);
            isNeedAgreeLayout = true;
            mAgreementTitle.setText("代付授权协议");
            agreeCheckBox.setText("我已查看并确认同意代付授权协议内容");
            Drawable agreementIcon=ContextCompat.getDrawable(getContext(), R.drawable.icon_jieye);
            agreementIcon.setBounds(0, 0, agreementIcon.getMinimumWidth(), agreementIcon.getMinimumHeight());
            mAgreementTitle.setCompoundDrawables(agreementIcon, null, null, null);
            List<PayAgreementBean> agreementBeans = new ArrayList<>();
            couponDeal.setGraduation(true);
            agreementBeans.add(couponDeal);
            mAgreementAdapter.setNewData(agreementBeans);
        }
    }

    @Override
    public void onGraduationSuccess(Graduation graduation) {
        graduationFragment = GraduationFragment.newInstance(graduation,0,0);
        // 添加Fragment，调用该方法后会走Fragment生命周期
        FragmentUtils.add(getChildFragmentManager(),graduationFragment, R.id.graduation_fl);
    }
    @Override
    public void onGraduationFail() {
        graduationFragment = GraduationFragment.newInstance(null,0,0);
        // 添加Fragment，调用该方法后会走Fragment生命周期
        FragmentUtils.add(getChildFragmentManager(),graduationFragment, R.id.graduation_fl);
    }

    /**
     * 获取可用优惠券
     */
    private void initDiscountData(SkidsRequest skidsRequest) {
        // Coupon availability comes back in showUserCoupon, which only says whether any coupon
        // exists.
        mPresenter.userCouponAvailable(skidsRequest);
    }

    public void initAddressData() {
        mPresenter.getLocation();
    }

    /**
     * Fetches gold first, then hands local items (with their gift lines) to myShopCarData; only
     * when both arguments are null is the server cart requested.
     */
    private void initBuyCarData() {
        mPresenter.getUserGold();
        if (buyCarBean != null) {
            ArrayList<BuyCarBean> listOfBuyCarBean = new ArrayList<>();
            listOfBuyCarBean.add(buyCarBean);
            listOfBuyCarBean.addAll(getActivityGoods(buyCarBean));
            myShopCarData(listOfBuyCarBean);
            return;
        }
        if (buyCarBeanList != null) {
            List<BuyCarBean> listOfBuyCarBean = new ArrayList<>();
            List<BuyCarBean> giftlistOfBuyCarBean = new ArrayList<>();
            listOfBuyCarBean.addAll(buyCarBeanList.buyCarBeanList);
            for (int i = 0; i < listOfBuyCarBean.size(); i++) {
                if (getActivityGoods(listOfBuyCarBean.get(i)).size() > 0) {
                    giftlistOfBuyCarBean.addAll(getActivityGoods(listOfBuyCarBean.get(i)));
                }
            }
            // Gift lines go after all main lines, so the list keeps paid items first.
            listOfBuyCarBean.addAll(giftlistOfBuyCarBean);
            myShopCarData(listOfBuyCarBean);
            return;
        }
        mPresenter.myShopCar();
    }

    /**
     * Turns an item's activity SKUs into gift lines. Example: an activity with two SKUs gives two
     * beans with price 0.00, quantity 1, sel 1, isfree 1, the parent's activityId and names
     * prefixed "[赠送]". sel 1 keeps them through myShopCarData's selection filter, and isfree 1
     * keeps them out of getSkuIds.
     */
    private List<BuyCarBean> getActivityGoods(BuyCarBean buyCarBean) {
        ActivityDialogBean activityBean = buyCarBean.getActivityBean();
        List<BuyCarBean> giftlistOfBuyCarBean = new ArrayList<>();
        if (activityBean != null) {
            List<ActivitySkuBean> listOfSku = activityBean.getSkuList();
            if (listOfSku != null && listOfSku.size() > 0) {
                for (ActivitySkuBean activitySkuBean : listOfSku
                ) {
                    BuyCarBean mBuyCarBean = new BuyCarBean();
                    mBuyCarBean.setSkuNum(1);
                    mBuyCarBean.setGoodsImg(activitySkuBean.getSkuBackImg());
                    mBuyCarBean.setSkuId(activitySkuBean.getSkuId());
                    mBuyCarBean.setSkuImg(activitySkuBean.getSkuBackImg());
                    mBuyCarBean.setSkuPrice(0.00);
                    mBuyCarBean.setSkuName("[赠送]" + activitySkuBean.getSkuName());
                    mBuyCarBean.setGoodsName("[赠送]" + activitySkuBean.getLongName());
                    mBuyCarBean.setActivityId(buyCarBean.getActivityId());
                    mBuyCarBean.setSel(1);
                    mBuyCarBean.setType(activitySkuBean.getType());
                    mBuyCarBean.setIsfree(1);
                    giftlistOfBuyCarBean.add(mBuyCarBean);
                }
            }
        }
        return giftlistOfBuyCarBean;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }



    @Override
    protected void findView(View view) {
        // rvBuyCar is assigned in bindView, which must already have run; initListener and initData
        // both use the adapter created here.
        rvBuyCar.setLayoutManager(new LinearLayoutManager(getContext()));
        buyCarAdapter = new BuyCarAdapter();
        buyCarAdapter.setGoodsType(goodsType);
        rvBuyCar.setAdapter(buyCarAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }


    private void onViewClicked(View view) {
        // Handles the five clickable areas wired in bindView.
        int id = view.getId();
        if (id == R.id.ll_coupon) {
            //优惠券
            ARouterUtils.gotoDiscountActivity(getActivity(), 11, skidsRequest, 2010);
            GTUtils.onEvent("支付页面-优惠券",null);
        } else if (id == R.id.ll_jin_bi) {
            //金币
            if (singleBean != null && singleBean.getAmount() != null && singleBean.getAmount() > 0) {
                ivJinBiSel.setSelected(!ivJinBiSel.isSelected());
                setGoldMoney();
            } else {
                showToast("您没有可用金币");
            }
            GTUtils.onEvent("支付页面-金币",null);
        } else if (id == R.id.tv_add_address) {
            ARouterUtils.gotoCommonActivity(getActivity(), 1009, 2009);
        } else if (id == R.id.tv_at_once_pay) {
            //立即支付
            //快速连续点击拦截
            if(isFastClick()){
                return;
            }
            // When an agreement is shown, paying is blocked until the checkbox is ticked; the
            // toast text depends on goodsType.
            if(isNeedAgreeLayout && !agreeCheckBox.isChecked()){
                if(goodsType == 3){
                    ToastUtils.show("请查看并确认同意优惠券使用协议内容");
                }else if(goodsType == 4){
                    ToastUtils.show("请查看并确认同意代付授权协议内容");
                }else{
                    ToastUtils.show("请查看并确认同意课程协议内容");
                }
                return;
            }
            if (ivJinBiSel.isSelected()) {
                // "val" is not a password: checkPassWord turns it into a probe asking whether a
                // payment password is set, and the answer arrives in checkGoldPassWordSuccess.
                checkPassWord("val");
            } else {
                createOrder();
            }
            GTUtils.onEvent("支付页面-立即支付",null);
        } else if (id == R.id.ll_address) {
            ARouterUtils.gotoAddressActivity(getActivity(), 1, 2009);
        }
    }

    /**
     * Recomputes the payable amount and gold text from the coupon and gold state. Example: 200
     * gold at rate 0.01 is worth 2.00. With a 5.00 coupon and a 20.00 total, the payable amount is
     * 13.00 and all 200 gold is used; with a 6.00 total the payable amount is 0.00 and only (6 −
     * 5) / 0.01 = 100 gold is shown as used.
     */
    private void setGoldMoney() {
        // Without gold data nothing is recomputed, so the labels keep their last text.
        if (singleBean == null || singleBean.getAmount() == null || singleBean.getRate() == null) {
            return;
        }
        double thisMoney = (singleBean.getAmount()) * (singleBean.getRate());
        String userGold = NumberUtils.keepTwoDecimal((double) singleBean.getAmount());
        String gold = NumberUtils.keepTwoDecimal(thisMoney);
        if (discountBean != null && ivJinBiSel.isSelected()) {
            double disCountPrice = NumberUtils.add(thisMoney, discountBean.getCutMoney());
            if (goodsTotalPrice() > disCountPrice) {
                double totalPricex = NumberUtils.sub(goodsTotalPrice(), disCountPrice);
                tvMoney.setText(NumberUtils.keepTwoDecimal(totalPricex));
            } else {
                tvMoney.setText(NumberUtils.keepTwoDecimal(0.0));
            }
            //刷优惠券
            double totalPrice = goodsTotalPrice() - discountBean.getCutMoney();
            // When the coupon alone covers the total (totalPrice ≤ 0), the gold text is left
            // unchanged.
            if (totalPrice > 0) {
                if (totalPrice >= thisMoney) {
                    tvDesc.setText("共" + userGold + "金币,使用" + userGold + "金币,冲抵¥ " + NumberUtils.keepTwoDecimal(thisMoney));
                } else {
                    double canUse = NumberUtils.div(totalPrice, singleBean.getRate(),2);
                    String syGold = NumberUtils.keepTwoDecimal(canUse);
                    tvDesc.setText("共" + userGold + "金币,使用" + syGold + "金币,冲抵¥ " + NumberUtils.keepTwoDecimal(totalPrice));
                }
            }
        } else if (discountBean != null && !ivJinBiSel.isSelected()) {
            // Coupon only: the gold text is not touched, and a coupon worth at least the total
            // gives 0.00.
            if (goodsTotalPrice() <= discountBean.getCutMoney()) {
                tvMoney.setText(NumberUtils.keepTwoDecimal(0.0));
            } else {
                double totalPrice = NumberUtils.sub(goodsTotalPrice(), discountBean.getCutMoney());
                tvMoney.setText(NumberUtils.keepTwoDecimal(totalPrice));
            }

        } else if (discountBean == null && ivJinBiSel.isSelected()) {
            // Gold only: if the gold value covers the total, the used gold is shrunk to total /
            // rate, rounded to two decimals.
            if (goodsTotalPrice() >= thisMoney) {
                tvDesc.setText("共" + userGold + "金币,使用" + userGold + "金币,冲抵¥ " + gold);
                tvMoney.setText(NumberUtils.keepTwoDecimal(NumberUtils.sub(goodsTotalPrice(), thisMoney)));
            } else {
                Double usegold = NumberUtils.div(goodsTotalPrice(),singleBean.getRate(),2);
                tvDesc.setText("共" + userGold + "金币,使用" + NumberUtils.keepTwoDecimal(usegold) + "金币,冲抵¥ " + NumberUtils.keepTwoDecimal(goodsTotalPrice()));
                tvMoney.setText(NumberUtils.keepTwoDecimal(0.0));
            }
        } else {
            // Neither applied: shows the full gold value as available and the full goods total as
            // payable.
            tvDesc.setText("共" + userGold + "金币,可冲抵¥ " + gold);
            tvMoney.setText(NumberUtils.keepTwoDecimal(goodsTotalPrice()));
        }
    }

    public void showInputPassWord() {
        // A fresh dialog is built every time, so no earlier input or listener carries over.
        if (passWordDialog != null) {
            passWordDialog = null;
        }
        passWordDialog = new PassWordDialog(getActivity());
        passWordDialog.setOnPassWordListener(new PassWordDialog.OnPassWordListener() {
            @Override
            public void onClickForgetPassWord() {
                ARouterUtils.gotoModifyPayPassActivity(1);
            }

            @Override
            public void onFinishInput(String passWordResponse) {
                //密码验证
                checkPassWord(passWordResponse);
                paypwd = passWordResponse;
            }

            @Override
            public void onDismissDialog() {
                KeyboardUtil.hideKeyboard(title);
            }
        });
        passWordDialog.show();
    }

    /**
     * Validates and sends the order: an address is needed except for goodsType 3, patch entries go
     * to the patch path, a non-zero ctype goes to the group path, and anything else becomes a
     * normal order.
     */
    private void createOrder() {
        // Runs before the address check, so detail-page refresh events are sent even if the order
        // is stopped below.
        sendMessage();
        if(passWordDialog != null) {
            passWordDialog.dismiss();
        }

        if (goodsType != 3) {
            if (addressBean == null) {
                showToast("请选择收货地址!");
                return;
            }
        }
        if (isSingBuy) {
            if (TextUtils.isEmpty(patchOrderNo)) {
                createPatchOrder();
                Log.i("fzg123","createPatchOrder");
            } else {
                orderNo = patchOrderNo;
                remoteSinOrder();
                Log.i("fzg123","remoteSinOrder");

            }
            return;
        }

        // ctype stays 0 unless one of the arguments carries one; a list bean's ctype overrides a
        // single bean's.
        int ctype = 0;
        String joinGroupId = null;
        String goodsId = null;
        if (buyCarBean != null && buyCarBean.getCtype() != 0) {
            ctype = buyCarBean.getCtype();
            joinGroupId = buyCarBean.getJoinGroupId();
            goodsId = buyCarBean.getGoodsId();
        }
        if (buyCarBeanList != null && buyCarBeanList.getCtype() != 0) {
            ctype = buyCarBeanList.getCtype();
            joinGroupId = buyCarBeanList.getJoinGroupId();
            // goodsId comes from the first listed item; if that lookup throws, the exception is
            // printed and the earlier value (possibly null) is kept.
            try {
                goodsId = buyCarBeanList.buyCarBeanList.get(0).getGoodsId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (ctype != 0) {
            createGroupOrderNew(ctype, joinGroupId, goodsId);//拼团购买
            Log.i("fzg123","createGroupOrder");

            return;
        }
        createNormalOrder();
        Log.i("fzg123","createNormalOrder");

    }
    /**
     * Returns the id of the first checked pay way, or -1 when none is checked; every order builder
     * stops silently on -1.
     */
    private int getChannelId() {
        int channelId;
        if (mPayWayAdapter != null && mPayWayAdapter.isCheck.size() > 0) {
            int pos = mPayWayAdapter.isCheck.get(0);
            PayWayBean payWayBean = mPayWayAdapter.getData().get(pos);
            channelId = payWayBean.getId();
        } else {
            return -1;
        }
        return channelId;
    }
    /**
     * Creates the price-difference order for the original order id, with gold and password added
     * when gold is selected.
     */
    private void createPatchOrder() {
        int channelId = getChannelId();
        if (channelId == -1){
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("buyType", 0);
        hashMap.put("orderNo", buyCarBean.getOrderId());
        hashMap.put("channelId", channelId);
        hashMap.put("hasselGold", ivJinBiSel.isSelected() ? "1" : "0");
        if (ivJinBiSel.isSelected()) {
            hashMap.put("paypwd", paypwd);
        }
        SingleHttp.getInstance().patchOrder(hashMap, new SingleHttp.OnLoadingListener<BaseResponse<CreateOrderBean>>() {
            @Override
            public void onStart() {
                showNewLoadingDialog();
            }

            @Override
            public void onFinish(BaseResponse<CreateOrderBean> response) {
                if (null != response && null != response.getData()) {
                    CreateOrderBean data = response.getData();
                    // A message of "1" means nothing is left to pay: the screen closes and the
                    // result screen opens for the old order number with status 1.
                    if (response.getMsg() != null && response.getMsg().equals("1")) {//补差价不用支付
                        if (getActivity() != null) {
                            getActivity().finish();
                        }

                        orderNo = data.getOldOrderNo();
                        ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, "补差价购买");

                    } else {
                        // Otherwise the new order number is paid through remoteSinOrder.
                        orderNo = data.getOrderNo();
                        remoteSinOrder();
                    }
                }

            }

            @Override
            public void onComplete() {
                hideLoadingView();
            }
        });
    }

    /**
     * Builds a group order from the single bean only; the response is handled like a normal order,
     * with a zero real price going straight to the result screen.
     */
    private void createGroupOrder() {
        int channelId = getChannelId();
        if (channelId == -1 || buyCarBean == null){
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("buyType", 0);
        hashMap.put("channelId", channelId);
        hashMap.put("isShopCar", isEnterFromShopCar);
        hashMap.put("hasselGold", ivJinBiSel.isSelected() ? "1" : "0");
        hashMap.put("skuId", buyCarBean.getSkuId());
        hashMap.put("num", buyCarBean.getSkuNum());
        hashMap.put("goodsId", buyCarBean.getGoodsId());
        hashMap.put("ctype", String.valueOf(buyCarBean.getCtype()));
        if (ivJinBiSel.isSelected()) {
            hashMap.put("paypwd", paypwd);
        }
        if (addressBean != null) {
            hashMap.put("locationId", addressBean.getLocationId());
        }
        if (discountBean != null) {
            hashMap.put("couponId", discountBean.getCouponId());
        }
        // Only ctype 2 sends the bean's groupId.
        if (buyCarBean.getCtype() == 2) {//已参团拼团需要groupId
            hashMap.put("groupId", buyCarBean.getGroupId());
        }
        RequestBody body = RequestBodyUtil.getInstance().createRequestBody(hashMap);
        SingleHttp.getInstance().createGroupOrder(body, new SingleHttp.OnLoadingListener<BaseResponse<CreateOrderBean>>() {


            @Override
            public void onStart() {
                showNewLoadingDialog();
            }

            @Override
            public void onFinish(BaseResponse<CreateOrderBean> data) {
                CreateOrderBean createOrderBean = data.getData();
                orderNo = createOrderBean.getOrderNo();
                if (createOrderBean.getRealPrice() <= 0) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    if (buyCarBean != null && buyCarBean.getCtype() == 1) {
                        ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, "createGroup");
                    } else {//已参拼团
                        if (buyCarBean != null && buyCarBean.getCtype() == 2) {
                            ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, buyCarBean.getGroupId());
                        } else {
                            ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, null);//不是拼团购买，普通购买
                        }
                    }

                } else {
                    remoteSinOrder();
                }
            }

            @Override
            public void onComplete() {
                hideLoadingView();
            }
        });
    }
    private void createGroupOrderNew(int ctype, String joinGroupId,String goodsId) {
        int channelId = getChannelId();
        // && binds tighter than ||, so this stops when no pay way is checked or when both item
        // sources are null.
        if (channelId == -1 || buyCarBean == null && buyCarBeanList==null){
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        if (addressBean != null) {
            hashMap.put("locationId", addressBean.getLocationId());
        }
        hashMap.put("channelId", channelId);
        if (joinGroupId != null) {
            hashMap.put("groupId", joinGroupId);
        }
        hashMap.put("goodsId", goodsId);
        hashMap.put("ctype", ctype);
        // Items go as SkuParam entries from getSkuIds, so gift lines are left out.
        hashMap.put("skuIds", getSkuIds());
        RequestBody body = RequestBodyUtil.getInstance().createRequestBody(hashMap);

        SingleHttp.getInstance().createGroupOrderNew(body, new SingleHttp.OnLoadingListener<BaseResponse<GroupOrderBean>>() {

            @Override
            public void onStart() {
                showNewLoadingDialog();
            }

            @Override
            public void onFinish(BaseResponse<GroupOrderBean> data) {
                GroupOrderBean groupOrderBean = data.getData();
                CreateOrderBean createOrderBean = groupOrderBean.getOrder();
                orderNo = createOrderBean.getOrderNo();
                // A zero or negative real price skips payment. The result route gets "createGroup"
                // for ctype 1, the groupId for ctype 2, and null otherwise; these checks read
                // buyCarBean, so list entries take the null route.
                if (createOrderBean.getRealPrice() <= 0) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    if (buyCarBean != null && buyCarBean.getCtype() == 1) {
                        ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, "createGroup");
                    } else {//已参团
                        if (buyCarBean != null && buyCarBean.getCtype() == 2) {
                            ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, buyCarBean.getGroupId());
                        } else {
                            ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, null);//不是拼团购买，普通购买
                        }
                    }

                } else {
                    // Unlike the other builders, this response already carries the payment
                    // parameters, so goPay is called directly without remoteSinOrder.
                    PayInfoNew payInfo = groupOrderBean.getPaymentParams();
                    if (payInfo != null) {
                        goPay(payInfo);
                    } else {
                        ToastUtils.show("未获取到支付相关信息");
                    }
                }
            }

            @Override
            public void onComplete() {
                hideLoadingView();
            }
        });

    }

    private void createNormalOrder() {
        int channelId = getChannelId();
        if (channelId == -1){
            return;
        }
        Map<String, Object> hashMap = new HashMap<String, Object>();
        //代付
        if(goodsType == 4){
            Graduation graduation = graduationFragment == null ? null : graduationFragment.getGraduationData();
            if(graduation == null){
                return;
            }
            hashMap.put("orderGraduation",graduation);
        }
        hashMap.put("buyType", "0");
        hashMap.put("channelId", channelId);
        hashMap.put("isShopCar", isEnterFromShopCar);
        // Gold use is sent as the string "1" or "0", and the password is added only when gold is
        // selected.
        hashMap.put("hasselGold", ivJinBiSel.isSelected() ? "1" : "0");
        hashMap.put("skuIds", getSkuIds());
        if (ivJinBiSel.isSelected()) {
            hashMap.put("paypwd", paypwd);
        }
        if (addressBean != null) {
            hashMap.put("locationId", addressBean.getLocationId());
        }
        if (discountBean != null) {
            hashMap.put("couponId", discountBean.getCouponId());
        }
        RequestBody body = RequestBodyUtil.getInstance().createRequestBody(hashMap);
        SingleHttp.getInstance().createOrder(body, new SingleHttp.OnLoadingListener<BaseResponse<CreateOrderBean>>() {

            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onFinish(BaseResponse<CreateOrderBean> data) {
                CreateOrderBean createOrderBean = data.getData();
                orderNo = createOrderBean.getOrderNo();
                // Same zero-price routing as the group builders; a positive price is paid through
                // remoteSinOrder.
                if (createOrderBean.getRealPrice() <= 0) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    if (buyCarBean != null && buyCarBean.getCtype() == 1) {
                        ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, "createGroup");
                    } else {//已参团,普通购买不需要
                        if (buyCarBean != null && buyCarBean.getCtype() == 2) {
                            ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, buyCarBean.getGroupId());
                        } else {
                            ARouterUtils.gotoCommonActivity(orderNo, 1, buyType, null);//不是拼团购买，普通购买
                        }
                    }
                } else {
                    remoteSinOrder();
                }

            }

            @Override
            public void onComplete() {
                hideLoadingView();
            }
        });
    }

    private void getPayWayFromNet() {
        SingleHttp.getInstance().getPayWay(new SingleHttp.OnLoadingListener<List<PayWayBean>>() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onFinish(List<PayWayBean> payWayBeans) {
                if (payWayBeans != null && payWayBeans.size() > 0) {
                    mPayWayAdapter.setNewData(payWayBeans);
                    mPayWayAdapter.isCheck.add(0);
                }
            }

            @Override
            public void onComplete() {
                hideLoadingView();
            }
        });
    }

    //支付订单
    private void remoteSinOrder() {
        // Uses the first checked pay way. isCheck is only filled once getPayWay returns a
        // non-empty list, so calling this before then does nothing. isPaying is set
        // right after the request is started, not after it succeeds.
        if (mPayWayAdapter != null && mPayWayAdapter.isCheck.size() > 0) {
            int pos = mPayWayAdapter.isCheck.get(0);
            PayWayBean payWayBean = mPayWayAdapter.getData().get(pos);
            int channelId = payWayBean.getId();
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("orderNo", orderNo);
            hashMap.put("channelId", channelId);
            SingleHttp.getInstance().remoteSinOrder(hashMap, new SingleHttp.OnLoadingListener<PayInfoNew>() {

                @Override
                public void onStart() {
                    showLoadingView(0);
                }

                @Override
                public void onFinish(PayInfoNew data) {
                    // The response's type field decides which payment client goPay starts.
                    goPay(data);
                }

                @Override
                public void onComplete() {
                    hideLoadingView();
                }
            });
            // isDialogTips is reset here so the status check after this payment may show the
            // confirmation dialog once.
            isPaying = true;
            isDialogTips = false;
        }
    }

    /**
     * Starts the client payment for the response type. "WECHAT" copies seven string fields from
     * the parameter map into a WXPayBean (key "package" goes to the wechatpackage field), "ALIPAY"
     * passes the "body" string, and any other type starts nothing. The type is saved first so
     * onResume can use it.
     */
    private void goPay(PayInfoNew data) {
        currentPayWay = data.getType();
        if ("WECHAT".equals(currentPayWay)) {
            WXPayBean payBean = new WXPayBean();
            payBean.setAppid((String) data.getPaymentParams().get("appid"));
            payBean.setWechatpackage((String) data.getPaymentParams().get("package"));
            payBean.setTimestamp((String) data.getPaymentParams().get("timestamp"));
            payBean.setSign((String) data.getPaymentParams().get("sign"));
            payBean.setPartnerid((String) data.getPaymentParams().get("partnerid"));
            payBean.setPrepayid((String) data.getPaymentParams().get("prepayid"));
            payBean.setNoncestr((String) data.getPaymentParams().get("noncestr"));
            PayUtils.getInstance().wxPay(payBean);
        } else if ("ALIPAY".equals(currentPayWay)) {
            String body = (String) data.getPaymentParams().get("body");
            PayUtils.getInstance().aliPay(getActivity(), body);
        } else if ("KUAIQIAN_WECHAT".equals(currentPayWay)) {
            // 快钱微信
        }
    }

    @Override
    public void weChatPaySuccess() {
        Log.i("tag","wechat pay success=");
        syncOrderStatus();
    }

    @Override
    public void wechatPayFailed(String msg) {
        Log.i("tag","wechat pay failed");
        syncOrderStatus();
    }

    @Override
    public void weAliPaySuccess() {
        Log.i("tag","ali pay success");
        syncOrderStatus();
    }

    @Override
    public void onNotInstallWx() {
        gotoPayResult(-1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When returning from a payment app, the status is queried only for "KUAIQIAN_ALIPAY" and
        // "WECHAT"; other types depend on their callbacks.
        if (isPaying) {
            if("KUAIQIAN_ALIPAY".equals(currentPayWay)){
                syncOrderStatus();
            }else if("WECHAT".equals(currentPayWay)){
                syncOrderStatus();
            }
        }
    }


    private void syncOrderStatus() {
        // The answer comes back in onOrderStatus.
        if (mPresenter != null) {
            mPresenter.getOrderStatus(orderNo);
        }
    }

    @Override
    public void onOrderStatus(int status) {
        if (status != 1 && !isDialogTips) {
            showPayConfirmDialog();
            isDialogTips = true;
            return;
        }
        gotoPayResult(status);
    }

    /**
     * Clears isPaying so onResume stops querying, closes this screen and the order detail screen,
     * and opens the result screen with the same tag rules as the zero-price paths.
     */
    private void gotoPayResult(int status) {
        isPaying = false;
        if (getActivity() != null) {
            getActivity().finish();
        }
        //关闭订单详情
        ActivityMangers.getAppManager().finishActivity(OrderDetailActivity.class);

        if (buyCarBean != null && buyCarBean.getCtype() == 1) {
            ARouterUtils.gotoCommonActivity(orderNo, status, buyType, "createGroup");
        } else {//已参团,普通购买不需要
            if (buyCarBean != null && buyCarBean.getCtype() == 2) {
                ARouterUtils.gotoCommonActivity(orderNo, status, buyType, buyCarBean.getGroupId());
            } else {
                ARouterUtils.gotoCommonActivity(orderNo, status, buyType, null);//不是拼团购买，普通购买不需要传ctype，groupId
            }
        }
    }


    /**
     * The dialog is created once and reused. It cannot be dismissed by outside taps or back, so
     * the user must pick: the left button reports status 0, the right button queries the server
     * again.
     */
    private void showPayConfirmDialog() {
        if (mConfirmDialogDouble == null) {
            mConfirmDialogDouble = new ConfirmDialogDouble(getActivity());
        }
        mConfirmDialogDouble.setCanceledOnTouchOutside(false);
        mConfirmDialogDouble.setCancelable(false);
        mConfirmDialogDouble.setContent("该订单是否已支付~");
        mConfirmDialogDouble.setLeftBottom("未支付");
        mConfirmDialogDouble.setRightBottom("已支付");
        mConfirmDialogDouble.setCancelListener(view -> {
            mConfirmDialogDouble.dismiss();
            gotoPayResult(0);
        });
        mConfirmDialogDouble.setSureListener(view -> {
            mConfirmDialogDouble.dismiss();
            syncOrderStatus();
        });
        mConfirmDialogDouble.show();
    }

    /**
     * 商品总价
     */
    private Double goodsTotalPrice() {
        Double totalPrice = 0.0;
        Double goodsPrice = 0.0;
        List<BuyCarBean> carBeanList = buyCarAdapter.getData();
        for (int i = 0; i < carBeanList.size(); i++) {
            if(buyCarBean != null){
                //订单详情补差价页面过来
                if(buyCarBean.isFromOrderDetail() || buyCarBean.isPurchaseStatus()){
                    goodsPrice = Double.valueOf(carBeanList.get(i).getBalance());
                }else{
                    goodsPrice = carBeanList.get(i).getSkuPrice();
                }
            }else{
                goodsPrice = carBeanList.get(i).getSkuPrice();
            }
            totalPrice = totalPrice + NumberUtils.mul(goodsPrice, carBeanList.get(i).getSkuNum());
        }
        return totalPrice;
    }

    /**
     * 计算最后总价格
     */
    private Double getAllMoney() {//优惠券是否已经选择 金币是否已选择
        Double price = 0.0;
        Double goodsPrice = 0.0;
        List<BuyCarBean> carBeanList = buyCarAdapter.getData();
        for (int i = 0; i < carBeanList.size(); i++) {
            if(buyCarBean != null){
                //订单详情补差价页面过来
                if(buyCarBean.isFromOrderDetail()  || buyCarBean.isPurchaseStatus()){
                    goodsPrice = Double.valueOf(carBeanList.get(i).getBalance());
                }else{
                    goodsPrice = carBeanList.get(i).getSkuPrice();
                }
            }else{
                goodsPrice = carBeanList.get(i).getSkuPrice();
            }
            price = price + NumberUtils.mul(goodsPrice, carBeanList.get(i).getSkuNum());
        }
        if (discountBean != null && ivJinBiSel.isSelected() && singleBean != null) {
            //优惠券+金币抵扣
            double disCountPrice = NumberUtils.add(singleBean.getAmount() * singleBean.getRate(), discountBean.getCutMoney());
            if (price > disCountPrice) {//价格大于抵扣金额，可以扣除
                price = NumberUtils.sub(price, disCountPrice);
            } else {
                price = 0.0;
            }
        } else if (discountBean != null && !ivJinBiSel.isSelected()) {
            Log.i("fzg","只使用优惠券");
            if (price <= discountBean.getCutMoney()) {//价格小于优惠券 不能被抵扣
                price = 0.0;
            } else {
                price = Double.valueOf(NumberUtils.keepTwoDecimal(NumberUtils.sub(price, discountBean.getCutMoney())));
            }
        } else if (discountBean == null && ivJinBiSel.isSelected() && singleBean != null) {
            //金币抵扣机制
            double a = singleBean.getAmount() * singleBean.getRate();
            if (price < a) {
                price = 0.0;
            } else {
                price = NumberUtils.sub(price, a);
            }
        }
        return price;
    }

    /**
     * 所有商品的sku参数（不含赠品）
     */
    private List<SkuParam> getSkuIds() {
        List<BuyCarBean> carBeanList = buyCarAdapter.getData();
        List<SkuParam> listOfSkuParams = new ArrayList<>();
        for (BuyCarBean rosresDTO : carBeanList
        ) {
            if( !TextUtils.isEmpty(rosresDTO.getActivityId()) && rosresDTO.getIsfree()==1){
                continue;
            }
            if (TextUtils.isEmpty(rosresDTO.getActivityId()))
                listOfSkuParams.add(new SkuParam(rosresDTO.getSkuId(), rosresDTO.getSkuNum()));
            else
                listOfSkuParams.add(new SkuParam(rosresDTO.getSkuId(), rosresDTO.getSkuNum(), rosresDTO.getActivityId()));

        }
        return listOfSkuParams;
    }

    @Override
    public void myShopCarData(List<BuyCarBean> buyCarBeanList) {
        orderAmount = 0;
        for (int i=0; i< buyCarBeanList.size();i++){
            if (buyCarBeanList.get(i).getSel() != 1){
                buyCarBeanList.remove(i);
                i--;
            }
        }
        for(int i=0; i< buyCarBeanList.size();i++){
            BuyCarBean bean = buyCarBeanList.get(i);
            String activityId = bean.getActivityId();
            int curNum = 0;
            boolean flag = false;
            // Each gift line is matched to paid rows whose activityId is a substring of the
            // gift's. Paid rows of type 0 add their quantity; if no paid row matches, the gift is
            // removed.
            if(bean.getIsfree()==1 && !TextUtils.isEmpty(activityId)){
                for (BuyCarBean other : buyCarBeanList) {
                    String orderActivityId = other.getActivityId();
                    if(other.getIsfree()==0 && TextUtils.isEmpty(orderActivityId)){
                        continue;
                    }
                    if(other.getIsfree()==1 && activityId.equals(orderActivityId)){
                        continue;
                    }
                    if(other.getIsfree()==0 && !TextUtils.isEmpty(orderActivityId) && activityId.contains(orderActivityId)){
                        if(other.getType()==0){
                            curNum += other.getSkuNum();
                        }
                        flag = true;
                        continue;
                    }
                }
               if(!flag){
                    buyCarBeanList.remove(i);
                    i--;
                    continue;
                }
                // Example: a gift for activity "A1" with one paid type 0 row of quantity 3 gets
                // quantity 3; with no type 0 quantity it gets 1. Add-on gifts always get 1.
                if(bean.getType()==0){//主商品
                    bean.setSkuNum(Math.max(curNum,1));
                }else{//附加商品
                    bean.setSkuNum(1);
                }
            }
        }
        buyCarAdapter.setNewData(buyCarBeanList);
        // The SKU lists are rebuilt from scratch so removed rows do not stay in the coupon and
        // agreement requests.
        skuIds.clear();
        skidsRequest.skuIds = new ArrayList<>();
        boolean haveMainGoods = false;//是否有主商品
        boolean haveAffGoods = false;//是否有附属商品
        for (int j = 0; j < buyCarBeanList.size(); j++) {
           orderAmount = NumberUtils.add(orderAmount, NumberUtils.mul(buyCarBeanList.get(j).getSkuPrice(), buyCarBeanList.get(j).getSkuNum()));
            skuIds.add(buyCarBeanList.get(j).getSkuId());
            SkidBean skidBean = new SkidBean();
            skidBean.skuId = buyCarBeanList.get(j).getSkuId();
            skidBean.num = buyCarBeanList.get(j).getSkuNum();
            skidsRequest.skuIds.add(skidBean);
            if(!haveMainGoods){
                haveMainGoods = buyCarBeanList.get(j).getType()==0;
            }
            if(!haveAffGoods){
                haveAffGoods = buyCarBeanList.get(j).getType()==1;
            }
        }
        // Example: one type 0 row and one type 1 row give 2. An empty list sets neither flag, so
        // buyType keeps its old value.
        if (haveAffGoods && haveMainGoods){
            buyType = 2;//(混合)
        }else if (haveAffGoods && !haveMainGoods){
            buyType = 1;//全是激活订单(附属)
        }else if (haveMainGoods && !haveAffGoods){
            buyType = 0;//全是普通商品(主)
        }

        // goodsType 3 needs no address, so the address block is hidden and not loaded.
        if(goodsType == 3){
            llIsVisAdd.setVisibility(View.GONE);
        }else{
            llIsVisAdd.setVisibility(View.VISIBLE);
            initAddressData();
        }
        //初始化商品协议
        mPresenter.getCourseIds(skuIds);
        initDiscountData(skidsRequest);
        // Shows the total after any coupon and gold deductions already chosen.
        tvMoney.setText("¥" + NumberUtils.keepTwoDecimal(String.valueOf(getAllMoney())));
    }

    @Override
    public void onCourseIdSuccess(List<PayCourseBean> courseIdList) {
        List<String> courseIds = new ArrayList<>();
        for (PayCourseBean courseBean : courseIdList){
            courseIds.add(courseBean.getCourseId());
        }
        if(mPresenter != null){
            mPresenter.getCourseAgreement(courseIds);
        }
    }

    @Override
    public void onAgreementSuccess(List<PayAgreementBean> agreementBeans) {
        mAgreementAdapter.setNewData(agreementBeans);
        mAgreementLayout.setVisibility(View.VISIBLE);
        agreeLayout.setVisibility(View.VISIBLE);
        isNeedAgreeLayout = true;
    }

    @Override
    public void onAgreementFail() {

    }

    @Override
    public void showAddressData(List<AddressBean> addressBeans) {
        if (addressBean != null) {
            for (int i = 0; i < addressBeans.size(); i++) {
                if(TextUtils.equals(addressBean.getLocationId(),addressBeans.get(i).getLocationId())){
                    addressBean = addressBeans.get(i);
                    break;
                }else if(i == addressBeans.size()-1){
                    addressBean = null;
                }
            }
            if(addressBean == null){
                for(int b = 0;b<addressBeans.size();b++){
                    AddressBean bean = addressBeans.get(b);
                    if(bean.getIsDef() ==1){
                        addressBean = bean;
                        break;
                    }
                }
            }
            if(addressBean == null){
                addressBean = addressBeans.get(0);
            }
        } else {
            for(int b = 0;b<addressBeans.size();b++){
                AddressBean bean = addressBeans.get(b);
                if(bean.getIsDef() ==1){
                    addressBean = bean;
                    break;
                }
            }
            if(addressBean == null){
                addressBean = addressBeans.get(0);
            }
        }
        llAddressAdd.setVisibility(View.GONE);
        llAddress.setVisibility(View.VISIBLE);
        ivArrow.setVisibility(View.VISIBLE);
        setHistory(addressBean);
    }

    @Override
    public void showNoAddressData() {
        noLocation();
    }

    private void noLocation() {
        addressBean = null;
        llAddressAdd.setVisibility(View.VISIBLE);
        llAddress.setVisibility(View.GONE);
        ivArrow.setVisibility(View.GONE);
    }

    @Override
    public void addOrCutShopCarSuccess() {
        mPresenter.myShopCar();
    }

    @Override
    public void showUserCoupon(List<DiscountBean> discountListBeans) {
        tvIsHaveCoupon.setVisibility(View.VISIBLE);
        // Only says whether coupons exist; nothing is selected here, and the cut amount stays
        // hidden until setTvCutMoney runs.
        tvCutMoney.setVisibility(View.GONE);//默认隐藏
        if(discountListBeans!=null&& discountListBeans.size()>0)
            tvIsHaveCoupon.setText("有优惠券可用");
        else
            tvIsHaveCoupon.setText("暂无优惠券可用");
    }

    @Override
    public void showUserGoldSuccess(SingleBean result) {
        singleBean = result;
        if (singleBean == null || singleBean.getAmount() == null || singleBean.getRate() == null) {
            tvDesc.setText("共0.00金币,可冲抵¥0.00");
            return;
        }
        tvDesc.setText("共" + NumberUtils.keepTwoDecimal((double) result.getAmount()) + "金币,可冲抵¥ " + NumberUtils.keepTwoDecimal(result.getAmount() * result.getRate()));
    }

    @Override
    public void createOrderSuccess(String orderNo) {

    }

    private void sendMessage() {
        // buyType 1 sends refresh 0, buyType 0 sends refresh 1, and mixed (2) sends both.
        if (buyType == 1) {
            EvenBusUtils.setShopDetailRefresh(0);
        } else if (buyType == 0) {
            EvenBusUtils.setShopDetailRefresh(1);
        }
        else {
            //全部刷新
            EvenBusUtils.setShopDetailRefresh(0);
            EvenBusUtils.setShopDetailRefresh(1);
        }
    }



    @Override
    public void checkGoldPassWordSuccess(CommonBean result, boolean paymentPassword) {
        if (paymentPassword) {
            if (result.isSetPassword()) {
                showInputPassWord();//输入支付密码弹框
            } else {
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setTitle("温馨提示")
                        .setContent("为了您账户安全,使用金币支付需要输入支付密码,是否去设置?")
                        .setBtRight("设置")
                        .setBtLeft("返回").setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        ARouterUtils.gotoModifyPayPassActivity(0);//设置密码
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).show();
            }
        } else {
            createOrder();
        }
    }

    @Override
    public void haspatchOrder(CommonBean data) {
        if (null != data && !TextUtils.isEmpty(data.getPatchOrderNo())) {
            patchOrderNo = data.getPatchOrderNo();
            llJinBi.setVisibility(View.GONE);
        }
    }

    @Override
    public void patchOrder(PatchOrderBean data) {
        orderNo = data.getPatchOrderNo();
        remoteSinOrder();
    }
    /**
     * Called from outside this class once a coupon is picked; it shows the cut amount and
     * recomputes the totals through setGoldMoney.
     */
    public void setTvCutMoney(DiscountBean bean) {
        discountBean = bean;
        tvIsHaveCoupon.setVisibility(View.GONE);
        tvCutMoney.setVisibility(View.VISIBLE);
        tvCutMoney.setText("- ¥ " + NumberUtils.keepTwoDecimal(discountBean.getCutMoney()));
        setGoldMoney();
    }

    @Override
    public void numberChange(BuyCarBean buyCarBean, int num) {
        this.buyCarBean = buyCarBean;
        addOrCutCar(num);
        setGoldMoney();
    }

    public void checkPassWord(String result) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("payPwd", result);
        // The flag is true only for the "val" probe, so the server reply can tell a probe from a
        // typed password.
        mPresenter.checkGoldPassWord(hashMap,result.equals("val"));
    }

    @Override
    public void showFailed(String msg) {
        GeTuiEventManager.gsManagerEnentAttribute("支付失败", "具体原因", msg);
        hideLoadingView();
        super.showFailed(msg);
        if (TextUtils.isEmpty(msg)) return;

        // For a wrong-password message the open dialog shows the message and clears its input so
        // the user can type again.
        if (msg.contains("支付密码不正确")) {
            if (passWordDialog != null) {
                passWordDialog.setNumberPass(msg);
                passWordDialog.clearPassWord();
            }
        }
    }

    @Override
    protected void bindView(View bindSource) {
        title = (TitleView) bindSource.findViewById(R.id.title);
        rvBuyCar = (SwipeRecyclerView) bindSource.findViewById(R.id.rv_buy_car);
        llCoupon = (LinearLayout) bindSource.findViewById(R.id.ll_coupon);
        llJinBi = (LinearLayout) bindSource.findViewById(R.id.ll_jin_bi);
        tvName = (TextView) bindSource.findViewById(R.id.tv_name);
        tvPhone = (TextView) bindSource.findViewById(R.id.tv_phone);
        tvLabel = (TextView) bindSource.findViewById(R.id.tv_label);
        tvLocal = (TextView) bindSource.findViewById(R.id.tv_local);
        tvCutMoney = (TextView) bindSource.findViewById(R.id.tv_cut_money);
        tvIsHaveCoupon = (TextView) bindSource.findViewById(R.id.tv_is_have_coupon);
        llAddress = (LinearLayout) bindSource.findViewById(R.id.ll_address);
        llAddressAdd = (LinearLayout) bindSource.findViewById(R.id.ll_address_add);
        ivArrow = (ImageView) bindSource.findViewById(R.id.iv_arrow);
        tvAddAddress = (TextView) bindSource.findViewById(R.id.tv_add_address);
        tvAtOncePay = (TextView) bindSource.findViewById(R.id.tv_at_once_pay);
        ivJinBiSel = (ImageView) bindSource.findViewById(R.id.iv_jin_bi_sel);
        llIsVisAdd = (LinearLayout) bindSource.findViewById(R.id.ll_is_vis_add);
        tvDesc = (TextView) bindSource.findViewById(R.id.tv_desc);
        tvMoney = (TextView) bindSource.findViewById(R.id.tv_money);
        mCourseRv = (RecyclerView) bindSource.findViewById(R.id.course_rv);
        mAgreementTitle = (TextView) bindSource.findViewById(R.id.deal_name_tv);
        mAgreementLayout = (LinearLayout) bindSource.findViewById(R.id.course_agreement_layout);
        mRecyclerView = (RecyclerView) bindSource.findViewById(R.id.pay_way_list);
        bottomLayout = (LinearLayout) bindSource.findViewById(R.id.ll_bottom);
        agreeCheckBox = (CheckBox) bindSource.findViewById(R.id.agree_cb);
        agreeLayout = (RelativeLayout) bindSource.findViewById(R.id.agree_cb_layout);
        mLlCoupon = bindSource.findViewById(R.id.ll_coupon);
        mLlJinBi = bindSource.findViewById(R.id.ll_jin_bi);
        mTvAddAddress = bindSource.findViewById(R.id.tv_add_address);
        mTvAtOncePay = bindSource.findViewById(R.id.tv_at_once_pay);
        mLlAddress = bindSource.findViewById(R.id.ll_address);
        mLlCoupon.setOnClickListener(view -> onViewClicked(view));
        mLlJinBi.setOnClickListener(view -> onViewClicked(view));
        mTvAddAddress.setOnClickListener(view -> onViewClicked(view));
        mTvAtOncePay.setOnClickListener(view -> onViewClicked(view));
        mLlAddress.setOnClickListener(view -> onViewClicked(view));
    }
}
