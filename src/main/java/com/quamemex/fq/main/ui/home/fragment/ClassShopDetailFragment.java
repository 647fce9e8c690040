/*
 * Shows one course goods item: a price and banner header, a RecyclerView of description, course
 * rows and expandable lesson nodes, a teacher footer, group-buy lists and a bottom purchase bar.
 * initData asks ClassShopDetailPresenter for data. Its callbacks, such as getGoodsDetailSuccess,
 * showCourseInfoSuccess and getCourseDetailSuccess, fill shared fields like entityShopDetailBean,
 * skuBean, coursesBeanList and isOpenCourse, and setTextBottom rebuilds the bottom bar from them.
 * Purchase clicks pass through ModelSelectDialog or ModelSelectMuteableDialog into atOnceBuy,
 * atOnceBuyMute or cart calls, which turn the chosen sku into BuyCarBean orders. bindView must run
 * before findView.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.quamemex.fq.main.Contract.ClassShopDetailContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.BuyCarListBean;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.bean.DiscountListBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.GetCourseDetailBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.PinTFoundListBean;
import com.quamemex.fq.main.bean.ServiceBean;
import com.quamemex.fq.main.bean.UserFollowBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.bean.WxServiceBean;
import com.quamemex.fq.main.dialog.ActivityDialog;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.CouponDialog;
import com.quamemex.fq.main.dialog.GroupingListPop;
import com.quamemex.fq.main.dialog.ModelSelectDialog;
import com.quamemex.fq.main.dialog.ModelSelectMuteableDialog;
import com.quamemex.fq.main.dialog.ServiceDialog;
import com.quamemex.fq.main.dialog.TransparentDialog;
import com.quamemex.fq.main.evenBus.EvenShopData;
import com.quamemex.fq.main.evenBus.LoginSucceedData;
import com.quamemex.fq.main.helper.ExameNodeHelper;
import com.quamemex.fq.main.helper.HomePageImageHelper;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.presenter.ClassShopDetailPresenter;
import com.quamemex.fq.main.share.dialog.GoodsShareDialog;
import com.quamemex.fq.main.share.dialog.InviteJoinGroupDialog;
import com.quamemex.fq.main.ui.home.adapter.ClassDetailAdapter;
import com.quamemex.fq.main.ui.home.adapter.GroupingListAdapter;
import com.quamemex.fq.main.ui.home.adapter.GroupingListInfiniteAdapter;
import com.quamemex.fq.main.ui.home.adapter.TeacherIntroduceAdapter;
import com.quamemex.fq.main.ui.home.bean.DetailItemType;
import com.quamemex.fq.main.ui.msg.activity.MsgDetailActivity;
import com.quamemex.fq.main.ui.user.adapter.DiscountAdapter;
import com.quamemex.fq.main.ui.user.beans.CreateOrderBean;
import com.quamemex.fq.main.ui.user.beans.SkuParam;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.CallSmsUtils;
import com.quamemex.fq.main.utils.GeTuiEventManager;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.RequestBodyUtil;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.widget.DrawableTextView;
import com.quamemex.fq.main.widget.ShopTabView;
import com.quamemex.fq.main.widget.SmoothTopScroller;
import com.quamemex.fq.main.widget.TitleView;
import com.quamemex.fq.shop.utils.DataHandler;
import com.lxj.xpopup.XPopup;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean;
import com.welvoria.ll.git.base_logic.bean.learn.LearnBean;
import com.welvoria.ll.git.base_logic.bean.store.ActivityDialogBean;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.welvoria.ll.git.base_logic.bean.store.GroupingList;
import com.welvoria.ll.git.base_logic.pop.TipPopJava;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.Router;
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
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassShopDetailFragment extends BasePresenterFragment<ClassShopDetailPresenter,ClassShopDetailContract.IClassShopDetailView> implements ClassShopDetailContract.IClassShopDetailView, OnBannerListener, ModelSelectDialog.OnItemFlowAdapterClickListener, CouponDialog.OnUseCouponListener, ShopTabView.OnTabShopClickListener {

    /**
     * Purchase mode codes shared by showMuteableDialog, getBuyCarBean and atOnceBuyMute. 0 adds to
     * the cart. 2 buys singly at the old price. 3 starts a group. 4 joins the group held in
     * joinGroupId. TYPE_BUY is the only public one.
     */
    public static final int TYPE_BUY = 1;
    private final int TYPE_ADD_CAR = 0;
    private final int TYPE_SINGLE_BUY = 2;
    private final int TYPE_CREATE_GROUP = 3;
    private final int TYPE_JOIN_GROUP = 4;
    private View mLlGroupMore;
    private TextView tvCouponName;

    private String goodId;
    /**
     * When true, initSkuShop shows one static image instead of the banner and hides the navigation
     * icon and share button. Neither factory sets it, so Bundle.getBoolean leaves it false unless
     * the arguments are built elsewhere.
     */
    boolean fromLiveCar;

    /**
     * When set, getGoodsDetailSuccess opens the buy dialog once detail arrives. canOpen below is
     * raised by getBuyedGoodsIdsSucceed.
     */
    boolean openDialog;

    boolean canOpen;

    private ShopTabView switchTab;

    private GroupingListInfiniteAdapter crowdOrderingAdapter;
    /**
     * True after the user touches the list and false after a tab click. Only finger-driven scrolls
     * therefore move the selected tab in the scroll listener.
     */
    private boolean isTouchScroll;
    private List<DiscountBean> couponBean = new ArrayList<>();
    private List<ServiceBean> serviceList = new ArrayList<>();
    private List<ActivityDialogBean> activityList = new ArrayList<>();
    private List<String> bannerList = new ArrayList<>();
    private ImageView banner_holder;
    private TextView shopTitle, tvMoney, tvTagTime, tvCutMoney, tvDesc, tvActivityPresent, tvCouponDes, tvBuyNum;
    /**
     * The whole goods detail from getGoodsDetailSuccess. Many click paths read it without a null
     * check, so they assume detail has loaded.
     */
    private EntityShopDetailBean entityShopDetailBean;
    private List<EntityShopDetailBean.PropBean> propBeans;
    private Toolbar toolbar;
    private FrameLayout mFrameLayout;
    private AppBarLayout appBarLayout;
    private TextView titleTv;
    private Banner banner;
    private ImageView share_btn;
    private ActivityDialog activityDialog;
    private CouponDialog couponDialog;
    private TransparentDialog mTransparentDialog;
    private GroupingListPop groupingListPop;

    private TextView tvSelectShop, tvServiceDesc;
    /**
     * The chosen sku. It is set to the first sku of the first group on load and replaced by each
     * spec-dialog callback. Price, banner, activity and order building all read it.
     */
    private EntityShopDetailBean.SkusBean skuBean;
    private LinearLayout llSelectShop, llServer, llBottom, llCrowd;
    private DrawableTextView dtvMore;
    private ServiceDialog serverDialog;
    private RecyclerView tvTeacher;
    private TeacherIntroduceAdapter mTeacherAdapter, teacherIntroduceAdapter;
    private RelativeLayout rlBuyCar;
    private TextView tvAddBuyCar, tvAtOncePay, tvGoLearn, tvFuHao, tvToGroupTip, tvNumberCrowd;
    private ModelSelectDialog modelSelectDialog;
    private ModelSelectMuteableDialog muteableDialog;
    /**
     * isOpenCourse is 1 when the chosen sku is among the bought ids or a course check reports it
     * open, otherwise 0; getCourseData resets it before each check. The two position fields
     * remember the teacher or coupon row whose request is in flight.
     */
    private int isOpenCourse = 0, teacherIntroduceAdapterPosition, discountAdapterPosition;
    /**
     * Adapter row after which fetched lesson nodes are inserted. 2 is the first course row,
     * because rows 0 and 1 are the fixed items added in findView.
     */
    private int mOperatePosition = 2;
    private View llSelectShopLine, llActivityLine, llGroup, llSelectShopTopLine, llSingleBuy, llToGroup, llCommon;
    private ImageView kefu;
    private View attentionView;
    private TeacherIntroduceBean teacherIntroduceBean;
    private LinearLayout llActivity, llCoupon;
    private static Handler handler = new Handler();
    /**
     * mHtml is the detail HTML passed to the video screen. joinGroupId is the group picked in a
     * grouping list, used by orders made with TYPE_JOIN_GROUP.
     */
    private String mHtml, joinGroupId;
    private DiscountAdapter discountAdapter;
    private DiscountBean discountBean;
    /**
     * Set by getCourseData: true only if every course of the sku has courseType 10. It chooses the
     * main activity tab in toLearn and after a free order.
     */
    private boolean isOnlyExam = false;
    private InviteJoinGroupDialog inviteJoinGroupDialog;
    private TextView tvSingleBuyPrice, tvGroupBuyPrice;
    private AutoRollRecyclerView rvCrowdOrdering;
    private CourseInfoBean courseInfoBean;
    private ClassDetailAdapter mClassDetailAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private SmoothTopScroller mSmoothTopScroller;
    private RecyclerView mRecyclerView;
    private View mKefu;
    private View mBtnLeft;
    private View mRlBuyCar;
    private View mTvAddBuyCar;
    private View mTvAtOncePay;
    private View mShareBtn;
    private View mTvGoLearn;
    private View mLlSingleBuy;
    private View mLlToGroup;
    private View mLlActivity;
    private View mLlCoupon;
    private View mLlSelectShop;
    private View mLlServer;
    /**
     * isZer0 is true when the chosen sku's current price equals 0, set in initSkuShop.
     * isRefreshData is raised by an EvenShopData event with msgCode 0 and consumed in onResume.
     */
    private boolean isZer0,isRefreshData;

    /**
     * Builds the fragment with only the goods id, so openDialog reads as false.
     */
    public static ClassShopDetailFragment newInstance(String goodId){
        ClassShopDetailFragment fragment = new ClassShopDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodId", goodId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as above, plus openDialog, which makes getGoodsDetailSuccess open the buy dialog after
     * detail loads.
     */
    public static ClassShopDetailFragment newInstance(String goodId,Boolean openDialog){
        ClassShopDetailFragment fragment = new ClassShopDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodId", goodId);
        bundle.putBoolean("openDialog", openDialog);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenShopData sacleLayoutBean) {
        // Only flags the refresh here. The reload itself waits for onResume, when the screen is
        // visible again.
        if (sacleLayoutBean.msgCode == 0) {
            isRefreshData = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucceedEvent(LoginSucceedData sacleLayoutBean) {
        // A login event with msgCode 15 closes the grouping list popup if one was built.
        if (sacleLayoutBean.msgCode == 15) {
            if (groupingListPop != null) {
                groupingListPop.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge on each return, but only for logged-in users once detail has
        // loaded.
        if (AppUtils.isLogin() && entityShopDetailBean != null) {
            getMyCar();
        }
        if (isRefreshData) {
                initData();
            isRefreshData = false;
        }
        // Auto-roll restarts only above two groups. This matches setGroupingListStatus, which
        // gives the list a fixed height and rolls it only in that case.
        if (crowdOrderingAdapter != null && crowdOrderingAdapter.getItemCount() > 2) {
            rvCrowdOrdering.start();
        }
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle!=null){
            goodId = bundle.getString("goodId");
            fromLiveCar = bundle.getBoolean("fromLiveCar");
            openDialog = bundle.getBoolean("openDialog");
        }
    }

    @Override
    protected void findView(View fragmentRootView) {
        // This registration is matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initBanner();
        // Rows 0 and 1 are fixed items of types 2 and 3. updateCourseWeb writes the description
        // URL into row 0, and updateAllList keeps both rows while replacing everything from index
        // 2 on.
        List<DetailItemType> data = new ArrayList<>();
        data.add(new DetailItemType(2));
        data.add(new DetailItemType(3));
        // The teacher list lives in an adapter footer, not in getData, so it sits past the last
        // data row. The tab logic relies on that to select the third tab.
        View footerView = getLayoutInflater().inflate(R.layout.detail_teacher_footer, null);
        initFooterView(footerView);
        mClassDetailAdapter = new ClassDetailAdapter(data);
        mClassDetailAdapter.addFooterView(footerView);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mSmoothTopScroller = new SmoothTopScroller(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mClassDetailAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.class_shop_detail_layout;
    }

    @Override
    protected void initData() {
        // Logged-in users first request their bought goods ids; anonymous users go straight to
        // goods detail. A missing presenter is recreated before either call.
        if (mPresenter == null) {
            mPresenter = new ClassShopDetailPresenter();
        }
        if (AppUtils.isLogin()) {
            mPresenter.getBuyedGoodsIds(goodId);
        } else {
            mPresenter.getGoodsDetail(goodId);
        }
    }

    private void initFooterView(View footerView) {
        mTeacherAdapter = new TeacherIntroduceAdapter(0);
        tvTeacher = footerView.findViewById(R.id.rv_teacher);
        tvTeacher.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvTeacher.setAdapter(mTeacherAdapter);
    }

    protected void initBanner() {
        // The banner advances every 5000 ms, with a circle indicator lifted 20 dp from the bottom.
        banner.setLoopTime(5000);
        banner.setIndicator(new CircleIndicator(getContext()));
        IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
        margins.bottomMargin =  DisplayUtil.dp2px(20f);
        banner.setIndicatorMargins(margins);
        switchTab.setLeftClick(view -> {
            if (getActivity()!=null) {
                getActivity().finish();
            }
        });
        // The callback passes the adapter's current data size to setGroupingListStatus, so the
        // header text, list height and rolling follow the adapter's contents.
        crowdOrderingAdapter = new GroupingListInfiniteAdapter(2,()->{
            setGroupingListStatus(crowdOrderingAdapter.getData().size());
        });
        setGroupingListAdapterClick(crowdOrderingAdapter);
        rvCrowdOrdering.setLayoutManager(new SmoothScrollLayoutManager(getContext()));
        rvCrowdOrdering.setNestedScrollingEnabled(false);
        rvCrowdOrdering.setAdapter(crowdOrderingAdapter);
    }

    /**
     * Shared click handler for the inline group list and the popup list. Checks run in order:
     * login, an existing group of this user (orderGroupState 0), a missing bean, and joining one's
     * own group. Only after all of them pass is the group id stored and the join dialog opened.
     */
    private void setGroupingListAdapterClick(GroupingListAdapter groupingListAdapter) {
        groupingListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AppUtils.checkLogin()){
                return;
            }
            if (entityShopDetailBean.getOrderGroupState() == 0){
                ToastUtils.show("您已经在此商品的一个拼团中，不能再次拼团。");
                return;
            }
            // Reads from crowdOrderingAdapter even when the popup adapter was clicked. The popup
            // is filled from crowdOrderingAdapter's data, so a position refers to the same group.
            GroupingList.GroupingBean groupingListBean = crowdOrderingAdapter.getItem(position);
            if (groupingListBean == null) {
                return;
            }
            // The uid is compared by intValue with the logged-in user's id. A null uid skips this
            // check.
            if (groupingListBean.getUid() != null && groupingListBean.getUid().intValue() == AppUtils.getUserInfoBean().getId()) {
                showToast("不能和自己拼单");
                return;
            }
            if (groupingListPop != null){
                groupingListPop.dismiss();
            }
            joinGroupId = groupingListBean.getGroupId();
            showMuteableDialog(TYPE_JOIN_GROUP);
        });
    }

    @Override
    protected void initListener() {
        banner.setOnBannerListener(this);
        // differentAppBar is the scroll distance left before the app bar fully collapses. Below
        // 220 px the title shows with alpha 3/differentAppBar (30 left gives 0.1, 3 left gives 1)
        // and the toolbar takes the main background. Otherwise the title hides and the toolbar
        // turns transparent.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            int differentAppBar = appBarLayout1.getTotalScrollRange() - Math.abs(verticalOffset);
            if (differentAppBar < 220) {
                titleTv.setVisibility(View.VISIBLE);
                float alpha = 3F / differentAppBar;
                titleTv.setAlpha(alpha);
                toolbar.setBackgroundColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_bg_main));
            } else {
                titleTv.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getResources().getColor(com.welvoria.ll.git.base_logic.R.color.transparent));
            }
        });
        toolbar.setNavigationOnClickListener(v -> finishActivity());
        // Returning false lets the list handle the touch as usual. The listener only marks the
        // scroll as user-driven.
        mRecyclerView.setOnTouchListener((view, motionEvent) -> {
            isTouchScroll = true;
            return false;
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isTouchScroll) {
                    // The child under the list's top-left corner decides the tab. Position 0
                    // selects tab 0, positions 1 through the last data index select tab 1, and
                    // anything beyond (the teacher footer) selects tab 2. For example, with 6 data
                    // rows, positions 1-5 give tab 1 and position 6 gives tab 2.
                    View view = recyclerView.findChildViewUnder(0.0f, 0.0f);
                    if (view != null) {
                        int itemPosition = mLinearLayoutManager.getPosition(view);
                        if (itemPosition == 0) {
                            switchTab.selectTabPosition(0);
                        }
                        if (itemPosition >= 1 && itemPosition <= mClassDetailAdapter.getData().size() - 1) {
                            switchTab.selectTabPosition(1);
                        }
                        if (itemPosition > mClassDetailAdapter.getData().size() - 1) {
                            switchTab.selectTabPosition(2);
                        }
                    }
                }
            }
        });
        mTeacherAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (isFastClick()) {
                return;
            }
            // View, position, adapter and bean are stored before the request because the follow
            // success callbacks read these fields to update that row. The bean's current follow
            // state decides between bind and cancel.
            attentionView = view;
            teacherIntroduceAdapterPosition = position;
            teacherIntroduceAdapter = (TeacherIntroduceAdapter) adapter;
            teacherIntroduceBean = teacherIntroduceAdapter.getData().get(position);
            if (view.getId() == R.id.attention) {
                HashMap<String, String> map = new HashMap<>();
                map.put("userId", String.valueOf(teacherIntroduceBean.getUserId()));
                if (teacherIntroduceBean.isFollow()) {
                    mPresenter.userFollowCancel(map);
                } else {
                    mPresenter.userFollowBind(map);
                }
            }
        });
        switchTab.setOnTabShopClickListener(this);
        // Leaf row click: position -1 is ignored. Otherwise the row's adapter position becomes
        // mOperatePosition and its course is fetched: type 10 through getCourseDetail, others
        // through getCourseInfoNew. Both pass node.getIndex(), so the result lands in that
        // coursesBeanList entry. A row that already has nodes toggles its list open or closed.
        mClassDetailAdapter.setOnItemClickListener(((node, position) -> {
            if (node.getNodes() == null || node.getNodes().size() <= 0) {
                if(position == -1){
                    return;
                }
                mOperatePosition = position;
                if (node.getCourseType() == 10) {
                    mPresenter.getCourseDetail(node.getCourseId(), node.getIndex());
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("courseId", node.getCourseId());
                    map.put("loginSign", AppUtils.isLogin() ? "1" : "0");
                    mPresenter.getCourseInfoNew(map, node.getIndex());
                }

            } else {
                if (node.isShowList()) {
                    node.setShowList(false);
                    closeCourseDir(position, node.getNodes());
                } else {
                    node.setShowList(true);
                    openCourseDir(position, node.getIndex(), node.getNodes());
                }
            }
        }));
        // Lesson click. A lesson that is neither open nor try-listen leads to one of three
        // prompts: the free-open prompt for zero price, a notice when isOpenCourse is 1, or a
        // buy-or-continue dialog. Unlocked lessons route by type: type 10 opens main tab 2; typeId
        // 1 or 2 opens the player; typeId 5 plays for status 1 or 3, reports ended for 2 and not
        // started otherwise; anything else opens the file viewer.
        mClassDetailAdapter.setOnNodeItemClickListener((courseInfoBean, data) -> {
            if (courseInfoBean == null) {
                return;
            }
            if (courseInfoBean.getIsOpenCourse()!=1&&!data.tryListen()) {
                if (isZer0) {
                    openFreeCourse();
                    return;
                }
                if (isOpenCourse == 1) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setTitle("温馨提示")
                            .setContent("你还未购买该课程")
                            .setBtRight("知道了")
                            .setOnConfirmDialogClickListener(new ConfirmDialog.OnOneButtonClickListener() {

                                @Override
                                public void onConfirmClick() {
                                    confirmDialog.dismiss();
                                }
                            }).show();
                } else {
                    new ConfirmDialog(getActivity())
                            .setTitle("温馨提示")
                            .setContent("你还未购买该课程,您可以")
                            .setBtLeft("继续逛逛")
                            .setBtRight("立即购买")
                            .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    // Buying goes through the bottom pay button, so the login and
                                    // group checks in onViewClicked still apply.
                                    tvAtOncePay.performClick();
                                }

                                @Override
                                public void onCancelClick() {
                                    ARouterUtils.gotoMainActivity();
                                }
                            }).show();
                }
            } else {
                if (courseInfoBean.getType() == 10) {
                    ARouterUtils.gotoMainActivity(2);
                } else if (TextUtils.equals(data.typeId(), "1") || TextUtils.equals(data.typeId(), "2")) {
                    detailCourseInfo(courseInfoBean,data);
                } else if (TextUtils.equals(data.typeId(), "5")) {
                    if(AppUtils.checkLogin()){
                        return;
                    }
                    if (data.status() == 1 || data.status() == 3){
                        detailCourseInfo(courseInfoBean,data);
                    }else if (data.status() == 2){
                        ToastUtils.show("直播已结束!");
                    }else {
                        ToastUtils.show("直播未开始!");
                    }
                } else {
                    detailWordInfo(data);
                }
            }
        });
    }

    /**
     * Offers to open a zero-price course. The order is created from onCancelClick; onConfirmClick
     * does nothing.
     */
    private void openFreeCourse() {
        new ConfirmDialog(getActivity())
                .setTitle("温馨提示")
                .setContent("该课程为免费学习课程,是否为您免费开通?")
                .setBtLeft("立即开通")
                .setBtRight("暂时不用")
                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onCancelClick() {
                        showLoadingView();
                        // Shows the loading view, then calls atOnceBuy, which creates a free order
                        // because isZer0 holds on this path.
                        atOnceBuy(TYPE_BUY);
                    }
                }).show();
    }

    @Override
    public void showCourseLoading() {
        // Marks the course list as loading. The dialog is only created here and closed in
        // hideCourseLoading.
        mClassDetailAdapter.setLoadingCourse(true);
        if (mTransparentDialog == null) {
            mTransparentDialog = new TransparentDialog(getActivity());
        }
    }

    @Override
    public void hideCourseLoading() {
        mClassDetailAdapter.setLoadingCourse(false);
        if (mTransparentDialog != null) {
            mTransparentDialog.dismiss();
        }
    }

    private void detailWordInfo(Node data) {
        // Fetches the file for a lesson using the course id and version of courseInfoBean, the
        // most recently loaded course, plus the lesson's play id. A non-null result opens the
        // office file viewer. The loading indicator spans onStart to onComplete.
        SingleHttp.getInstance().findOneVideo(courseInfoBean.getCourseId(), data.getPlayId(), courseInfoBean.getVersion(), new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
            @Override
            public void onStart() {
                showLoading("");
            }

            @Override
            public void onFinish(AliVodVideoInfo aliVodVideoInfo) {
                if (aliVodVideoInfo != null) {
                    Router.jumpOfficeFileActivity(courseInfoBean.getCourseId(), aliVodVideoInfo.getUrl(), aliVodVideoInfo.getTitle());
                }
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    private void detailCourseInfo(CourseInfoBean courseInfoBean, Node node) {
        goDetailVideoOrAudioFragment(courseInfoBean, node);
    }

    /**
     * Chooses the player. Type 1 opens video at the lesson's play id and label. Type 2 stores
     * audio info and calls checkCourseInfo; its checkSucceed opens the big audio screen and
     * checkFailed the video screen. Other types pick by the lesson's typeId: 1 or 5 as video,
     * anything else as audio with no cart bean. The course is serialized to JSON for the player
     * helpers first.
     */
    private void goDetailVideoOrAudioFragment(CourseInfoBean data, Node courseSectionInfoBean) {
        if (data.getType() == 1) {
            String courseJson = JSONObject.toJSONString(data);
            VideoPlayerUtils.getInstance().setCourseInfoBean(courseJson);
            // getBuyCarBean reads skuBean, so a sku must already be chosen here.
            VideoPlayerUtils.getInstance().setAudioPlayInfo(data, courseSectionInfoBean,getBuyCarBean(TYPE_BUY));
            ARouterUtils.goVideoDetailActivity(getActivity(),data.getCourseId(), mHtml, 2019,courseSectionInfoBean.getPlayId(),courseSectionInfoBean.get_label());
        } else if (data.getType() == 2) {
            String courseJson = JSONObject.toJSONString(data);
            AudioPlayerUtils.getInstance().setCourseInfoBean(courseJson);
            AudioPlayerUtils.getInstance().setAudioPlayInfo(data, courseSectionInfoBean,getBuyCarBean(TYPE_BUY));
            mPresenter.checkCourseInfo(data.getCourseId());
        } else {
            if (TextUtils.equals(courseSectionInfoBean.typeId(), "1") || TextUtils.equals(courseSectionInfoBean.typeId(), "5")) {
                String courseJson = JSONObject.toJSONString(data);
                VideoPlayerUtils.getInstance().setCourseInfoBean(courseJson);
                VideoPlayerUtils.getInstance().setAudioPlayInfo(data, courseSectionInfoBean,getBuyCarBean(TYPE_BUY));
                ARouterUtils.goVideoDetailActivity(getActivity(),data.getCourseId(), mHtml, 2019);
            } else {
                String courseJson = JSONObject.toJSONString(data);
                AudioPlayerUtils.getInstance().setCourseInfoBean(courseJson);
                AudioPlayerUtils.getInstance().setAudioPlayInfo(data, courseSectionInfoBean,null);
                ARouterUtils.goBigAudioActivity(0, 3);
            }
        }
    }

    @Override
    public void checkSucceed() {
        ARouterUtils.goBigAudioActivity(0, 3);
    }

    @Override
    public void checkFailed(String courseId) {
        ARouterUtils.goVideoDetailActivity(getActivity(),courseId,null,2019);
    }

    public void finishActivity() {
        if (getActivity()!=null) {
            getActivity().finish();
        }
    }

    /**
     * Requests the cart with type "1"; myShopCarData then sets the item count badge.
     */
    private void getMyCar() {
        if (AppUtils.isLogin()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "1");
            mPresenter.myShopCar(map);
        }
    }



    @Override
    protected ClassShopDetailPresenter createPresenter() {
        return new ClassShopDetailPresenter();
    }

    /**
     * Central click dispatcher for the views wired in bindView. Rapid repeat clicks are dropped
     * first.
     */
    private void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.kefu) {
            // Users with an fid are sent as role "2" together with that fid, others as role "1".
            // getKeFuIdSuccess then opens the chat or falls back to phoning.
            HashMap<String, String> map = new HashMap<>();
            if (AppUtils.getUserInfoBean().getFid()!=null) {
                map.put("fid", String.valueOf(AppUtils.getUserInfoBean().getFid()));
                map.put("role", "2");
            }else {
                map.put("role", "1");
            }
            mPresenter.getCustomerServiceId(map);
            if (skuBean!=null&&entityShopDetailBean!=null) {
                GeTuiEventManager.gsManagerEnentAttributes("商品详情-客服",new String[]{"商品名称","单品名称"},new String[]{entityShopDetailBean.getLongName(),skuBean.getSkuName()});
            }
        } else if (id == R.id.llGroupMore) {
            // Works only while dtvMore is visible, which means more than two groups. The popup is
            // built once, then refilled with the current groups and rewired on each open.
            if (dtvMore.getVisibility() == View.VISIBLE) {
                if (groupingListPop == null) {
                    groupingListPop = new GroupingListPop(requireContext());
                }
                groupingListPop.getMGroupingListAdapter().setNewData(crowdOrderingAdapter.getData());
                setGroupingListAdapterClick(groupingListPop.getMGroupingListAdapter());
                new XPopup.Builder(requireContext()).asCustom(groupingListPop).show();
            }
        } else if (id == R.id.share_btn) {
            // Sharing needs a chosen sku, since the share dialog is keyed by its sku id.
            if (skuBean != null) {
                new GoodsShareDialog(getActivity(), skuBean.getSkuId()).show();
                if (skuBean!=null&&entityShopDetailBean!=null) {
                    GeTuiEventManager.gsManagerEnentAttributes("商品详情-分享",new String[]{"商品名称","单品名称"},new String[]{entityShopDetailBean.getLongName(),skuBean.getSkuName()});
                }
            } else {
                ToastUtils.show("分享失败，请重试");
            }
        } else if (id == R.id.llSingleBuy) {
            if (AppUtils.checkLogin()){
                return;
            }
            showMuteableDialog(TYPE_SINGLE_BUY);
        } else if (id == R.id.llToGroup) {
            if (AppUtils.checkLogin()){
                return;
            }
            showMuteableDialog(TYPE_CREATE_GROUP);
        } else if (id == R.id.ll_activity) {
            // The activity and coupon dialogs are built on first open and bound to activityList
            // and couponBean. initSkuShop and getUserCouponsReceiveSuccess refill those same list
            // objects with clear and add.
            if (activityDialog == null) {
                activityDialog = new ActivityDialog(getActivity());
                activityDialog.setListData(activityList);
                activityDialog.setTitle("活动");
                activityDialog.setOnItemClickListener(mActivityItemListner);
            }
            activityDialog.show();
        } else if (id == R.id.ll_coupon) {
            if (couponDialog == null) {
                couponDialog = new CouponDialog(getActivity());
                couponDialog.setListData(couponBean);
                couponDialog.setOnPayClickListener(this);
            }
            couponDialog.show();
        } else if (id == R.id.ll_select_shop) {
            // diffPeopleNum and groupNumber fall back to 0 when the goods has no order group or
            // goods group. A new ModelSelectDialog is made on each open, with argument pairs 1,3
            // for an opened course, 1,4 for a free one, and 2,2 plus a quantity of 1 otherwise.
            int diffPeopleNum = 0;
            if (entityShopDetailBean.getOrderGroup()!=null) {
                diffPeopleNum = entityShopDetailBean.getOrderGroup().diffPeopleNum();
            }
            int groupNumber = 0;
            if (entityShopDetailBean.getGoodsGroup()!=null) {
                groupNumber = entityShopDetailBean.getGoodsGroup().getGroupNumber();
            }
            if (isOpenCourse == 1) {
                if (modelSelectDialog != null) {
                    modelSelectDialog = null;
                }
                modelSelectDialog = new ModelSelectDialog(this, 1, 3, goodId, entityShopDetailBean.isGroupGoods(), entityShopDetailBean.getOrderGroupState());
                modelSelectDialog.diffPeopleNum = diffPeopleNum;
                modelSelectDialog.groupAllNum = groupNumber;
                modelSelectDialog.setEntityShopDetailBean(entityShopDetailBean, skuBean, isOpenCourse, mPresenter.buyedGoodsIds);
                modelSelectDialog.setOnItemFlowAdapterClickListener(this);
                modelSelectDialog.show();
            } else if (isZer0) {
                if (modelSelectDialog != null) {
                    modelSelectDialog = null;
                }
                modelSelectDialog = new ModelSelectDialog(this, 1, 4, goodId, entityShopDetailBean.isGroupGoods(), entityShopDetailBean.getOrderGroupState());
                modelSelectDialog.diffPeopleNum = diffPeopleNum;
                modelSelectDialog.groupAllNum = groupNumber;
                modelSelectDialog.setEntityShopDetailBean(entityShopDetailBean, skuBean, isOpenCourse, mPresenter.buyedGoodsIds);
                modelSelectDialog.setOnItemFlowAdapterClickListener(this);
                modelSelectDialog.show();
            } else {
                if (modelSelectDialog != null) {
                    modelSelectDialog = null;
                }
                modelSelectDialog = new ModelSelectDialog(this, 2, 2, goodId, entityShopDetailBean.isGroupGoods(), entityShopDetailBean.getOrderGroupState());
                modelSelectDialog.diffPeopleNum = diffPeopleNum;
                modelSelectDialog.groupAllNum = groupNumber;
                modelSelectDialog.setEntityShopDetailBean(entityShopDetailBean, skuBean, isOpenCourse, mPresenter.buyedGoodsIds);
                modelSelectDialog.setNumber(1);
                modelSelectDialog.setOnItemFlowAdapterClickListener(this);
                modelSelectDialog.show();
            }

        } else if (id == R.id.ll_server) {
            if (serverDialog == null) {
                serverDialog = new ServiceDialog(getActivity());
                serverDialog.setListData(serviceList);
                serverDialog.setTitle("服务");
            }
            serverDialog.show();
        } else if (id == R.id.rl_buy_car) {
            if (AppUtils.checkLogin()) {
                return;
            }
            ARouterUtils.gotoBuyCarActivity(1);
        } else if (id == R.id.tv_add_buy_car) {
            if (AppUtils.checkLogin()){
                return;
            }
            showMuteableDialog(TYPE_ADD_CAR);
        } else if (id == R.id.tv_at_once_pay) {
            // An opened course goes straight to learning. Otherwise, group goods whose grouping()
            // is false show the group tip instead of buying, and everything else opens the buy
            // dialog.
            if (isOpenCourse == 1) {
                toLearn();
            } else {
                if (AppUtils.checkLogin()) {
                    return;
                }
                if(entityShopDetailBean.isGroupGoods()&&!entityShopDetailBean.grouping()){
                    new XPopup.Builder(requireContext()).asCustom(TipPopJava.getTipPop(requireContext(),"温馨提示",entityShopDetailBean.getGroupTip(),null,"我知道了",z -> {})).show();
                }else {
                    showMuteableDialog(TYPE_BUY);
                }
                if (skuBean!=null&&entityShopDetailBean!=null) {
                    GeTuiEventManager.gsManagerEnentAttributes("商品详情-立即购买",new String[]{"商品名称","单品名称"},new String[]{entityShopDetailBean.getLongName(),skuBean.getSkuName()});
                }
            }
        } else if (id == R.id.tvGoLearn) {
            // The same button means learn for an opened course and open-for-free for zero price.
            // For group goods where the user already has an order group, it invites friends.
            if (isOpenCourse == 1) {
                toLearn();
            } else if (isZer0) {
                showLoadingView();
                atOnceBuy(TYPE_BUY);
            } else if(entityShopDetailBean.isGroupGoods()&&entityShopDetailBean.getOrderGroupState()==0){
                this.onShare(skuBean);
            }
        }
    }

    private void showMuteableDialog(int addCar) {
        // Create and join need grouping() to be true; otherwise the group tip shows. The dialog is
        // built once with goodId and the back image. Its listener is reset on every call because
        // it captures addCar: cart mode adds the selected skus, and the four buy modes go to
        // checkout.
        if ((addCar==TYPE_CREATE_GROUP||addCar==TYPE_JOIN_GROUP)&&!entityShopDetailBean.grouping()){
            new XPopup.Builder(requireContext()).asCustom(TipPopJava.getTipPop(requireContext(),"温馨提示",entityShopDetailBean.getGroupTip(),null,"我知道了",z -> {})).show();
        }else {
            if (muteableDialog == null) {
                muteableDialog = new ModelSelectMuteableDialog(this, goodId, entityShopDetailBean.getBackImg());
            }
            muteableDialog.setOnItemFlowAdapterClickListener(new ModelSelectMuteableDialog.OnItemFlowAdapterClickListener() {
                @Override
                public void onAtOnceBuyMute(List<EntityShopDetailBean.SkusBean> skuBeans, int number) {
                    if (AppUtils.checkLogin()){
                        return;
                    }
                    if (addCar == TYPE_ADD_CAR) {
                        addCarMute(skuBeans);
                    } else if (addCar == TYPE_BUY || addCar == TYPE_SINGLE_BUY || addCar == TYPE_CREATE_GROUP || addCar == TYPE_JOIN_GROUP) {
                        atOnceBuyMute(skuBeans, addCar);
                    }
                }
            });
            // The last flag tells the dialog whether this is a single buy.
            muteableDialog.setEntityShopDetailBean(entityShopDetailBean, skuBean, mPresenter.buyedGoodsIds,addCar==TYPE_SINGLE_BUY);
            muteableDialog.show();
        }
    }

    /**
     * Keeps skuBean and the bottom bar in step. Called by the open-state checks and the course
     * loads.
     */
    private void detailBottomStatus(EntityShopDetailBean.SkusBean skuBeans) {
        skuBean = skuBeans;
        setTextBottom();
    }

    private void toLearn() {
        if (skuBean!=null&&entityShopDetailBean!=null) {
            GeTuiEventManager.gsManagerEnentAttributes("商品详情-立即学习",new String[]{"商品名称","单品名称"},new String[]{entityShopDetailBean.getLongName(),skuBean.getSkuName()});
        }
        // Exam-only goods open main tab 2, others tab 1.
        if (isOnlyExam) {
            ARouterUtils.gotoMainActivity(2);
        } else {
            ARouterUtils.gotoMainActivity(1);
        }
    }

    /**
     * @param addCar 1.立即购买 2.单独购买 3.发起拼单 4.参与拼单
     */
    public void atOnceBuy(int addCar) {
        // When checkLogin reports true, any open spec dialog is closed and nothing is ordered.
        if (AppUtils.checkLogin()) {
            if (modelSelectDialog != null) {
                modelSelectDialog.dismiss();
            }
            return;
        }
        // Zero-price skus skip checkout. One unit of the chosen sku is posted as a free order with
        // buyType "0" and isShopCar 0, answered by createFreeOrderSuccess. Paid skus open the pay
        // screen with a one-item BuyCarBean.
        if (isZer0) {
            Map<String, Object> orderParams = new HashMap<>();
            List<SkuParam> skuParams = new ArrayList<>();
            skuParams.add(new SkuParam(skuBean.getSkuId(), 1));
            orderParams.put("buyType", "0");
            orderParams.put("isShopCar", 0);
            orderParams.put("skuIds", skuParams);
            RequestBody requestBody = RequestBodyUtil.getInstance().createRequestBody(orderParams);
            mPresenter.createFreeOrder(requestBody);
        } else {
            BuyCarBean buyCarBean = getBuyCarBean(addCar);
            ARouterUtils.gotoPayActivity(getActivity(), buyCarBean, 1);
        }
    }

    /**
     * Copies the chosen sku into a one-unit cart entry and attaches the matching
     * ActivityDialogBean by activity id. Single buy uses the old price, every other mode the
     * current price. Create sets ctype 1; join sets ctype 2 and joinGroupId. A null balance
     * becomes 0.
     */
    private BuyCarBean getBuyCarBean(int addCar) {
        BuyCarBean buyCarBean = new BuyCarBean();
        buyCarBean.setSkuNum(1);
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
        buyCarBean.setActivityId(skuBean.getActivityId());
        buyCarBean.setActivityBean(getActivityById(skuBean.getActivityId()));
        buyCarBean.setSel(1);
        buyCarBean.setType(skuBean.getType());
        buyCarBean.setBalance(skuBean.getBalance()==null?0:skuBean.getBalance());
        buyCarBean.setPurchaseStatus(skuBean.isPurchaseStatus());
        buyCarBean.setOrderId(skuBean.getOrderId());
        if (addCar == TYPE_SINGLE_BUY) {
            buyCarBean.setSkuPrice(skuBean.getSkuOldPrice());
        } else {
            buyCarBean.setSkuPrice(skuBean.getSkuNowPrice());
        }
        if (addCar == TYPE_CREATE_GROUP) {
            buyCarBean.setCtype(1);
        }else if (addCar == TYPE_JOIN_GROUP){
            buyCarBean.setCtype(2);
            buyCarBean.setJoinGroupId(joinGroupId);
        }
        return buyCarBean;
    }

    /**
     * Maps each selected sku the same way as getBuyCarBean, at quantity 1. The group ctype and
     * join id go on the list bean rather than on each entry, and the whole list opens the
     * multi-item pay screen.
     */
    public void atOnceBuyMute(List<EntityShopDetailBean.SkusBean> skuBean, int addCar) {
        ArrayList<BuyCarBean> buyCarBeans = new ArrayList<>();
        for (int i = 0; i < skuBean.size(); i++) {
            EntityShopDetailBean.SkusBean skusBean = skuBean.get(i);
            BuyCarBean buyCarBean = new BuyCarBean();
            buyCarBean.setSkuNum(1);
            buyCarBean.setGoodsId(skusBean.getGoodsId());
            buyCarBean.setCreateTime(skusBean.getCreateTime());
            buyCarBean.setGoodsImg(skusBean.getSkuBackImg());
            buyCarBean.setSkuId(skusBean.getSkuId());
            buyCarBean.setSkuImg(skusBean.getSkuBackImg());
            buyCarBean.setSkuName(skusBean.getSkuName());
            buyCarBean.setState(skusBean.getState());
            buyCarBean.setId(skusBean.getId());
            buyCarBean.setSkuStockCount(skusBean.getSkuStockCount());
            buyCarBean.setGoodsName(skusBean.getSkuName());
            buyCarBean.setActivityId(skusBean.getActivityId());
            buyCarBean.setActivityBean(getActivityById(skusBean.getActivityId()));
            buyCarBean.setSel(1);
            buyCarBean.setType(skusBean.getType());
            buyCarBean.setBalance(skusBean.getBalance()==null?0:skusBean.getBalance());
            buyCarBean.setPurchaseStatus(skusBean.isPurchaseStatus());
            buyCarBean.setOrderId(skusBean.getOrderId());
            if (addCar == TYPE_SINGLE_BUY) {
                buyCarBean.setSkuPrice(skusBean.getSkuOldPrice());
            } else {
                buyCarBean.setSkuPrice(skusBean.getSkuNowPrice());
            }
            buyCarBeans.add(buyCarBean);

        }
        BuyCarListBean buyCarListBean = new BuyCarListBean();
        if (addCar == TYPE_CREATE_GROUP) {
            buyCarListBean.setCtype(1);
        }else if (addCar == TYPE_JOIN_GROUP){
            buyCarListBean.setCtype(2);
            buyCarListBean.setJoinGroupId(joinGroupId);
        }
        buyCarListBean.buyCarBeanList = buyCarBeans;
        ARouterUtils.gotoPayActivityMultiple(requireActivity(), buyCarListBean, 1);
    }

    /**
     * Builds one cart parameter per sku at quantity 1, carrying the activity id only when one is
     * set.
     */
    private void addCarMute(List<EntityShopDetailBean.SkusBean> skuBean) {
        List<SkuParam> skuParams = new ArrayList<>();
        for (int i = 0; i < skuBean.size(); i++) {
            if (TextUtils.isEmpty(skuBean.get(i).getActivityId())) {
                skuParams.add(new SkuParam(skuBean.get(i).getSkuId(), 1));
            } else {
                skuParams.add(new SkuParam(skuBean.get(i).getSkuId(), 1, skuBean.get(i).getActivityId()));
            }
        }
        mPresenter.addShopCar(skuParams);
    }

    /**
     * Linear search of activityList. Returns null for an empty id or when nothing matches.
     */
    private ActivityDialogBean getActivityById(String activityId) {
        if (!TextUtils.isEmpty(activityId)) {
            for (ActivityDialogBean activityBean : activityList) {
                if (activityId.equals(activityBean.getActivityId())) {
                    return activityBean;
                }
            }
        }
        return null;
    }

    @Override
    public void getGoodsDetailSuccess(EntityShopDetailBean data) {
        // Stores the detail, then takes the first sku of the first sku group, which must exist,
        // and fills the header and spec label from it. Courses are narrowed to that sku's id
        // before the list rebuild and course checks. The muteableDialog null checks keep the later
        // canOpen branch from opening the buy dialog a second time.
        entityShopDetailBean = data;
        GeTuiEventManager.gsManagerEnentAttribute("查看商品详情","商品名称",data.getLongName());
        getMyCar();
        List<EntityShopDetailBean.GoodsSkuBean> goodsSkus = data.getGoodsSkuGroups();
        skuBean = goodsSkus.get(0).skus.get(0);
        initSkuShop(skuBean.getSkuId());
        setSelectShop(skuBean.getSkuId(), 1);
        List<EntityShopDetailBean.CoursesBean> courses = data.getCourses();
        // The list is cleared and then replaced by a new one. Later callbacks index the course
        // beans by position in this list.
        coursesBeanList.clear();
        coursesBeanList = new ArrayList<>();
        if (courses != null && courses.size() > 0) {
            for (int i = 0; i < courses.size(); i++) {
                if (courses.get(i).getSkuId().equals(skuBean.getSkuId())) {
                    coursesBeanList.add(courses.get(i));
                }
            }
        }
        mHtml = data.getDetailHtml();
        updateCourseWeb(mHtml);
        updateAllList(coursesBeanList);
        if (AppUtils.isLogin()) {
            getCourseData(skuBean);
            if (openDialog&&muteableDialog==null){
                showMuteableDialog(TYPE_BUY);
            }
        } else {
            // Anonymous users skip the bought-ids step, so loading is hidden here.
            mPresenter.hideLoding();
            getCourseData(skuBean);
        }
        if(mPresenter!=null){
            // Records a page visit keyed by goods id, with fixed channel, appid and type values of
            // 2, 2 and 1.
            HashMap<String, Object> visitParams = new HashMap<>();
            visitParams.put("viewName","课程详情-"+entityShopDetailBean.getLongName());
            visitParams.put("visitorChannel",2);
            visitParams.put("appid",2);
            visitParams.put("type",1);
            visitParams.put("key",entityShopDetailBean.getGoodsId());
            mPresenter.saveVisior(visitParams);
        }
        if (openDialog&&canOpen&&muteableDialog==null){
            showMuteableDialog(TYPE_BUY);
        }
    }

    private void updateCourseWeb(String mHtml) {
        // Row 0 is the fixed description item, and only that row is redrawn.
        mClassDetailAdapter.getData().get(0).setDescUrl(mHtml);
        mClassDetailAdapter.notifyItemChanged(0);

    }

    /**
     * Courses of the chosen sku, in the order their rows appear from index 2. Each course's index
     * equals its place in this list, as set by updateAllList.
     */
    private List<EntityShopDetailBean.CoursesBean> coursesBeanList = new ArrayList<>();

    /**
     * Removes a course's lesson rows, which sit directly after position. Each removal happens at
     * position+1 because the rows below shift up. Expanded children first drop their own rows
     * through recursionClose. Example: course at 2, A at 3 (open, with a1 at 4 and a2 at 5), B at
     * 6. a1 and a2 go from index 4, then A and B from index 3.
     */
    private void closeCourseDir(int position, List<Node> datas) {
        for (int i = 0; i < datas.size(); i++) {
            Node node = datas.get(i);
            if (node.isExpand()) {
                recursionClose(node, position + 1);
            }
            if ((position + 1) < mClassDetailAdapter.getData().size()) {
                mClassDetailAdapter.remove(position + 1);
            }
        }
        mClassDetailAdapter.notifyItemChanged(position);

    }

    /**
     * Collapses the node and removes its descendant rows at position+1, the slot just after the
     * node's row, deepest first. The size check stops removal past the end of the list.
     */
    private void recursionClose(Node node, int position) {
        node.setIsExpand(false);
        List<Node> data = (List<Node>) node.get_childrenList();
        if (data != null && data.size() > 0) {
            for (int i = 0, size = data.size(); i < size; i++) {
                Node childrenBean = data.get(i);
                if (childrenBean.isExpand()) {
                    recursionClose(childrenBean, position + 1);
                }
                if ((position + 1) < mClassDetailAdapter.getData().size()) {
                    mClassDetailAdapter.remove(position + 1);
                }
            }
        }
    }

    /**
     * Inserts one type-5 row per node right after the clicked row, tags each node with the parent
     * course index, then redraws the clicked row.
     */
    private void openCourseDir(int position, int index, List<Node> datas) {
        List<DetailItemType> detailItemTypes = new ArrayList<>();
        for (Node children : datas) {
            children.setParentIndex(index);
            DetailItemType detailItemType = new DetailItemType(5);
            detailItemType.setNode(children);
            detailItemTypes.add(detailItemType);
        }
        mClassDetailAdapter.addData(position + 1, detailItemTypes);
        mClassDetailAdapter.notifyItemChanged(position);
    }

    /**
     * Builds rows for the fetched nodes of the course at index, records each node's parent index
     * and place, and inserts the rows after mOperatePosition. Nothing is inserted when there are
     * no nodes or mOperatePosition is out of range.
     */
    private void updateSingeCourse(int index) {
        List<Node> nodes = coursesBeanList.get(index).getNodes();
        if (nodes != null && nodes.size() > 0) {
            List<DetailItemType> detailItemTypes = new ArrayList<>();
            for (int i = 0; i < nodes.size(); i++) {
                Node nodesBean = nodes.get(i);
                nodesBean.setParentIndex(index);
                nodesBean.setPosition(i);
                DetailItemType detailItemType = new DetailItemType(5);
                detailItemType.setNode(nodesBean);
                detailItemTypes.add(detailItemType);
            }
            if (mOperatePosition < mClassDetailAdapter.getData().size()) {
                mClassDetailAdapter.addData(mOperatePosition + 1, detailItemTypes);
                mClassDetailAdapter.notifyItemChanged(mOperatePosition);
            }

        }
    }

    /**
     * Rebuilds the course rows. Each non-null course gets its index and a type-4 row; all rows
     * from index 2 on are removed; the new rows go in at 2. Example: 7 data rows means 5 removals,
     * leaving the two fixed rows. A null list leaves the adapter as it was.
     */
    private void updateAllList(List<EntityShopDetailBean.CoursesBean> datas) {
        if (datas != null) {
            List<DetailItemType> detailItemTypes = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                EntityShopDetailBean.CoursesBean courseBean = datas.get(i);
                if (courseBean != null) {
                    courseBean.setIndex(i);
                    DetailItemType detailItemType = new DetailItemType(4);
                    detailItemType.setCourse(courseBean);
                    detailItemTypes.add(detailItemType);
                }
            }
            int size = mClassDetailAdapter.getData().size() - 2;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    mClassDetailAdapter.remove(2);
                }
            }
            mClassDetailAdapter.addData(2, detailItemTypes);
        }
    }

    @Override
    public void showFailed(String failedMessage) {
        super.showFailed(failedMessage);
    }

    /**
     * Looks up coupons by goods id. It runs after each course load, so the coupon row follows the
     * latest data.
     */
    private void getCouponInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodId);
        mPresenter.getUserCouponsReceive(map);
    }

    /**
     * Drops duplicate ids and keeps first-seen order, so [7, 3, 7] becomes [7, 3], then joins them
     * with StringUtil.concatenatedStringByComma. Null or empty input sends nothing.
     */
    private void getTeacherInfo(List<String> data) {
        if (data != null && data.size() > 0) {
            List<String> tempIds = new ArrayList<>();
            HashMap<String, Object> map = new HashMap<>();
            for (String id : data) {
                if (!tempIds.contains(id)) {
                    tempIds.add(id);
                }
            }
            map.put("userId", StringUtil.concatenatedStringByComma(tempIds));
            mPresenter.getTeacherInfo(map);
        }
    }

    /**
     * Checks logged-in users only. The sku counts as bought when its id equals any entry in
     * buyedGoodsIds, which gives isOpenCourse 1; otherwise it is 0.
     */
    private void getIsOpen(EntityShopDetailBean.SkusBean skuBean) {
        List<String> buyedGoodsIds = mPresenter.buyedGoodsIds;
        if (AppUtils.isLogin()) {
            if (buyedGoodsIds == null || buyedGoodsIds.size() == 0) {
                checkBuyed(0);
            } else {
                for (int i = 0; i < buyedGoodsIds.size(); i++) {
                    if (skuBean.getSkuId().equals(buyedGoodsIds.get(i))) {
                        checkBuyed(1);
                        return;
                    }
                }
                checkBuyed(0);
            }
        }
    }

    /**
     * Pushes the state into an open spec dialog and re-runs its selection through perforClick,
     * then redraws the bottom bar.
     */
    private void checkBuyed(int openCourse) {
        isOpenCourse = openCourse;
        if (modelSelectDialog != null) {
            modelSelectDialog.setIsOpenCourse(openCourse);
            modelSelectDialog.perforClick();
        }
        detailBottomStatus(skuBean);
    }

    @Override
    public void getTestIsOpen(String data) {
        // Once isOpenCourse is 1, later answers are ignored, so any single open result sticks.
        // data must parse as an int, or Integer.parseInt throws.
        if(isOpenCourse==1){
            return;
        }
        isOpenCourse = Integer.parseInt(data);
        if (modelSelectDialog != null) {
            modelSelectDialog.setIsOpenCourse(isOpenCourse);
            modelSelectDialog.perforClick();
        }
        detailBottomStatus(skuBean);
    }

    @Override
    public void getStudyIsOpen(String data) {
        // Study-course counterpart of getTestIsOpen, with the same rule that a value of 1 is
        // final.
        if(isOpenCourse==1){
            return;
        }
        isOpenCourse = Integer.parseInt(data);
        if (modelSelectDialog != null) {
            modelSelectDialog.setIsOpenCourse(isOpenCourse);
            modelSelectDialog.perforClick();
        }
        detailBottomStatus(skuBean);
    }

    /**
     * Clears the teachers, splits the sku's course ids into exam (type 10) and study ids, and
     * requests each non-empty group. Both answers feed getTeacherInfo and merge in
     * showTeacherInfoSuccess.
     */
    private void getTeacherIds() {
        mTeacherAdapter.setNewData(null);
        List<String> testIds = new ArrayList<>();
        List<String> studyIds = new ArrayList<>();
        for (int i = 0; i < coursesBeanList.size(); i++) {
            if (coursesBeanList.get(i).getCourseType() == 10) {
                testIds.add(coursesBeanList.get(i).getCourseId());
            } else {
                studyIds.add(coursesBeanList.get(i).getCourseId());
            }
        }
        if (studyIds.size() > 0) {
            mPresenter.getStudyTeacherIds(studyIds);
        }
        if (testIds.size() > 0) {
            mPresenter.getTestTeacherIds(testIds);
        }
    }

    /**
     * Resets the open state. For a non-empty course list it then checks bought status, loads
     * teachers, and fetches the first course into the row at index 2 via mOperatePosition. With no
     * courses nothing is fetched and isOpenCourse stays 0.
     */
    private void getCourseData(EntityShopDetailBean.SkusBean skuBean) {
        isOpenCourse = 0;
        if (coursesBeanList == null || coursesBeanList.size() == 0) {

        } else {
            getIsOpen(skuBean);
            getTeacherIds();
            mOperatePosition = 2;
            EntityShopDetailBean.CoursesBean bean = coursesBeanList.get(0);
            if (bean.getCourseType() == 10) {
                mPresenter.getCourseDetail(bean.getCourseId(), 0);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("courseId", bean.getCourseId());
                map.put("loginSign", AppUtils.isLogin() ? "1" : "0");
                mPresenter.getCourseInfoNew(map, 0);
            }
            // Stops at the first non-exam course, so isOnlyExam ends true only when every course
            // has type 10. Types 10, 10, 3 give false.
            for (int i = 0; i < coursesBeanList.size(); i++) {
                if (coursesBeanList.get(i).getCourseType() != 10) {
                    isOnlyExam = false;
                    break;
                } else {
                    isOnlyExam = true;
                }
            }
        }
    }

    @Override
    public void myShopCarData(List<BuyCarBean> data) {
        // The badge shows the number of cart entries and hides for a null or empty cart.
        if (data == null || data.size() == 0) {
            tvBuyNum.setVisibility(View.GONE);
        } else {
            tvBuyNum.setVisibility(View.VISIBLE);
            tvBuyNum.setText(String.valueOf(data.size()));
        }
    }

    @Override
    public void addShopCarSuccess() {
        // Also closes the spec dialog and reloads the cart badge.
        showToast("添加购物车成功!");
        if (modelSelectDialog != null) {
            modelSelectDialog.dismiss();
        }
        getMyCar();
    }

    /**
     * Bottom bar choice, in order: an opened course or a zero price shows the single learn button.
     * Group goods switch to the group layout. If the goods is grouping and the user's
     * orderGroupState is 0, only the invite button shows, with the missing headcount when it is
     * above 0. Otherwise single and group buttons show old and current prices plus the group size
     * or an ended note. Other goods use the common layout.
     */
    private void setTextBottom() {
        if (isOpenCourse == 1) {
            llBottom.setVisibility(View.GONE);
            tvGoLearn.setText("去学习");
            tvGoLearn.setVisibility(View.VISIBLE);
        } else if (isZer0) {
            llBottom.setVisibility(View.GONE);
            tvGoLearn.setText("免费学习");
            tvGoLearn.setVisibility(View.VISIBLE);
        } else {
            if (entityShopDetailBean.isGroupGoods()){
                llCommon.setVisibility(View.GONE);
                llGroup.setVisibility(View.VISIBLE);
                if (entityShopDetailBean.grouping() && entityShopDetailBean.getOrderGroupState() == 0){
                    llSingleBuy.setVisibility(View.GONE);
                    llToGroup.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    if (entityShopDetailBean.getOrderGroup()!=null&&entityShopDetailBean.getOrderGroup().diffPeopleNum()>0){
                        tvGoLearn.setText("还差"+entityShopDetailBean.getOrderGroup().diffPeopleNum()+"人拼成，立即邀请好友");
                    }else {
                        tvGoLearn.setText("拼单中，邀请好友");
                    }
                    tvGoLearn.setVisibility(View.VISIBLE);
                }else {
                    tvGoLearn.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    llSingleBuy.setVisibility(View.VISIBLE);
                    llToGroup.setVisibility(View.VISIBLE);
                    if(entityShopDetailBean.groupIsEnd()){
                        tvToGroupTip.setText("拼单已结束");
                    }else if (entityShopDetailBean.getGoodsGroup()!=null&&entityShopDetailBean.getGoodsGroup().getGroupNumber()>0){
                        tvToGroupTip.setText(entityShopDetailBean.getGoodsGroup().getGroupNumber()+"人拼单");
                    }
                    tvSingleBuyPrice.setText("¥"+StringUtil.keepTwoShipment(skuBean.getSkuOldPrice()));
                    tvGroupBuyPrice.setText("¥"+StringUtil.keepTwoShipment(skuBean.getSkuNowPrice()));
                }
            }else {
                tvGoLearn.setVisibility(View.GONE);
                llGroup.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                llCommon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void OnBannerClick(Object data, int position) {
    }

    @Override
    public void showCourseInfoSuccess(CourseInfoBean data, int position) {
        // Stores the course, builds and sorts its nodes, marks it shown and inserts its rows after
        // mOperatePosition. It then refreshes the bottom bar and coupons. position is the course's
        // index in coursesBeanList.
        courseInfoBean = data;
        courseInfoBean.setGoodsId(goodId);
        List<Node> currentNode = NodeHelper.getCourseInfo(courseInfoBean);
        coursesBeanList.get(position).setShowList(true);
        List<Node> nodes = NodeHelper.sortNodes(currentNode);
        coursesBeanList.get(position).setNodes(nodes);
        coursesBeanList.get(position).setCourseInfoBean(data);
        updateSingeCourse(position);
        detailBottomStatus(skuBean);
        getCouponInfo();
    }

    @Override
    public void getCourseDetailFailed(String msg) {

    }

    @Override
    public void showTeacherInfoSuccess(List<TeacherIntroduceBean> data) {
        // The first answer replaces the list. Later answers pass through
        // DataHandler.filterAddTeacherIntroduce against the rows already shown before being
        // appended.
        if(mTeacherAdapter.getData().size()==0){
            mTeacherAdapter.setNewData(data);
        }else {
            mTeacherAdapter.addData(DataHandler.filterAddTeacherIntroduce(mTeacherAdapter.getData(),data));
        }
    }

    @Override
    public void userFollowBindSuccess(UserFollowBean data) {
        // Updates the view and bean stored at click time, shows a short tip, and redraws the
        // stored row.
        attentionView.setSelected(true);
        teacherIntroduceBean.setFollow(true);
        showAttentionTip(0);
        teacherIntroduceAdapter.notifyItemChanged(teacherIntroduceAdapterPosition);
    }

    /**
     * Type 0 shows the followed text and other values the unfollow text. The label hides again
     * after 1000 ms through the shared Handler. A row that is not on screen gives null and no tip.
     */
    private void showAttentionTip(int type) {
        TextView viewByPosition = (TextView) teacherIntroduceAdapter.getViewByPosition(tvTeacher, teacherIntroduceAdapterPosition, R.id.tv_attention);
        if (viewByPosition != null) {
            if (type == 0) {
                viewByPosition.setText("已关注");
            } else {
                viewByPosition.setText("取消关注");
            }
            viewByPosition.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewByPosition.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    @Override
    public void userFollowCancelSuccess() {
        attentionView.setSelected(false);
        teacherIntroduceBean.setFollow(false);
        showAttentionTip(1);
        teacherIntroduceAdapter.notifyItemChanged(teacherIntroduceAdapterPosition);
    }

    @Override
    public void getUserCouponsReceiveSuccess(DiscountListBean data) {
        // Coupons with a count above 0 are kept in couponBean for the dialog, and the largest
        // cutMoney among them is shown. Example: cutMoney 5 with count 1, 10 with count 0 and 8
        // with count 2 shows 8. With none available, the coupon row and its divider hide.
        if (data == null || data.getResults() == null || data.getResults().size() == 0) {
            LogUtils.e("getUserCouponsReceiveSuccess data == null");
            tvCouponName.setText("暂无优惠券可领取");
            llActivityLine.setVisibility(View.GONE);
            llCoupon.setVisibility(View.GONE);
            if(getContext()!=null){
                tvCouponName.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999));
            }
        } else {
            Float maxCutMoney = 0f;
            boolean canGetCoupon = false;
            couponBean.clear();
            for (int i = 0; i < data.getResults().size(); i++) {
                if (data.getResults().get(i).getCount() > 0) {
                    couponBean.add(data.getResults().get(i));
                    canGetCoupon = true;
                }
            }
            if (canGetCoupon) {
                llSelectShopTopLine.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getResults().size(); i++) {
                    if (data.getResults().get(i).getCutMoney() > maxCutMoney && data.getResults().get(i).getCount() > 0) {
                        maxCutMoney = data.getResults().get(i).getCutMoney();
                    }
                }
                if (getContext() != null) {
                    tvCouponName.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
                }
                tvCouponName.setText(StringUtil.getTextColorSpan("使用优惠券预计减少 " + "¥" + StringUtil.keepTwo(maxCutMoney) + "元", com.welvoria.ll.git.base_logic.R.color.color_EA425A, "¥" + StringUtil.keepTwo(maxCutMoney) + "元"));
            } else {
                tvCouponName.setText("暂无优惠券可领取");
                llActivityLine.setVisibility(View.GONE);
                llCoupon.setVisibility(View.GONE);
                if(getContext()!=null){
                    tvCouponName.setTextColor(getContext().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999));
                }
            }
        }
    }

    @Override
    public void userReceiveCouponsSuccess() {
        // Marks the coupon stored by onUseClick with receive state "2" and redraws its row.
        discountBean.setReceiveState("2");
        discountAdapter.notifyItemChanged(discountAdapterPosition);
    }

    @Override
    public void createFreeOrderSuccess(CreateOrderBean data) {
        // The dialog cannot be closed by an outside touch. Confirm goes to the main screen; cancel
        // goes to tab 2 for exam-only goods and tab 1 otherwise.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("温馨提示")
                .setContent("已经为您成功开课")
                .setBtLeft("立即学习")
                .setBtRight("去逛逛")
                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        ARouterUtils.gotoMainActivity();
                    }

                    @Override
                    public void onCancelClick() {
                        if (isOnlyExam) {
                            ARouterUtils.gotoMainActivity(2);
                        } else {
                            ARouterUtils.gotoMainActivity(1);
                        }
                    }
                }).show();
    }

    @Override
    public void showWXServiceInfo(WxServiceBean data) {
        // Null info phones the service number; otherwise the WX service screen opens.
        if (data == null) {
            callPhone();
        } else {
            ARouterUtils.gotoWXServiceActivity();
        }
    }

    private void callPhone() {
        String configValue = getPhoneNumber();
        if (TextUtils.isEmpty(configValue)) {
            return;
        }
        CallSmsUtils.callPhone(getActivity(), configValue);
    }

    /**
     * The number comes from the app config key servicePhoneNumber. A missing config gives null,
     * and callPhone then does nothing.
     */
    private String getPhoneNumber() {
        AppConfigBean appConfig = AppUtils.getAppConfig("servicePhoneNumber");
        return appConfig == null ? null : appConfig.getConfigValue();
    }

    @Override
    public void showStudyInfoSuccess(LearnBean data) {
        // A null or empty study list phones instead. Logged-in users with results go on to the WX
        // service lookup.
        if (data == null || data.getResults() == null || data.getResults().size() <= 0) {
            callPhone();
        } else {
            if (AppUtils.isLogin()) {
                mPresenter.getWXServiceInfo();
            }
        }
    }

    @Override
    public void getKeFuIdSuccess(ChatCustomerServicedIdBean data) {
        // A null id, like a failed lookup below, falls back to phoning.
        if (data!=null) {
            MsgDetailActivity.startActivityTo(requireActivity(),data);
        }else {
            callPhone();
        }
    }

    @Override
    public void getKeFuIdFailed(String failedMessage) {
        callPhone();
    }

    /**
     * Exam courses arrive as GetCourseDetailBean. A type-10 CourseInfoBean is built from it so the
     * lesson click handler treats exams like other courses. Its nodes come from ExameNodeHelper
     * and are inserted as in showCourseInfoSuccess. A null result changes nothing.
     */
    @Override
    public void getCourseDetailSuccess(GetCourseDetailBean data, int position) {
        if (data == null) {
            return;
        }
        CourseInfoBean courseInfoBean = new CourseInfoBean();
        courseInfoBean.setIsOpenCourse(data.isOpenCourse);
        courseInfoBean.setCourseId(data.courseId);
        courseInfoBean.setCourseName(data.courseName);
        courseInfoBean.setCoverUrl(data.coverUrl);
        courseInfoBean.setType(10);
        this.courseInfoBean = courseInfoBean;
        setTextBottom();
        List<Node> currentNode = ExameNodeHelper.getExameNodes(data);
        coursesBeanList.get(position).setCourseInfoBean(courseInfoBean);
        coursesBeanList.get(position).setShowList(true);
        List<Node> nodes = ExameNodeHelper.sortNodes(currentNode);
        coursesBeanList.get(position).setNodes(nodes);
        updateSingeCourse(position);
        detailBottomStatus(skuBean);
        getCouponInfo();
    }

    /**
     * Refreshes the header for skuId: the zero-price flag and price, the struck-out old price,
     * title and description, banner images, and this sku's activities and services.
     */
    private void initSkuShop(String skuId) {

        // An exact comparison, so only a price of precisely zero counts as free.
        if (skuBean.getSkuNowPrice() == 0) {
            isZer0 = true;
        } else {
            isZer0 = false;
        }

        if (skuBean.getSkuNowPrice() == 0) {
            tvMoney.setText("免费");
            tvMoney.setTextSize(12);
            tvFuHao.setVisibility(View.GONE);
            tvCutMoney.setVisibility(View.GONE);
        } else {
            tvFuHao.setVisibility(View.VISIBLE);
            tvCutMoney.setVisibility(View.VISIBLE);
            tvMoney.setTextSize(21);
            tvMoney.setText(StringUtil.loseZero(skuBean.getSkuNowPrice()));
            String tagNowPrice = "¥" + StringUtil.loseZero(skuBean.getSkuOldPrice());
            tvCutMoney.setText(StringUtil.getDeleteLineSpan(tagNowPrice, 0, tagNowPrice.length()));
            // When showOldPrice is false, the struck-out old price stays hidden even for paid
            // skus.
            if (!skuBean.showOldPrice()) {
                tvCutMoney.setVisibility(View.GONE);
            }
        }

        shopTitle.setText(skuBean.getSkuName());
        tvDesc.setText(skuBean.getDesp());
        List<EntityShopDetailBean.RollImgsBean> rollImgs = entityShopDetailBean.getRollImgs();//必须要有默认的
        if(bannerList==null){
            bannerList = new ArrayList<>();
        }else {
            bannerList.clear();
        }
        // The banner takes only roll images whose sku id equals skuId. If none match, it falls
        // back to the sku's back image.
        if (rollImgs != null && rollImgs.size() > 0) {
            for (int i = 0; i < rollImgs.size(); i++) {
                if (TextUtils.equals(rollImgs.get(i).getSkuId(),skuId)) {
                    bannerList.add(rollImgs.get(i).getRollImg());
                }
            }
        }
        if (bannerList.size()==0&&!TextUtils.isEmpty(skuBean.getSkuBackImg())){
            bannerList.add(skuBean.getSkuBackImg());
        }
        if (bannerList.size() > 0&&!fromLiveCar) {
            banner.addBannerLifecycleObserver(this).setAdapter(new HomePageImageHelper(bannerList)).start();
        }
        // When fromLiveCar is set, the banner is replaced by one static image.
        if (fromLiveCar) {
            banner.setVisibility(View.GONE);
            banner_holder.setVisibility(View.VISIBLE);
            GlideUtils.loadImageCrop(getContext(), bannerList.get(0), banner_holder);
            toolbar.setNavigationIcon(null);
            share_btn.setVisibility(View.INVISIBLE);
        }


        // Activities are filtered to this sku. The first one becomes the sku's default activityId,
        // so orders carry it until another is picked in the activity dialog.
        List<EntityShopDetailBean.AcsBean> acsList = entityShopDetailBean.getAcs();
        if (acsList == null || acsList.size() <= 0) {
            tvActivityPresent.setText("暂无活动");
            llActivityLine.setVisibility(View.GONE);
            llActivity.setVisibility(View.GONE);
        } else {
            if (activityList == null) {
                activityList = new ArrayList<>();
            } else {
                activityList.clear();
            }
            for (EntityShopDetailBean.AcsBean bean : acsList) {
                if (TextUtils.equals(bean.getSkuId(),skuId)) {
                    ActivityDialogBean activity = new ActivityDialogBean();
                    activity.setId(bean.getId());
                    activity.setName(bean.getActivityName());
                    activity.setSkuId(bean.getSkuId());
                    activity.setActivityId(bean.getActivityId());
                    activity.setSkuList(bean.getSkuList());
                    activityList.add(activity);
                }
            }
            if (activityList.size()==0){
                tvActivityPresent.setText("暂无活动");
                llActivity.setVisibility(View.GONE);
                llActivityLine.setVisibility(View.GONE);
            }else {
                llActivity.setVisibility(View.VISIBLE);
                llSelectShopTopLine.setVisibility(View.VISIBLE);
                tvActivityPresent.setText(activityList.get(0).getName());
                skuBean.setActivityId(activityList.get(0).getActivityId());
            }
        }
        
        // Services are filtered the same way. With none, the row and its divider hide; otherwise
        // the first service name shows.
        List<EntityShopDetailBean.SersBean> sersBeanList = entityShopDetailBean.getSers();
        if (sersBeanList != null && sersBeanList.size() > 0) {
            if (serviceList == null) {
                serviceList = new ArrayList<>();
            } else {
                serviceList.clear();
            }
            for (EntityShopDetailBean.SersBean bean : sersBeanList) {
                if (TextUtils.equals(bean.getSkuId(),skuId)){
                    ServiceBean service = new ServiceBean();
                    service.setId(bean.getId());
                    service.setServiceName(bean.getServiceName());
                    service.setGoodsId(bean.getGoodsId());
                    service.setSkuId(bean.getSkuId());
                    service.setCreateTime(bean.getCreateTime());
                    service.setState(bean.getState());
                    serviceList.add(service);
                }
            }
            if (serviceList.size()==0){
                tvServiceDesc.setText("暂无服务");
                llServer.setVisibility(View.GONE);
                llSelectShopLine.setVisibility(View.GONE);
            }else {
                llServer.setVisibility(View.VISIBLE);
                tvServiceDesc.setText(serviceList.get(0).getServiceName());
            }
        } else {
            tvServiceDesc.setText("暂无服务");
            llServer.setVisibility(View.GONE);
            llSelectShopLine.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the spec label from the sku name and the values of props whose sku id matches skuId,
     * reusing the propBeans list.
     */
    private void setSelectShop(String skuId, int selectCount) {
        if (propBeans == null) {
            propBeans = new ArrayList<>();
        } else {
            propBeans.clear();
        }
        List<EntityShopDetailBean.PropBean> props = entityShopDetailBean.getProps();

        if (props != null && props.size() > 0) {
            for (int i = 0; i < props.size(); i++) {
                if (TextUtils.equals(skuId,props.get(i).getSkuId())) {
                    propBeans.add(props.get(i));
                }
            }
        }

        StringBuilder stringBuilder = new StringBuilder(skuBean.getSkuName());
        if(propBeans==null||propBeans.size()<=0){

        }else {
            for (int i = 0; i < propBeans.size(); i++) {
                stringBuilder.append(propBeans.get(i).getPropValue());
                stringBuilder.append(",  ");
                stringBuilder.append(propBeans.get(i).getPropValue());
            }
        }
        tvSelectShop.setText(stringBuilder.toString());
    }

    @Override
    public void onItemClick(EntityShopDetailBean.SkusBean skuBean) {
        // A sku picked in the spec dialog replaces skuBean. The method then refreshes the header,
        // narrows the courses to that sku, rebuilds the rows and re-runs the course checks.
        // entityShopDetailBean.getCourses() must be non-null here.
        this.skuBean = skuBean;
        initSkuShop(skuBean.getSkuId());
        List<EntityShopDetailBean.CoursesBean> courses = entityShopDetailBean.getCourses();
        coursesBeanList.clear();
        coursesBeanList = new ArrayList<>();
        for (int i = 0; i < courses.size(); i++) {
            if (TextUtils.equals(courses.get(i).getSkuId(),this.skuBean.getSkuId())) {
                coursesBeanList.add(courses.get(i));
            }
        }
        updateAllList(coursesBeanList);
        getCourseData(this.skuBean);
    }

    @Override
    public void onNumberChange(EntityShopDetailBean.SkusBean skuBean, int number) {
        // A quantity change only updates skuBean and the spec label.
        this.skuBean = skuBean;
        setSelectShop(skuBean.getSkuId(), number);
    }

    @Override
    public void onJoinBuyCar(EntityShopDetailBean.SkusBean skuBean, int number) {
        // Stops when checkLogin reports true; otherwise adds number units to the cart.
        if (AppUtils.checkLogin()){
            return;
        }
        this.skuBean = skuBean;
        joinBuyCar(skuBean, number);
    }

    /**
     * Builds one cart parameter with the requested quantity, carrying the activity id when one is
     * set.
     */
    private void joinBuyCar(EntityShopDetailBean.SkusBean skuBean, int number) {
        this.skuBean = skuBean;
        List<SkuParam> list = new ArrayList<>();
        if (TextUtils.isEmpty(skuBean.getActivityId())) {
            list.add(new SkuParam(skuBean.getSkuId(), number));
        } else {
            list.add(new SkuParam(skuBean.getSkuId(), number,skuBean.getActivityId()));
        }
        mPresenter.addShopCar(list);
        if (this.skuBean!=null&&entityShopDetailBean!=null) {
            GeTuiEventManager.gsManagerEnentAttributes("商品详情-加入购物车",new String[]{"商品名称","单品名称"},new String[]{entityShopDetailBean.getLongName(),skuBean.getSkuName()});
        }
    }

    @Override
    public void onAtOnceBuy(EntityShopDetailBean.SkusBean skuBean, int number) {
        this.skuBean = skuBean;
        // A buy from the spec dialog goes to learning instead when the course is already open.
        if (isOpenCourse == 1) {
            toLearn();
        } else {
            atOnceBuy(TYPE_BUY);
        }
    }

    @Override
    public void onSingleBuy(EntityShopDetailBean.SkusBean skuBean, int number) {
        this.skuBean = skuBean;
        atOnceBuy(TYPE_SINGLE_BUY);
    }

    @Override
    public void onCreateGroupBuy(EntityShopDetailBean.SkusBean skuBean, int number) {
        this.skuBean = skuBean;
        atOnceBuy(TYPE_CREATE_GROUP);
    }

    @Override
    public void onJoinGroupBuy(EntityShopDetailBean.SkusBean skuBean, int number) {

    }

    @Override
    public void onShare(EntityShopDetailBean.SkusBean skuBean) {
        // Inviting needs the user's order group. The dialog is built once with that group's id and
        // reused afterwards.
        if (entityShopDetailBean.getOrderGroup() == null){
            return;
        }
        this.skuBean = skuBean;
        if (inviteJoinGroupDialog == null){
            inviteJoinGroupDialog = new InviteJoinGroupDialog(getActivity(),entityShopDetailBean.getOrderGroup().getGroupId());
        }
        inviteJoinGroupDialog.show();
    }

    /**
     * Picking an activity shows its name and writes its activity id onto skuBean, so later cart
     * and order building use it.
     */
    private ActivityDialog.OnItemClickListener mActivityItemListner = new ActivityDialog.OnItemClickListener() {
        @Override
        public void onItemClick(ActivityDialogBean data) {
            tvActivityPresent.setText(data.getName());
            skuBean.setActivityId(data.getActivityId());
            if (skuBean!=null&&entityShopDetailBean!=null) {
                GeTuiEventManager.gsManagerEnentAttributes("商品详情-活动",new String[]{"商品名称","单品名称","活动名称"},new String[]{entityShopDetailBean.getLongName(),skuBean.getSkuName(),data.getName()});
            }
        }
    };

    @Override
    public void onUseClick(TextView view, int position, DiscountBean data, DiscountAdapter discountAdapter) {
        // Keeps the adapter, bean and row so userReceiveCouponsSuccess can update them, then
        // claims the coupon by ruleId.
        this.discountAdapter = discountAdapter;
        discountBean = data;
        discountAdapterPosition = position;
        HashMap<String, String> map = new HashMap<>();
        map.put("ruleId", data.getRuleId());
        mPresenter.userReceiveCoupons(map);
    }

    @Override
    public void onTabOneClick() {
        autoPositionItem(0);
    }

    @Override
    public void onTabTwoClick() {
        autoPositionItem(1);
    }

    @Override
    public void onTabThreeClick() {
        autoPositionItem(2);
    }

    /**
     * Clears isTouchScroll so the scroll does not reselect tabs on its way, collapses the app bar
     * and scrolls the target row to the top. Tabs 0 and 1 target those positions. Tab 2 targets
     * the data size, the footer row just after the last data item.
     */
    private void autoPositionItem(int position) {
        isTouchScroll = false;
        switchTab.selectTabPosition(position);
        appBarLayout.setExpanded(false, true);
        if (position == 2) {
            position = mClassDetailAdapter.getData().size();
            mSmoothTopScroller.setTargetPosition(position);
        } else {
            mSmoothTopScroller.setTargetPosition(position);
        }
        mLinearLayoutManager.startSmoothScroll(mSmoothTopScroller);
    }

    @Override
    public void getPingTFoundList(List<PinTFoundListBean> data) {

    }

    @Override
    public void getPingTIsBuy(CommonBean data) {

    }

    @Override
    public void saveVisiorSuccess(VisitorBean visitorBean) {

    }

    @Override
    public void saveVisiorFailed(String failedMessage) {

    }

    @Override
    public void getTestTeacherIds(List<String> data) {
        getTeacherInfo(data);
    }

    @Override
    public void getStudyTeacherIds(List<String> data) {
        getTeacherInfo(data);
    }

    @Override
    public void getBuyedGoodsIdsSucceed(List<String> data) {
        // Only raises canOpen. The bought ids themselves are read from mPresenter.buyedGoodsIds.
        canOpen = true;
    }

    @Override
    public void getGroupingListSucceed(List<GroupingList.GroupingBean> groupingList) {
        int size = 0;
        // A null or empty list leaves the adapter unchanged but still sets the status with 0. The
        // one-second timer starts only once, the first time groups exist.
        if (groupingList!=null&&!groupingList.isEmpty()){
            size = groupingList.size();
                crowdOrderingAdapter.setNewData(groupingList);
        }
        setGroupingListStatus(size);
        if (size>0&&timer==null){
            timer = new Timer();
            timer.schedule(timerTask,0,1000);
        }
    }

    /**
     * The header shows the count. Above two groups the list gets a fixed dp_130 height and rolls,
     * and the more entry shows; otherwise the list wraps its content and stops. The section hides
     * at zero.
     */
    private void setGroupingListStatus(int size) {
        tvNumberCrowd.setText(size + "人发起拼单，可直接参与");
        boolean dtvVisible = size > 2;
        dtvMore.setVisibility(dtvVisible ? View.VISIBLE : View.GONE);
        if (dtvVisible) {
            int height = requireContext().getResources().getDimensionPixelSize(com.welvoria.ll.git.core.R.dimen.dp_130);
            rvCrowdOrdering.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            rvCrowdOrdering.start();
        } else {
            rvCrowdOrdering.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rvCrowdOrdering.stop();
        }
        llCrowd.setVisibility(size>0?View.VISIBLE:View.GONE);
    }

    /**
     * Each second on the main thread, every group bean is stamped with the current time and both
     * lists redraw, so the countdowns in the rows advance. onDestroy cancels the timer.
     */
    private Timer timer = null;
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            getActivity().runOnUiThread(()->{
                if (crowdOrderingAdapter!=null&&crowdOrderingAdapter.getItemCount()>0){
                    for (GroupingList.GroupingBean groupingListBean : crowdOrderingAdapter.getData()){
                        groupingListBean.setCurTime(System.currentTimeMillis());
                    }
                    crowdOrderingAdapter.notifyDataSetChanged();
                }
                if (groupingListPop!=null&&groupingListPop.getMGroupingListAdapter().getItemCount()>0){
                    groupingListPop.getMGroupingListAdapter().notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-roll while the screen is hidden; onResume restarts it.
        rvCrowdOrdering.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer!=null){
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public TitleView getTitle() {
        return null;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    /**
     * Looks up all views and wires the clickable ones to onViewClicked. It must run before
     * findView, which uses banner, switchTab, rvCrowdOrdering and mRecyclerView.
     */
    @Override
    protected void bindView(View view) {
        appBarLayout = view.findViewById(R.id.appbar);
        toolbar = view.findViewById(R.id.tool_bar);
        titleTv = view.findViewById(R.id.title_tv);
        mFrameLayout = view.findViewById(R.id.frame_header);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        banner = view.findViewById(R.id.banner);
        banner_holder = view.findViewById(R.id.banner_holder);
        share_btn = view.findViewById(R.id.share_btn);
        tvMoney = view.findViewById(R.id.tv_money);
        tvCutMoney = view.findViewById(R.id.tv_cut_money);
        tvTagTime = view.findViewById(R.id.tv_tag_time);
        switchTab = view.findViewById(R.id.sv_switch);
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
        llCommon = view.findViewById(R.id.llCommon);
        llGroup = view.findViewById(R.id.llGroup);
        llSingleBuy = view.findViewById(R.id.llSingleBuy);
        tvSingleBuyPrice = view.findViewById(R.id.tvSingleBuyPrice);
        llToGroup = view.findViewById(R.id.llToGroup);
        tvGroupBuyPrice = view.findViewById(R.id.tvGroupBuyPrice);
        tvGoLearn = view.findViewById(R.id.tvGoLearn);
        tvToGroupTip = view.findViewById(R.id.tvToGroupTip);
        shopTitle = view.findViewById(R.id.tv_title);
        tvFuHao = view.findViewById(R.id.tv_fu_hao);
        rvCrowdOrdering = view.findViewById(R.id.rv_crowd_ordering);
        llCrowd = view.findViewById(R.id.ll_crowd);
        tvNumberCrowd = view.findViewById(R.id.tv_number_crowd);
        llActivityLine = view.findViewById(R.id.ll_activity_line);
        llSelectShopLine = view.findViewById(R.id.ll_select_shop_line);
        llSelectShopTopLine = view.findViewById(R.id.ll_select_shop_top_line);
        dtvMore = view.findViewById(R.id.dtv_more);
        // setOnClickListener start
        mKefu = view.findViewById(R.id.kefu);
        mKefu.setOnClickListener(v -> onViewClicked(v));
        mBtnLeft = view.findViewById(R.id.btn_left);
        mBtnLeft.setOnClickListener(v -> onViewClicked(v));
        mRlBuyCar = view.findViewById(R.id.rl_buy_car);
        mRlBuyCar.setOnClickListener(v -> onViewClicked(v));
        mTvAddBuyCar = view.findViewById(R.id.tv_add_buy_car);
        mTvAddBuyCar.setOnClickListener(v -> onViewClicked(v));
        mTvAtOncePay = view.findViewById(R.id.tv_at_once_pay);
        mTvAtOncePay.setOnClickListener(v -> onViewClicked(v));
        mShareBtn = view.findViewById(R.id.share_btn);
        mShareBtn.setOnClickListener(v -> onViewClicked(v));
        mTvGoLearn = view.findViewById(R.id.tvGoLearn);
        mTvGoLearn.setOnClickListener(v -> onViewClicked(v));
        mLlGroupMore = view.findViewById(R.id.llGroupMore);
        mLlGroupMore.setOnClickListener(v -> onViewClicked(v));
        mLlSingleBuy = view.findViewById(R.id.llSingleBuy);
        mLlSingleBuy.setOnClickListener(v -> onViewClicked(v));
        mLlToGroup = view.findViewById(R.id.llToGroup);
        mLlToGroup.setOnClickListener(v -> onViewClicked(v));
        mLlActivity = view.findViewById(R.id.ll_activity);
        mLlActivity.setOnClickListener(v -> onViewClicked(v));
        mLlCoupon = view.findViewById(R.id.ll_coupon);
        mLlCoupon.setOnClickListener(v -> onViewClicked(v));
        mLlSelectShop = view.findViewById(R.id.ll_select_shop);
        mLlSelectShop.setOnClickListener(v -> onViewClicked(v));
        mLlServer = view.findViewById(R.id.ll_server);
        mLlServer.setOnClickListener(v -> onViewClicked(v));
        //setOnClickListener end
    }
}
