/*
 * Shows one product's detail page, identified by the goodId argument, and drives buying it. The
 * presenter loads the detail, and getGoodsDetailSuccess picks the first SKU and fills the header,
 * banner, activity, service, coupon and bottom-bar views from it. The presenter also fetches the
 * cart count, coupons and the list of open group orders; the group list is refreshed each second
 * by a Timer. Taps open dialogs, chiefly ModelSelectDialog, whose callbacks update skuBean and
 * buyNumber before adding to the cart through the presenter or building a BuyCarBean for the pay
 * screen. EventBus events flag a reload on the next onResume or reload the group list after login.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.quamemex.fq.main.Contract.EntityShopDetailContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.bean.DiscountListBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.PinTFoundListBean;
import com.quamemex.fq.main.bean.ServiceBean;
import com.quamemex.fq.main.dialog.ActivityDialog;
import com.quamemex.fq.main.dialog.CouponDialog;
import com.quamemex.fq.main.dialog.GroupingListPop;
import com.quamemex.fq.main.dialog.ModelSelectDialog;
import com.quamemex.fq.main.dialog.ServiceDialog;
import com.quamemex.fq.main.evenBus.EvenShopData;
import com.quamemex.fq.main.evenBus.LoginSucceedData;
import com.quamemex.fq.main.helper.GlideImageHelper;
import com.quamemex.fq.main.presenter.EntityShopDetailPresenter;
import com.quamemex.fq.main.share.dialog.GoodsShareDialog;
import com.quamemex.fq.main.share.dialog.InviteJoinGroupDialog;
import com.quamemex.fq.main.ui.home.adapter.GroupingListAdapter;
import com.quamemex.fq.main.ui.home.adapter.GroupingListInfiniteAdapter;
import com.quamemex.fq.main.ui.msg.activity.MsgDetailActivity;
import com.quamemex.fq.main.ui.user.adapter.DiscountAdapter;
import com.quamemex.fq.main.ui.user.beans.SkuParam;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.CallSmsUtils;
import com.quamemex.fq.main.utils.GeTuiEventManager;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.utils.WebViewUtil;
import com.quamemex.fq.main.widget.DrawableTextView;
import com.quamemex.fq.main.widget.SlideDetailsLayout;
import com.quamemex.fq.main.widget.StickyNestedScrollView;
import com.quamemex.fq.main.widget.TitleView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.bean.store.ActivityDialogBean;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.welvoria.ll.git.base_logic.bean.store.GroupingList;
import com.welvoria.ll.git.base_logic.bean.store.SkuCoupon;
import com.welvoria.ll.git.base_logic.pop.TipPopJava;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.base_logic.widget.AutoRollRecyclerView;
import com.welvoria.ll.git.base_logic.widget.SmoothScrollLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the listener for banner clicks, SKU-dialog actions,
 * slide-layout changes and coupon receiving, so the dialogs and presenter call back into this one
 * object.
 */
public class EntityShopDetailFragment extends BasePresenterFragment<EntityShopDetailPresenter, EntityShopDetailContract.IEntityShopDetailView> implements EntityShopDetailContract.IEntityShopDetailView, OnBannerListener, ModelSelectDialog.OnItemFlowAdapterClickListener, SlideDetailsLayout.OnSlideDetailsListener, CouponDialog.OnUseCouponListener {


    private TitleView title;
    private Banner banner;
    private ImageView ivShare;
    private TextView tvMoney;
    private TextView tvCutMoney;
    private TextView tvTagTime;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvActivityPresent;
    private LinearLayout llActivity;
    private TextView tvCouponDes;
    private TextView tvCouponName;
    private List<DiscountBean> couponBean;
    private LinearLayout llCoupon;
    private TextView tvSelectShop;
    private LinearLayout llSelectShop;
    private LinearLayout llServer;
    private TextView tvServiceDesc;
    private View llBottom;
    private TextView tvBuyNum;
    private RelativeLayout rlBuyCar;
    private RelativeLayout rlTitle;
    private ImageView ivShaderUp;
    private StickyNestedScrollView sv_Goods_info;
    private WebView web;
    /**
     * Images for the banner of the selected SKU; initSkuShop clears and refills it for every SKU
     * switch.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Activities offered for the selected SKU, rebuilt in initSkuShop; ActivityDialog is given
     * this list when it is first created.
     */
    private List<ActivityDialogBean> activityList = new ArrayList<>();
    /**
     * Services for the selected SKU, rebuilt in initSkuShop and handed to ServiceDialog on first
     * creation.
     */
    private List<ServiceBean> serviceList = new ArrayList<>();
    /**
     * Quantity chosen in the SKU dialog; it is reset to 1 when the detail loads and is copied into
     * the cart request or the BuyCarBean.
     */
    private int buyNumber = 1;
    /**
     * Currently selected SKU; it stays null until a detail with SKU groups arrives, and the share,
     * buy and activity paths all read it.
     */
    private EntityShopDetailBean.SkusBean skuBean;
    private ModelSelectDialog modelSelectDialog;
    private ServiceDialog serverDialog;
    private ActivityDialog activityDialog;
    private CouponDialog couponDialog;
    private ImageView kefu;
    private TextView tvAddBuyCar;
    private TextView tvAtOncePay;
    /**
     * Purchase modes passed to atOnceBuy: TYPE_SINGLE_BUY charges the old price, TYPE_CREATE_GROUP
     * and TYPE_JOIN_GROUP set the order's ctype, and the others charge the current price.
     */
    private final int TYPE_ADD_CAR = 0;
    public static final int TYPE_BUY = 1;
    private final int TYPE_SINGLE_BUY = 2;
    private final int TYPE_CREATE_GROUP = 3;
    private final int TYPE_JOIN_GROUP = 4;
    private String goodId;
    private List<EntityShopDetailBean.PropBean> propBeans;
    private EntityShopDetailBean entityShopDetailBean;
    private DiscountBean discountBean;
    private DiscountAdapter discountAdapter;
    /**
     * Row index of the coupon being received, kept so userReceiveCouponsSuccess can refresh just
     * that row.
     */
    private int discountAdapterPosition;
    private InviteJoinGroupDialog inviteJoinGroupDialog;
    /**
     * Group the user tapped in a group list; atOnceBuy copies it into the order only for
     * TYPE_JOIN_GROUP.
     */
    private String joinGroupId;
    private TextView tvNumberCrowd;
    private DrawableTextView dtvMore;
    private AutoRollRecyclerView rvCrowdOrdering;
    private LinearLayout llCrowd;
    /**
     * Set by an EvenShopData event and cleared in onResume once initData has run, so the reload
     * waits until the page is resumed.
     */
    private boolean isRefreshData;
    private View llActivityLine;
    private View llSelectShopTopLine;
    private View llSelectShopLine;
    private TextView tvFuHao;
    private View llCommon;
    private View llGroup;
    private GroupingListInfiniteAdapter crowdOrderingAdapter;
    private View llSingleBuy;
    private TextView tvSingleBuyPrice;
    private View llToGroup;
    private TextView tvGroupBuyPrice;
    private View llToInvite;
    private TextView tvToInvite;
    private TextView tvToGroupTip;


    /**
     * Stores the id under the "goodId" key, which getBundle reads back into the goodId field.
     */
    public static EntityShopDetailFragment newInstance(String goodId) {
        EntityShopDetailFragment entityShopDetailFragment = new EntityShopDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodId", goodId);
        entityShopDetailFragment.setArguments(bundle);
        return entityShopDetailFragment;
    }


    /**
     * Only msgCode 1 matters here, and it only sets a flag; the actual reload happens in the next
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenShopData event) {
        if (event.msgCode == 1) {
            isRefreshData = true;
        }

    }

    /**
     * msgCode 15 reloads the group list for the now-logged-in user and closes the popup so it does
     * not keep showing the old rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucceedEvent(LoginSucceedData loginSucceedData) {
        if (loginSucceedData.msgCode == 15) {
            if (mPresenter != null) {
                mPresenter.getGroupingList(goodId);
                if (groupingListPop != null) {
                    groupingListPop.dismiss();
                }
            }
        }
    }

    @Override
    protected void getBundle(Bundle bundle) {

        if (bundle != null) {
            goodId = bundle.getString("goodId");
        }
    }

    /**
     * The cart badge is refreshed only after the detail has loaded, and auto-rolling restarts only
     * above two groups, matching the threshold in setGroupingListStatus.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isLogin()) {
            if (entityShopDetailBean != null) {
                getMyCar();
            }
        }

        if (isRefreshData) {
            initData();
            isRefreshData = false;
        }

        if (crowdOrderingAdapter != null) {
            if (crowdOrderingAdapter.getItemCount() > 2) {
                rvCrowdOrdering.start();
            }

        }
    }

    @Override
    protected void initListener() {
        banner.setOnBannerListener(this);
        // At 10 px or less the floating title bar is hidden. Above that, its alpha is scrollY ×
        // 0.02, so it reaches full opacity at 50 px; for example, scrollY 25 gives alpha 0.5.
        sv_Goods_info.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            LogUtils.i("scrollX" + scrollX + "scrollY" + scrollY + "oldScrollX" + oldScrollX + "oldScrollY" + oldScrollY);


            if (scrollY <= 10) {
                rlTitle.setVisibility(View.GONE);
                ivShaderUp.setVisibility(View.GONE);
                rlTitle.setBackgroundColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.transparent));
            } else {
                rlTitle.setVisibility(View.VISIBLE);
                ivShaderUp.setVisibility(View.VISIBLE);
                rlTitle.setAlpha(scrollY * 0.02f);
                int color = getResources().getColor(com.welvoria.ll.git.base_logic.R.color.white);
                rlTitle.setBackgroundColor(color);
            }
        });
    }

    @Override
    protected void initData() {
        // Passing false as isReLoad makes getGoodsDetailSuccess also fetch the cart count.
        mPresenter.getGoodsDetail(goodId, false);
        getCrowdData();

    }

    /**
     * Created once, in getGroupingListSucceed, when the first non-empty group list arrives; it is
     * cancelled in onDestroy.
     */
    private Timer timer = null;
    // Refreshes the grouping countdowns once per second
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on a background thread, so the adapter work is posted to the UI
            // thread.
            getActivity().runOnUiThread(() -> {
                if (crowdOrderingAdapter != null && crowdOrderingAdapter.getItemCount() > 0) {
                    // Stamps the current time on every bean and then redraws, so rows that derive
                    // a countdown from that time tick; the popup adapter, sharing the same data,
                    // is redrawn too.
                    for (GroupingList.GroupingBean groupingBean : crowdOrderingAdapter.getData()) {
                        groupingBean.setCurTime(System.currentTimeMillis());
                    }
                    crowdOrderingAdapter.notifyDataSetChanged();
                }
                if (groupingListPop != null && groupingListPop.getMGroupingListAdapter().getItemCount() > 0) {
                    groupingListPop.getMGroupingListAdapter().notifyDataSetChanged();
                }
            });
        }
    };


    /**
     * Asks the presenter for cart type "0" only when logged in; the result arrives in
     * myShopCarData.
     */
    private void getMyCar() {
        if (AppUtils.isLogin()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", "0");
            mPresenter.myShopCar(params);
        }

    }

    @Override
    protected EntityShopDetailPresenter createPresenter() {
        return new EntityShopDetailPresenter();
    }

    @Override
    protected void findView(View view) {
        // Registered here and unregistered in onDestroy, so both subscriber methods receive events
        // for the whole view lifetime.
        EventBus.getDefault().register(this);
        // Banner pages rotate every 5000 ms, with the circle indicator lifted 20 dp from the
        // bottom; banner must already be assigned by bindView at this point.
        banner.setLoopTime(5000);
        banner.setIndicator(new CircleIndicator(getContext()));
        IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
        margins.bottomMargin = DisplayUtil.dp2px(20);
        banner.setIndicatorMargins(margins);

        sv_Goods_info.smoothScrollTo(0, 0);

        // The adapter's callback recomputes the section state from its own data size; click
        // handling is shared with the popup adapter through setGroupingListAdapterClick.
        crowdOrderingAdapter = new GroupingListInfiniteAdapter(2, () -> {
            setGroupingListStatus(crowdOrderingAdapter.getData().size());
        });
        setGroupingListAdapterClick(crowdOrderingAdapter);
        rvCrowdOrdering.setLayoutManager(new SmoothScrollLayoutManager(getContext()));
        // Nested scrolling is turned off so the list does not fight the outer
        // StickyNestedScrollView.
        rvCrowdOrdering.setNestedScrollingEnabled(false);
        rvCrowdOrdering.setAdapter(crowdOrderingAdapter);

    }

    @Override
    public TitleView getTitle() {
        return title;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_entity_shop_detail;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    /**
     * Views are looked up twice: the first set of fields is used for display, and the m-prefixed
     * set is used only to attach click listeners.
     */
    @Override
    protected void bindView(View view) {
        banner = view.findViewById(R.id.banner);
        ivShare = view.findViewById(R.id.iv_share);
        tvMoney = view.findViewById(R.id.tv_money);
        tvCutMoney = view.findViewById(R.id.tv_cut_money);
        tvTagTime = view.findViewById(R.id.tv_tag_time);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDesc = view.findViewById(R.id.tv_desc);
        tvActivityPresent = view.findViewById(R.id.tv_activity_present);
        llActivity = view.findViewById(R.id.ll_activity);
        tvCouponDes = view.findViewById(R.id.tv_coupon_des);
        tvCouponName = view.findViewById(R.id.tv_couponName);
        llCoupon = view.findViewById(R.id.ll_coupon);
        tvSelectShop = view.findViewById(R.id.tv_select_shop);
        llSelectShop = view.findViewById(R.id.ll_select_shop);
        llServer = view.findViewById(R.id.ll_server);
        tvServiceDesc = view.findViewById(R.id.tv_service_des);
        llBottom = view.findViewById(R.id.ll_bottom);
        tvBuyNum = view.findViewById(R.id.tv_buy_num);
        rlBuyCar = view.findViewById(R.id.rl_buy_car);
        kefu = view.findViewById(R.id.kefu);
        tvAddBuyCar = view.findViewById(R.id.tv_add_buy_car);
        tvAtOncePay = view.findViewById(R.id.tv_at_once_pay);
        web = view.findViewById(R.id.web);
        sv_Goods_info = view.findViewById(R.id.sv_goods_info);
        rlTitle = view.findViewById(R.id.rl_title);
        ivShaderUp = view.findViewById(R.id.iv_shader_up);
        title = view.findViewById(R.id.title);
        tvNumberCrowd = view.findViewById(R.id.tv_number_crowd);
        dtvMore = view.findViewById(R.id.dtv_more);
        rvCrowdOrdering = view.findViewById(R.id.rv_crowd_ordering);
        llCrowd = view.findViewById(R.id.ll_crowd);
        llActivityLine = view.findViewById(R.id.ll_activity_line);
        llSelectShopTopLine = view.findViewById(R.id.ll_select_shop_top_line);
        llSelectShopLine = view.findViewById(R.id.ll_select_shop_line);
        tvFuHao = view.findViewById(R.id.tv_fu_hao);
        llCommon = view.findViewById(R.id.llCommon);
        llGroup = view.findViewById(R.id.llGroup);
        llSingleBuy = view.findViewById(R.id.llSingleBuy);
        tvSingleBuyPrice = view.findViewById(R.id.tvSingleBuyPrice);
        llToGroup = view.findViewById(R.id.llToGroup);
        tvGroupBuyPrice = view.findViewById(R.id.tvGroupBuyPrice);
        llToInvite = view.findViewById(R.id.llToInvite);
        tvToInvite = view.findViewById(R.id.tvToInvite);
        tvToGroupTip = view.findViewById(R.id.tvToGroupTip);

        mKefu = view.findViewById(R.id.kefu);
        mIvShare = view.findViewById(R.id.iv_share);
        mIvBack = view.findViewById(R.id.iv_back);
        mLlActivity = view.findViewById(R.id.ll_activity);
        mLlCoupon = view.findViewById(R.id.ll_coupon);
        mLlSelectShop = view.findViewById(R.id.ll_select_shop);
        mLlServer = view.findViewById(R.id.ll_server);
        mLlGroupMore = view.findViewById(R.id.llGroupMore);
        mLlSingleBuy = view.findViewById(R.id.llSingleBuy);
        mLlToGroup = view.findViewById(R.id.llToGroup);
        mLlToInvite = view.findViewById(R.id.llToInvite);
        mRlBuyCar = view.findViewById(R.id.rl_buy_car);
        mTvAddBuyCar = view.findViewById(R.id.tv_add_buy_car);
        mTvAtOncePay = view.findViewById(R.id.tv_at_once_pay);


        // Every listed view funnels into onViewClicked, which branches on the view id.
        mKefu.setOnClickListener(view1 -> onViewClicked(view1));
        mIvShare.setOnClickListener(view1 -> onViewClicked(view1));
        mIvBack.setOnClickListener(view1 -> onViewClicked(view1));
        mLlActivity.setOnClickListener(view1 -> onViewClicked(view1));
        mLlCoupon.setOnClickListener(view1 -> onViewClicked(view1));
        mLlSelectShop.setOnClickListener(view1 -> onViewClicked(view1));
        mLlServer.setOnClickListener(view1 -> onViewClicked(view1));
        mLlGroupMore.setOnClickListener(view1 -> onViewClicked(view1));
        mLlSingleBuy.setOnClickListener(view1 -> onViewClicked(view1));
        mLlToGroup.setOnClickListener(view1 -> onViewClicked(view1));
        mLlToInvite.setOnClickListener(view1 -> onViewClicked(view1));
        mRlBuyCar.setOnClickListener(view1 -> onViewClicked(view1));
        mTvAddBuyCar.setOnClickListener(view1 -> onViewClicked(view1));
        mTvAtOncePay.setOnClickListener(view1 -> onViewClicked(view1));
    }


    private View mKefu;
    private View mIvShare;
    private View mIvBack;
    private View mLlActivity;
    private View mLlCoupon;
    private View mLlSelectShop;
    private View mLlServer;
    private View mLlGroupMore;
    private View mLlSingleBuy;
    private View mLlToGroup;
    private View mLlToInvite;
    private View mRlBuyCar;
    private View mTvAddBuyCar;
    private View mTvAtOncePay;


    /**
     * Repeated taps within the base class's fast-click window are ignored, so dialogs and pay
     * screens are not opened twice.
     */
    private void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        int id = view.getId();
        // Users with an fid request with role "2" plus their fid, and others with role "1"; the
        // presenter answers in getKeFuIdSuccess or getKeFuIdFailed.
        if (id == R.id.kefu) {//客服
            HashMap<String, String> param = new HashMap<>();
            if (AppUtils.getUserInfoBean().getFid() != null) {
                param.put("fid", String.valueOf(AppUtils.getUserInfoBean().getFid()));
                param.put("role", "2");
            } else {
                param.put("role", "1");
            }
            mPresenter.getCustomerServiceId(param);
            if (skuBean != null) {
                if (entityShopDetailBean != null) {
                    GeTuiEventManager.gsManagerEnentAttributes("商品详情-客服", new String[]{"商品名称", "单品名称"}, new String[]{entityShopDetailBean.getLongName(), skuBean.getSkuName()});
                }
            }
        } else if (id == R.id.iv_back) {//返回
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.llGroupMore) {
            // The "more" control is visible only above two groups. The popup is reused, and it is
            // given the inline adapter's data list, so row positions match between the two
            // adapters.
            if (dtvMore.getVisibility() == View.VISIBLE) {
                if (groupingListPop == null) {
                    groupingListPop = new GroupingListPop(requireContext());
                }
                groupingListPop.getMGroupingListAdapter().setNewData(crowdOrderingAdapter.getData());
                setGroupingListAdapterClick(groupingListPop.getMGroupingListAdapter());
                new XPopup.Builder(requireContext()).asCustom(groupingListPop).show();
            }

        } else if (id == R.id.iv_share) {//分享
            // Sharing needs a selected SKU; before the detail loads, a toast is shown instead.
            if (skuBean != null) {
                new GoodsShareDialog(getActivity(), skuBean.getSkuId()).show();
                if (skuBean != null) {
                    if (entityShopDetailBean != null) {
                        GeTuiEventManager.gsManagerEnentAttributes("商品详情-分享", new String[]{"商品名称", "单品名称"}, new String[]{entityShopDetailBean.getLongName(), skuBean.getSkuName()});
                    }
                }
            } else {
                ToastUtils.show("分享失败，请重试");
            }

        } else if (id == R.id.ll_activity) {//活动
            // The dialog is built once, so it keeps the list object and listener it got on first
            // open.
            if (activityDialog == null) {
                activityDialog = new ActivityDialog(getActivity());
                activityDialog.setListData(activityList);
                activityDialog.setTitle("活动");
                activityDialog.setOnItemClickListener(mActivityItemListner);
            }
            activityDialog.show();

        } else if (id == R.id.ll_coupon) {//优惠券
            // Built once with the coupon list available at that time; this fragment handles its
            // "use" taps in onUseClick.
            if (couponDialog == null) {
                couponDialog = new CouponDialog(getActivity());
                couponDialog.setListData(couponBean);
                couponDialog.setOnPayClickListener(this);
            }
            couponDialog.show();
        } else if (id == R.id.ll_select_shop) {//选择规格
            // diffPeopleNum and groupAllNum stay 0 when the detail has no order group or goods
            // group. The dialog is rebuilt on every open, with mode 2, so it reflects the current
            // SKU and quantity.
            int diffPeopleNum = 0;
            if (entityShopDetailBean.getOrderGroup() != null) {
                diffPeopleNum = entityShopDetailBean.getOrderGroup().diffPeopleNum();
            }
            int groupAllNum = 0;
            if (entityShopDetailBean.getGoodsGroup() != null) {
                groupAllNum = entityShopDetailBean.getGoodsGroup().getGroupNumber();
            }

            if (modelSelectDialog != null) {
                modelSelectDialog = null;
            }
            modelSelectDialog = new ModelSelectDialog(this, 0, 2, goodId, entityShopDetailBean.isGroupGoods(), entityShopDetailBean.getOrderGroupState());
            modelSelectDialog.diffPeopleNum = diffPeopleNum;
            modelSelectDialog.groupAllNum = groupAllNum;
            modelSelectDialog.setEntityShopDetailBean(entityShopDetailBean, skuBean, 0, null);
            modelSelectDialog.setNumber(buyNumber);
            modelSelectDialog.setOnItemFlowAdapterClickListener(this);
            modelSelectDialog.show();
        } else if (id == R.id.ll_server) {//服务
            if (serverDialog == null) {
                serverDialog = new ServiceDialog(getActivity());
                serverDialog.setListData(serviceList);
                serverDialog.setTitle("服务");
            }
            serverDialog.show();

        } else if (id == R.id.rl_buy_car) {//已选商品的购物车
            // checkLogin returning true ends the handler here, so the cart screen opens only when
            // it returns false.
            if (AppUtils.checkLogin()) {
                return;
            }
            ARouterUtils.gotoBuyCarActivity(0);

        } else if (id == R.id.tv_add_buy_car) {//加入购物车

            if (AppUtils.checkLogin()) {
                return;
            }
            if (modelSelectDialog != null) {
                modelSelectDialog = null;
            }
            // Mode 1 builds the add-to-cart variant of the dialog; its confirm comes back through
            // onJoinBuyCar.
            modelSelectDialog = new ModelSelectDialog(this, 0, 1, goodId);

            modelSelectDialog.setEntityShopDetailBean(entityShopDetailBean, skuBean, 0, null);
            modelSelectDialog.setNumber(buyNumber);
            modelSelectDialog.setOnItemFlowAdapterClickListener(this);
            modelSelectDialog.show();

        } else if (id == R.id.tv_at_once_pay || id == R.id.llSingleBuy || id == R.id.llToGroup) {//立即购买
            if (AppUtils.checkLogin()) {
                return;
            }
            showBuySelectDialog(id == R.id.llSingleBuy, false);
        } else if (id == R.id.llToInvite) {//立即邀请
            onShare(skuBean);
        } else if (id == R.id.tvGoLearn) {//立即拼团
            if (entityShopDetailBean.isGroupGoods()) {
                if (entityShopDetailBean.getOrderGroupState() == 0) {

                    onShare(skuBean);
                }
            }
        }
    }

    /**
     * Opens the mode-9 SKU dialog when buying alone, when the goods are not group goods, or when
     * grouping() is true. For example, group goods with grouping() false and a group-buy tap
     * instead show a tip with getGroupTip() and a single confirm button that does nothing.
     */
    private void showBuySelectDialog(boolean isSingleBuy, boolean isClickGroupingList) {
        if (isSingleBuy || (!entityShopDetailBean.isGroupGoods() || entityShopDetailBean.grouping())) {
            if (modelSelectDialog != null) {
                modelSelectDialog = null;
            }
            modelSelectDialog = new ModelSelectDialog(this, 0, 9, goodId
                    , entityShopDetailBean.isGroupGoods(), entityShopDetailBean.getOrderGroupState(), isSingleBuy, isClickGroupingList);
            modelSelectDialog.setEntityShopDetailBean(entityShopDetailBean, skuBean, 0, null);
            modelSelectDialog.setOnItemFlowAdapterClickListener(this);
            modelSelectDialog.show();

            if (skuBean != null) {
                if (entityShopDetailBean != null) {
                    GeTuiEventManager.gsManagerEnentAttributes("商品详情-立即购买", new String[]{"商品名称", "单品名称"}, new String[]{entityShopDetailBean.getLongName(), skuBean.getSkuName()});
                }
            }
        } else {
            String title = "温馨提示";
            String message = entityShopDetailBean.getGroupTip();
            String cancelText = null;
            String confirmText = "我知道了";
            BasePopupView basePopupView = new XPopup.Builder(requireContext()).asCustom(TipPopJava.getTipPop(requireContext(), title, message, cancelText, confirmText, isConfirm -> {
            }));
            basePopupView.show();

        }
    }

    private void setGroupingListAdapterClick(GroupingListAdapter groupingListAdapter) {
        // Tapping a group row requires login and is refused with a toast when orderGroupState is
        // 0, or when the row's uid equals the current user's id.
        groupingListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AppUtils.checkLogin()) {
                return;
            }
            if (entityShopDetailBean.getOrderGroupState() == 0) {
                ToastUtils.show("您已经在此商品的一个拼团中，不能再次拼团。");
                return;
            }
            // The row is read from the inline adapter even when the tap comes from the popup; both
            // hold the same data, so the position refers to the same bean.
            GroupingList.GroupingBean groupingBean = crowdOrderingAdapter.getItem(position);
            if (groupingBean != null) {
                if (groupingBean.getUid() != null && groupingBean.getUid() == AppUtils.getUserInfoBean().getId()) {
                    showToast("不能和自己拼单");
                    return;
                }
                if (groupingListPop != null) {
                    groupingListPop.dismiss();
                }
                // The group id is saved before the dialog opens, so a later onJoinGroupBuy can put
                // it into the order.
                joinGroupId = groupingBean.getGroupId();
                showBuySelectDialog(false, true);
            }
        });
    }

    //立即购买
    private void atOnceBuy(int type) {
        // For SKU type 0, stock is checked first: with 2 in stock and buyNumber 3, a toast is
        // shown and nothing opens. The method then copies the SKU into a one-item BuyCarBean
        // marked as selected.
        if (AppUtils.checkLogin()) {
            return;
        }
        if (skuBean.getType() == 0) {
            if (skuBean.getSkuStockCount() < buyNumber) {
                ToastUtils.show("库存不足");
                return;
            }
        }

        BuyCarBean buyCarBean = new BuyCarBean();
        buyCarBean.setSkuNum(buyNumber);
        buyCarBean.setGoodsId(skuBean.getGoodsId());
        buyCarBean.setCreateTime(skuBean.getCreateTime());
        buyCarBean.setGoodsImg(skuBean.getSkuBackImg());
        buyCarBean.setSkuId(skuBean.getSkuId());
        buyCarBean.setSkuImg(skuBean.getSkuBackImg());
        buyCarBean.setSkuName(skuBean.getSkuName());
        buyCarBean.setState(skuBean.getState());
        buyCarBean.setId(skuBean.getId());
        buyCarBean.setSkuStockCount(skuBean.getSkuStockCount());
        buyCarBean.setGoodsName(skuBean.getSkuName());
        buyCarBean.setPurchaseStatus(skuBean.isPurchaseStatus());
        buyCarBean.setActivityId(skuBean.getActivityId());
        // Resolves the activity id against activityList, so the activity only travels along when
        // it belongs to the current SKU's list.
        buyCarBean.setActivityBean(getActivityById(skuBean.getActivityId()));
        buyCarBean.setSel(1);
        // A null balance is sent as 0.
        buyCarBean.setBalance(skuBean.getBalance() == null ? 0 : skuBean.getBalance());
        buyCarBean.setPurchaseStatus(skuBean.isPurchaseStatus());
        buyCarBean.setOrderId(skuBean.getOrderId());
        if (type == TYPE_SINGLE_BUY) {
            buyCarBean.setSkuPrice(skuBean.getSkuOldPrice());
        } else {
            buyCarBean.setSkuPrice(skuBean.getSkuNowPrice());
        }
        if (type == TYPE_CREATE_GROUP) {
            buyCarBean.setCtype(1);//开团ctype 1   参团ctype 2
        } else if (type == TYPE_JOIN_GROUP) {
            buyCarBean.setCtype(2);//开团ctype 1   参团ctype 2
            buyCarBean.setJoinGroupId(joinGroupId);
        }
        buyCarBean.setGroupId(skuBean.getGroupId());
        // SKU type 3 becomes cart type 1 with the SKU's coupon and pay mode 3, and type 4 becomes
        // cart type 0 with its agreementId and mode 4; every other type keeps its own type and
        // uses mode 0.
        if (skuBean.getType() == 3) {
            buyCarBean.setType(1);
            buyCarBean.setSkuCoupon(getSkuCouponBySkuId(skuBean.getSkuId()));
            ARouterUtils.gotoPayActivity(getActivity(), buyCarBean, 3);
        } else if (skuBean.getType() == 4) {
            buyCarBean.setType(0);
            buyCarBean.setAgreementId(skuBean.getAgreementId());
            ARouterUtils.gotoPayActivity(getActivity(), buyCarBean, 4);
        } else {
            buyCarBean.setType(skuBean.getType());
            ARouterUtils.gotoPayActivity(getActivity(), buyCarBean, 0);

        }
    }

    /**
     * Linear search of activityList; it returns null for an empty id or when no activity matches.
     */
    private ActivityDialogBean getActivityById(String activityId) {
        if (!TextUtils.isEmpty(activityId)) {
            for (ActivityDialogBean activityDialogBean : activityList) {
                if (activityId.equals(activityDialogBean.getActivityId())) {
                    return activityDialogBean;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first coupon whose skuId equals the given one, or null when there is no detail,
     * no coupon list, or no match.
     */
    private SkuCoupon getSkuCouponBySkuId(String skuId) {
        if (entityShopDetailBean == null) {
            return null;
        }
        List<SkuCoupon> skuCoupons = entityShopDetailBean.getSkuCoupons();
        if (skuCoupons == null || skuCoupons.size() <= 0) {
            return null;
        }
        for (SkuCoupon skuCoupon : skuCoupons) {
            if (skuCoupon.getSkuId().equals(skuId)) {
                return skuCoupon;
            }
        }
        return null;
    }

    @Override
    public void getGoodsDetailSuccess(EntityShopDetailBean data, boolean isReLoad) {
        // The detail is stored before anything else, because initSkuShop, setTextBottom and
        // setSelectShop all read the field.
        entityShopDetailBean = data;
        if (!isReLoad) {
            getMyCar();
        }
        if (data != null) {
            if (data.getGoodsSkuGroups() != null && data.getGoodsSkuGroups().size() > 0) {
                // The first SKU of the first group becomes the default selection, and the quantity
                // resets to 1 before the views are filled.
                skuBean = data.getGoodsSkuGroups().get(0).getSkus().get(0);
                buyNumber = 1;
                initSkuShop(skuBean.getSkuId());
                setSelectShop(skuBean.getSkuId(), buyNumber);
            }
            showDetailHtml(data);
            getCouponInfo();
            GeTuiEventManager.gsManagerEnentAttribute("查看商品详情", "商品名称", entityShopDetailBean.getLongName());
            if (mPresenter != null) {
                // Records the visit with the product name, channel 2, app id 2, type 1 and the
                // goods id as key.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("viewName", "商品详情-" + entityShopDetailBean.getLongName());
                map.put("visitorChannel", 2);
                map.put("appid", 2);
                map.put("type", 1);
                map.put("key", entityShopDetailBean.getGoodsId());
                mPresenter.saveVisior(map);
            }
        }
    }

    private void setTextBottom() {
        // For group goods, a member of an ongoing group (grouping() true and orderGroupState 0)
        // sees only the invite button, with the missing-people count when it is above 0.
        if (entityShopDetailBean.isGroupGoods()) {  //团购页面
            llCommon.setVisibility(View.GONE);
            llGroup.setVisibility(View.VISIBLE);
            if (entityShopDetailBean.grouping() && entityShopDetailBean.getOrderGroupState() == 0) {
                llSingleBuy.setVisibility(View.GONE);
                llToGroup.setVisibility(View.GONE);
                llToInvite.setVisibility(View.VISIBLE);
                if (entityShopDetailBean.getOrderGroup() != null && entityShopDetailBean.getOrderGroup().diffPeopleNum() > 0) {
                    tvToInvite.setText("还差" + entityShopDetailBean.getOrderGroup().diffPeopleNum() + "人拼成，立即邀请好友");
                } else {
                    tvToInvite.setText("拼单中，邀请好友");

                }
            } else {
                // Otherwise both buy buttons show: the single price uses skuOldPrice and the group
                // price uses skuNowPrice. The tip prefers "ended", then the group size, and is
                // left unchanged when neither applies.
                llSingleBuy.setVisibility(View.VISIBLE);
                llToGroup.setVisibility(View.VISIBLE);
                llToInvite.setVisibility(View.GONE);
                if (entityShopDetailBean.groupIsEnd()) {
                    tvToGroupTip.setText("拼单已结束");
                } else if (entityShopDetailBean.getGoodsGroup() != null && entityShopDetailBean.getGoodsGroup().getGroupNumber() > 0) {
                    tvToGroupTip.setText(entityShopDetailBean.getGoodsGroup().getGroupNumber() + "人拼单");
                }
                tvSingleBuyPrice.setText("¥" + StringUtil.keepTwoShipment(skuBean.getSkuOldPrice()));
                tvGroupBuyPrice.setText("¥" + StringUtil.keepTwoShipment(skuBean.getSkuNowPrice()));
            }
        } else {    //普通
            llGroup.setVisibility(View.GONE);
            llCommon.setVisibility(View.VISIBLE);

            // For ordinary goods, SKU types 3 and 4 hide add-to-cart with INVISIBLE, which keeps
            // its space in the bar.
            if (skuBean.getType() == 3 || skuBean.getType() == 4) {
                tvAddBuyCar.setVisibility(View.INVISIBLE);
            } else {
                tvAddBuyCar.setVisibility(View.VISIBLE);
            }
        }
        llBottom.setVisibility(View.VISIBLE);
    }

    public void getCrowdData() {
    }

    /**
     * Requests receivable coupons for this goods id; the answer arrives in
     * getUserCouponsReceiveSuccess.
     */
    private void getCouponInfo() {

        HashMap<String, String> param = new HashMap<>();
        param.put("goodsId", goodId);
        mPresenter.getUserCouponsReceive(param);

    }

    private void showDetailHtml(EntityShopDetailBean shopDetailBean) {
        WebViewUtil webViewUtil = new WebViewUtil();
        webViewUtil.initWebView(web, shopDetailBean.getDetailHtml());

    }

    @Override
    public void myShopCarData(List<BuyCarBean> list) {
        // The badge counts cart entries, not summed quantities; an empty or null list hides it.
        if (list == null || list.size() == 0) {
            tvBuyNum.setVisibility(View.GONE);
        } else {
            tvBuyNum.setVisibility(View.VISIBLE);
            tvBuyNum.setText(String.valueOf(list.size()));
        }
    }


    @Override
    public void addShopCarSuccess() {
        showToast("添加购物车成功!");
        if (modelSelectDialog != null) {
            modelSelectDialog.dismiss();
        }
        getMyCar();

    }

    @Override
    public void getUserCouponsReceiveSuccess(DiscountListBean data) {
        // A null result keeps the previous coupon list.
        if (data != null && data.getResults() != null) {
            this.couponBean = data.getResults();
        }
        if (data != null && data.getResults() != null && data.getResults().size() != 0) {
            llSelectShopTopLine.setVisibility(View.VISIBLE);
            // The largest cutMoney is advertised; for example, cuts of 5 and 12.5 show 12.5 via
            // keepTwo, with the amount coloured through a span.
            float max = 0f;
            for (int i = 0; i < data.getResults().size(); i++) {
                if (data.getResults().get(i).getCutMoney() > max) {
                    max = data.getResults().get(i).getCutMoney();
                }
            }
            if (getContext() != null) {
                tvCouponName.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
            }

            String maxMoney = StringUtil.keepTwo(max);
            String text = "使用优惠券预计减少 ¥" + maxMoney + "元";
            tvCouponName.setText(StringUtil.getTextColorSpan(text, com.welvoria.ll.git.base_logic.R.color.color_EA425A, "¥" + maxMoney + "元"));
        } else {
            // With no coupons, the coupon row and the activity divider are hidden and the text
            // turns grey.
            tvCouponName.setText("暂无优惠券可领取");
            llActivityLine.setVisibility(View.GONE);
            llCoupon.setVisibility(View.GONE);
            if (getContext() != null) {
                tvCouponName.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999));
            }

        }

    }

    @Override
    public void userReceiveCouponsSuccess() {
        // Depends on onUseClick having stored the bean, adapter and position of the tapped coupon;
        // the row is then redrawn with receive state "2".
        discountBean.setReceiveState("2");
        discountAdapter.notifyItemChanged(discountAdapterPosition);
    }

    private void initSkuShop(String skuId) {
        // The bottom bar is rebuilt first, because its prices come from the newly selected
        // skuBean.
        setTextBottom();
        // A current price of exactly 0 shows the free label in the smaller size and hides the
        // currency sign and the struck-through old price.
        if (skuBean.getSkuNowPrice() == 0.00) {
            tvMoney.setText("免费");
            tvMoney.setTextSize(12);
            tvFuHao.setVisibility(View.GONE);
            tvCutMoney.setVisibility(View.GONE);
        } else {
            tvFuHao.setVisibility(View.VISIBLE);
            tvCutMoney.setVisibility(View.VISIBLE);
            tvMoney.setTextSize(21);
            tvMoney.setText(StringUtil.loseZero(skuBean.getSkuNowPrice()));
            String originPrice = "¥" + StringUtil.loseZero(skuBean.getSkuOldPrice());
            // The old price is struck through across its whole length, and hidden again when
            // showOldPrice() is false.
            tvCutMoney.setText(StringUtil.getDeleteLineSpan(originPrice, 0, originPrice.length()));
            if (!skuBean.showOldPrice()) {
                tvCutMoney.setVisibility(View.GONE);
            }
        }
        tvTitle.setText(skuBean.getSkuName());
        tvDesc.setText(skuBean.getDesp());

        List<EntityShopDetailBean.RollImgsBean> rollImgs = entityShopDetailBean.getRollImgs();
        if (bannerList == null) {
            bannerList = new ArrayList<>();
        } else {
            bannerList.clear();
        }
        // Only roll images tagged with this SKU id are used; if none match, the SKU's back image
        // is the single fallback, and with neither the banner is left as it was.
        if (rollImgs != null && rollImgs.size() > 0) {
            for (int i = 0; i < rollImgs.size(); i++) {
                if (TextUtils.equals(rollImgs.get(i).getSkuId(), skuId)) {
                    bannerList.add(rollImgs.get(i).getRollImg());
                }
            }
        }
        if (bannerList.size() == 0) {
            if (!TextUtils.isEmpty(skuBean.getSkuBackImg())) {
                bannerList.add(skuBean.getSkuBackImg());
            }
        }
        if (bannerList.size() > 0) {
            banner.addBannerLifecycleObserver(this).setAdapter(new GlideImageHelper(bannerList)).start();
        }
        List<EntityShopDetailBean.AcsBean> acs = entityShopDetailBean.getAcs();
        if (acs != null && acs.size() > 0) {
            if (activityList == null) {
                activityList = new ArrayList<>();
            } else {
                activityList.clear();
            }
            for (EntityShopDetailBean.AcsBean acsBean : acs) {
                // Each activity matching the SKU is converted into an ActivityDialogBean, the type
                // ActivityDialog and getActivityById work with.
                if (TextUtils.equals(acsBean.getSkuId(), skuId)) {
                    ActivityDialogBean activityDialogBean = new ActivityDialogBean();
                    activityDialogBean.setId(acsBean.getId());
                    activityDialogBean.setName(acsBean.getActivityName());
                    activityDialogBean.setSkuId(acsBean.getSkuId());
                    activityDialogBean.setActivityId(acsBean.getActivityId());
                    activityDialogBean.setSkuList(acsBean.getSkuList());
                    activityList.add(activityDialogBean);
                }
            }
        }


        if (activityList.size() == 0) {
            tvActivityPresent.setText("暂无活动");
            llActivity.setVisibility(View.GONE);
            llActivityLine.setVisibility(View.GONE);
        } else {
            llActivity.setVisibility(View.VISIBLE);
            llSelectShopTopLine.setVisibility(View.VISIBLE);
            tvActivityPresent.setText(this.activityList.get(0).getName());
            // The first activity is applied to the SKU automatically, so cart and pay requests
            // carry it unless the user picks another in the dialog.
            skuBean.setActivityId(this.activityList.get(0).getActivityId());
        }
        List<EntityShopDetailBean.SersBean> sers = entityShopDetailBean.getSers();
        if (sers != null && sers.size() > 0) {
            if (serviceList == null) {
                serviceList = new ArrayList<>();
            } else {
                serviceList.clear();
            }
            for (EntityShopDetailBean.SersBean sersBean : sers) {
                // Services are filtered by SKU the same way; with none, the service row and its
                // divider are hidden.
                if (TextUtils.equals(sersBean.getSkuId(), skuId)) {
                    ServiceBean serviceBean = new ServiceBean();
                    serviceBean.setId(sersBean.getId());
                    serviceBean.setServiceName(sersBean.getServiceName());
                    serviceBean.setGoodsId(sersBean.getGoodsId());
                    serviceBean.setSkuId(sersBean.getSkuId());
                    serviceBean.setCreateTime(sersBean.getCreateTime());
                    serviceBean.setState(sersBean.getState());
                    serviceList.add(serviceBean);
                }
            }
        }
        if (serviceList.size() == 0) {
            tvServiceDesc.setText("暂无服务");
            llServer.setVisibility(View.GONE);
            llSelectShopLine.setVisibility(View.GONE);
        } else {
            llServer.setVisibility(View.VISIBLE);
            tvServiceDesc.setText(serviceList.get(0).getServiceName());
        }


    }

    private void setSelectShop(String skuId, int number) {

        // propBeans is reused and refilled with the properties whose skuId matches, and its
        // contents are logged before and after filtering.
        if (propBeans == null) {
            propBeans = new ArrayList<>();
        } else {
            propBeans.clear();
        }
        Log.i("fzg1234", "propBeans=" + JSON.toJSONString(propBeans));
        List<EntityShopDetailBean.PropBean> props = entityShopDetailBean.getProps();
        for (int i = 0; i < props.size(); i++) {
            if (TextUtils.equals(skuId, props.get(i).getSkuId())) {
                propBeans.add(props.get(i));
            }
        }
        Log.i("fzg1234", "propBeans2=" + JSON.toJSONString(propBeans));

        String title = "";
        // Joins property values with ";" between them, e.g. values A and B give "A;B".
        for (int i = 0; i < propBeans.size(); i++) {
            if (i == propBeans.size() - 1) {
                title = title + propBeans.get(i).getPropValue();
            } else {
                title = title + propBeans.get(i).getPropValue() + ";";
            }
        }

        // The label is built from the skuBean and buyNumber fields, e.g. the SKU name followed by
        // ",2件" for a quantity of 2.
        tvSelectShop.setText(skuBean.getSkuName() + "," + buyNumber + "件");

    }

    @Override
    public void OnBannerClick(Object data, int position) {
    }

    @Override
    public void onItemClick(EntityShopDetailBean.SkusBean skuBean) {
        this.skuBean = skuBean;
        initSkuShop(this.skuBean.getSkuId());
    }

    @Override
    public void onNumberChange(EntityShopDetailBean.SkusBean skusBean, int number) {
        this.skuBean = skusBean;
        buyNumber = number;
        setSelectShop(skuBean.getSkuId(), buyNumber);
    }

    @Override
    public void onJoinBuyCar(EntityShopDetailBean.SkusBean skusBean, int number) {
        this.skuBean = skusBean;
        buyNumber = number;
        joinBuyCar(skusBean, number);
    }

    private void joinBuyCar(EntityShopDetailBean.SkusBean skuBean, int number) {
        if (AppUtils.checkLogin()) {
            return;
        }
        this.skuBean = skuBean;
        buyNumber = number;

        toJionCar(skuBean, number);
    }

    private void toJionCar(EntityShopDetailBean.SkusBean skuBean, int number) {
        // The activity id is included in the SkuParam only when the SKU has one; the presenter
        // reports back through addShopCarSuccess.
        List<SkuParam> list = new ArrayList<>();
        if (TextUtils.isEmpty(skuBean.getActivityId())) {
            list.add(new SkuParam(skuBean.getSkuId(), number));
        } else {
            list.add(new SkuParam(skuBean.getSkuId(), number, skuBean.getActivityId()));
        }
        mPresenter.addShopCar(list);
        if (this.skuBean != null) {
            if (entityShopDetailBean != null) {
                GeTuiEventManager.gsManagerEnentAttributes("商品详情-加入购物车", new String[]{"商品名称", "单品名称"}, new String[]{entityShopDetailBean.getLongName(), skuBean.getSkuName()});
            }
        }
    }


    @Override
    public void onAtOnceBuy(EntityShopDetailBean.SkusBean skusBean, int number) {
        this.skuBean = skusBean;
        buyNumber = number;
        atOnceBuy(TYPE_BUY);
    }

    @Override
    public void onSingleBuy(EntityShopDetailBean.SkusBean skusBean, int number) {
        this.skuBean = skusBean;
        buyNumber = number;
        atOnceBuy(TYPE_SINGLE_BUY);
    }

    @Override
    public void onCreateGroupBuy(EntityShopDetailBean.SkusBean skusBean, int number) {
        this.skuBean = skusBean;
        buyNumber = number;
        atOnceBuy(TYPE_CREATE_GROUP);
    }

    @Override
    public void onJoinGroupBuy(EntityShopDetailBean.SkusBean skusBean, int number) {
        this.skuBean = skusBean;
        buyNumber = number;
        atOnceBuy(TYPE_JOIN_GROUP);
    }

    @Override
    public void onShare(EntityShopDetailBean.SkusBean skusBean) {
        // Without an order group there is no group id to invite to, so nothing opens. The dialog
        // is built once, with the group id known at that time.
        if (entityShopDetailBean.getOrderGroup() == null) {
            return;
        }
        this.skuBean = skusBean;
        if (inviteJoinGroupDialog == null) {
            inviteJoinGroupDialog = new InviteJoinGroupDialog(getActivity(), entityShopDetailBean.getOrderGroup().getGroupId());
        }
        inviteJoinGroupDialog.show();

    }

    /**
     * Picking an activity writes its id onto skuBean, and atOnceBuy and toJionCar read it from
     * there later.
     */
    private ActivityDialog.OnItemClickListener mActivityItemListner = new ActivityDialog.OnItemClickListener() {

        @Override
        public void onItemClick(ActivityDialogBean activityBean) {
            tvActivityPresent.setText(activityBean.getName());
            skuBean.setActivityId(activityBean.getActivityId());
            if (skuBean != null) {
                if (entityShopDetailBean != null) {
                    GeTuiEventManager.gsManagerEnentAttributes("商品详情-活动", new String[]{"商品名称", "单品名称", "活动名称"}, new String[]{entityShopDetailBean.getLongName(), skuBean.getSkuName(), activityBean.getName()});
                }
            }
        }
    };

    @Override
    public void getKeFuIdSuccess(ChatCustomerServicedIdBean data) {
        // A null customer-service answer falls back to calling the configured phone number, as a
        // failure does.
        if (data != null) {
            MsgDetailActivity.startActivityTo(requireActivity(), data);
        } else {
            callPhone();
        }
    }

    @Override
    public void getKeFuIdFailed(String failedMessage) {
        callPhone();
    }

    /**
     * Reads the "servicePhoneNumber" app config; when it is missing or empty, no call is started.
     */
    private void callPhone() {
        String phoneNumber = getPhoneNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        CallSmsUtils.callPhone(getActivity(), phoneNumber);
    }


    private String getPhoneNumber() {
        String phoneNumber = null;
        AppConfigBean servicePhoneNumber = AppUtils.getAppConfig("servicePhoneNumber");
        if (servicePhoneNumber != null) {
            phoneNumber = servicePhoneNumber.getConfigValue();
        }
        return phoneNumber;
    }

    private GroupingListPop groupingListPop;

    @Override
    public void getGroupingListSucceed(List<GroupingList.GroupingBean> groupingBeanList) {
        // An empty or null result leaves the adapter's old data in place but reports size 0, which
        // hides the section.
        int size = 0;
        if (groupingBeanList != null && !groupingBeanList.isEmpty()) {
            size = groupingBeanList.size();
            crowdOrderingAdapter.setNewData(groupingBeanList);
        }
        setGroupingListStatus(size);
        // The once-per-second refresh starts with the first non-empty list and is not started
        // again.
        if (size > 0) {
            if (timer == null) {
                timer = new Timer();
                timer.schedule(timerTask, 0, 1000);
            }
        }
    }

    /**
     * Above two groups, the list gets a fixed dp_130 height and auto-rolls, and the "more" control
     * shows; for example, 3 groups roll while 2 wrap their content and stop. Size 0 hides the
     * whole section.
     */
    private void setGroupingListStatus(int size) {
        tvNumberCrowd.setText(size + "人发起拼单，可直接参与");
        boolean moreGroupListSatus = size > 2;
        dtvMore.setVisibility(moreGroupListSatus ? View.VISIBLE : View.GONE);
        if (moreGroupListSatus) {
            int dimensionPixelSize = requireContext().getResources().getDimensionPixelSize(com.welvoria.ll.git.core.R.dimen.dp_130);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelSize);
            rvCrowdOrdering.setLayoutParams(layoutParams);
            rvCrowdOrdering.start();
        } else {
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rvCrowdOrdering.setLayoutParams(layoutParams);
            rvCrowdOrdering.stop();
        }
        llCrowd.setVisibility(size <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getPingTFoundList(List<PinTFoundListBean> datas) {
    }

    @Override
    public void getPingTIsBuy(Object object) {
    }

    @Override
    public void onStatusChanged(SlideDetailsLayout.Status status) {

    }

    @Override
    public void inStatusChangedDistance(float distances) {

    }


    @Override
    public void onPause() {
        super.onPause();
        // Rolling stops while paused; onResume restarts it only when the adapter holds more than
        // two items.
        rvCrowdOrdering.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer ends the per-second redraws before the fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUseClick(TextView textView, int position, DiscountBean discountBean, DiscountAdapter adapter) {
        this.discountAdapter = adapter;
        this.discountBean = discountBean;
        this.discountAdapterPosition = position;
        HashMap<String, String> param = new HashMap<>();
        param.put("ruleId", discountBean.getRuleId());
        mPresenter.userReceiveCoupons(param);
    }

}
