/*
 * Shows the user's profile page: a header with avatar, nickname and tag, income figures, an
 * unread-message badge, recent orders, locally downloaded courses and a set of entry views that
 * open other screens. When logged in, data arrives through a chain of presenter callbacks:
 * getUserInfo leads to showPersonInfoData, which requests shop income; getShopDetailMoneySuccess
 * then requests messages, and getMessageSuccess ends the chain. Downloaded courses come from
 * DownLoadUtil on the device, not from the presenter, and are reread on each resume. bindView must
 * run before findView, and findView before initListener, because each uses fields the one before
 * assigns. Clicks on every wired view go through the single dispatcher onViewClicked.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.MyContract;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.quamemex.fq.main.bean.InformationBean;
import com.quamemex.fq.main.bean.ShareInfoBean;
import com.quamemex.fq.main.bean.ShareParamBean;
import com.quamemex.fq.main.bean.ShopMoneyBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.WxServiceBean;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.presenter.MyPresenter;
import com.quamemex.fq.main.ui.user.adapter.DownCourseAdapter;
import com.quamemex.fq.main.ui.user.adapter.MyOrderListAdapter;
import com.quamemex.fq.main.ui.user.adapter.PopLiveNumberAdapter;
import com.quamemex.fq.main.ui.user.beans.MyOrderOuter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.DownLoadUtil;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.ShareUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.video.model.AliVodDownloadCategory;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;
import com.quamemex.fq.main.widget.MyListCustomView;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.R;
import com.welvoria.ll.git.base_logic.bean.learn.LearnBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.config.Config;
import com.welvoria.ll.git.base_logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that acts as MyPresenter's view, receiving its results through the MyContract.IMyView
 * callbacks and turning them into visibility and text changes on the bound views.
 */
@Deprecated
public class MyFragment extends BasePresenterFragment<MyPresenter, MyContract.IMyView>
        implements MyContract.IMyView {


    /**
     * Plain View references used only to attach the shared click handler in bindView; several
     * point at the same views as the typed fields below because they are looked up by the same
     * ids.
     */
    private View mCvGoldCoin;
    private View mCvCouponIcon;
    private View mCvOrderIcon;
    private View mCvMsgIcon;
    private View mCvHistoryIcon;
    private View mCvNotesIcon;
    private View mCvAchievementIcon;
    private View mCvStatisticsIcon;
    private View mIvAd;
    private View mMyTwoCode;
    private View mIvMySetting;
    private View mMyHeader;
    private View mTvSonName;
    private View mIvSanUp;
    private View mCvIconShop;
    private View mTvMyName;
    private View mTvDetailShop;
    private View mCvIconXinYuan;
    private View mCvIconMoney;
    private View mTvOrderMore;
    private View mMoreDownloadTxt;
    private TextView tvMyName;
    private List<String> popMySonList = new ArrayList<>();
    private NiceImageView myHeader;
    private ImageView myTwoCode;
    private ImageView ivMySetting;
    private PopupWindow popupWindow;
    private TextView tvMyTag;
    /**
     * Backing list for the order adapter; showMyOrder refills it with at most the first two orders
     * it receives.
     */
    private List<MyOrderOuter> myOrderListBeanList = new ArrayList<>();
    private RecyclerView rvMyBuy;
    private NestedScrollView viewNeedOffset;
    private TextView tvTitleCenter;
    private RecyclerView rvMyVideo;
    private TextView tvSonName;
    private TextView tvTotalIncome;
    private TextView tvMouthIncome;
    private RelativeLayout rlTitle;
    private MyListCustomView cvIconXinYuan;
    private MyListCustomView cvIconMoney;
    private MyListCustomView cvIconMsg;
    private PopLiveNumberAdapter popMySonAdapter;
    private MyOrderListAdapter myOrderListAdapter;
    private TextView moreDownloadTxt;
    private LinearLayout llOrderTitle;
    private MyListCustomView cvCouponIcon;
    private LinearLayout ivAd;
    private LinearLayout llShopTop;
    private LinearLayout llShopContent;
    private View viewShop;
    private LinearLayout downloadLayout;


    public static MyFragment newInstance() {
        return new MyFragment();
    }


    /**
     * Refreshes on every resume: a pending reload flag forces initData once, and the flag is
     * cleared so later resumes skip it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Config.isLoadDataAgainMy) {
            initData();
            Config.isLoadDataAgainMy = false;
        }

        // Downloads are reread from local storage each time a logged-in user returns; a logged-out
        // user never sees the section. The null check covers a resume before bindView has assigned
        // the layout.
        if (AppUtils.isLogin()) {
            initDownCourseInfo();
        }else {
            if (downloadLayout != null){
                downloadLayout.setVisibility(View.GONE);
            }
        }

        // While logged out initData runs on every resume to reset the header, so with the reload
        // flag also set it runs twice in one pass.
        if (!AppUtils.isLogin()) {
            initData();
        }
    }

    @Override
    protected boolean isLazyLoading() {
        return true;
    }

    @Override
    protected void initListener() {
        // Fades the title bar in as the page scrolls: alpha is scrollY times 0.02, so a scroll of
        // 25 px gives 0.5 and full opacity is reached at 50 px. At the top, or on an overscroll to
        // a negative value, the bar and title turn transparent again.
        viewNeedOffset.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtils.i("scrollX" + scrollX + "scrollY" + scrollY + "oldScrollX" + oldScrollX + "oldScrollY" + oldScrollY);
                if (scrollY <= 0) {
                    tvTitleCenter.setTextColor(getResources().getColor(R.color.transparent));
                    rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    rlTitle.setAlpha(scrollY * 0.02f);
                    tvTitleCenter.setAlpha(scrollY * 0.02f);
                    tvTitleCenter.setTextColor(getResources().getColor(R.color.black));
                    int color = getResources().getColor(R.color.white);
                    rlTitle.setBackgroundColor(color);
                }
            }
        });
        // Uses the adapter's current data at the clicked position, so the order number matches the
        // at most two rows that showMyOrder put into the list.
        myOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String orderNo = myOrderListAdapter.getData().get(position).getOrderNo();
                ARouterUtils.gotoOrderDetailActivity(0, orderNo);
            }
        });
        // The adapter's data holds AliVodDownloadCategory items placed there by
        // initDownCourseInfo, which is what makes this cast hold.
        downCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouterUtils.gotoDownFileEditActivity((AliVodDownloadCategory) adapter.getData().get(position));
            }
        });
    }


    /**
     * Logged in: shows the ad entry and starts the presenter chain with getUserInfo; the header
     * itself is filled later in setPersonInfo. Logged out: puts back the default avatar with no
     * border, hides the tag and ad, and greys the name text; the colour change is skipped when the
     * fragment is not attached to an activity.
     */
    @Override
    public void initData() {
        if (AppUtils.isLogin()) {
            tvSonName.setVisibility(View.VISIBLE);
            tvSonName.setVisibility(View.VISIBLE);
            ivAd.setVisibility(View.VISIBLE);
            mPresenter.getUserInfo();
        } else {
            tvMyName.setText("请登录账号");
            myHeader.setImageResource(com.quamemex.fq.main.R.drawable.icon_def_header);
            tvMyTag.setVisibility(View.GONE);
            myHeader.setBorderWidth(0);
            ivAd.setVisibility(View.GONE);
            if (getActivity() != null) {
                tvMyName.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
            }
        }
    }

    /**
     * Rebuilds downLoadCategoryLst from scratch: each stored category is looked up for its
     * downloaded resources, given that list, and kept only if it has at least one, so empty
     * categories never reach the page.
     */
    private void initDownCourseInfo() {
        downLoadCategoryLst.clear();
        List<AliVodDownloadCategory> lst = DownLoadUtil.getDownLoadCategory(getActivity());
        if (lst != null && lst.size() > 0) {
            for (int i = 0; i < lst.size(); i++) {
                List<AliVodDownloadResource> resourceLst = DownLoadUtil.getDownloadByCategoryId(getActivity(), lst.get(i).getId());
                if (resourceLst != null && resourceLst.size() > 0) {
                    lst.get(i).setResourceList(resourceLst);
                    downLoadCategoryLst.add(lst.get(i));
                }
            }
        }

        // Only the first two categories are shown, for example five kept categories give
        // subList(0, 2); the full list stays in downLoadCategoryLst for the "more" link in
        // onViewClicked. With none kept, the whole download section is hidden.
        if (downLoadCategoryLst != null && downLoadCategoryLst.size() > 0) {
            downloadLayout.setVisibility(View.VISIBLE);
            if (downLoadCategoryLst.size() > 2) {
                List<AliVodDownloadCategory> tempList = downLoadCategoryLst.subList(0, 2);
                downCourseAdapter.setNewData(tempList);
            }else {
                downCourseAdapter.setNewData(downLoadCategoryLst);
            }
        }else {
            downloadLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Requests unread-message counts for the current app id, sent as a string. The presenter check
     * covers calls arriving before createPresenter has run, such as from setUserVisibleHint.
     */
    private void initMessageInfo() {
        if (mPresenter == null) {
            return;
        }
        HashMap map = new HashMap();
        map.put("appId", AppConfig.getAppId() + "");
        mPresenter.getMessageData(map);
    }

    @Override
    protected int getLayoutId() {
        return com.quamemex.fq.main.R.layout.fragment_my;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    /**
     * Creates both adapters and attaches them; rvMyBuy and rvMyVideo must already be bound. Nested
     * scrolling is off on both lists so the outer NestedScrollView scrolls as one page and its
     * listener keeps receiving the offset that drives the title fade.
     */
    @Override
    protected void findView(View rootView) {
        myOrderListAdapter = new MyOrderListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvMyBuy.setHasFixedSize(true);
        rvMyBuy.setNestedScrollingEnabled(false);
        rvMyBuy.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMyBuy.setAdapter(myOrderListAdapter);

        downCourseAdapter = new DownCourseAdapter();
        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(getActivity());
        videoLayoutManager.setSmoothScrollbarEnabled(true);
        videoLayoutManager.setAutoMeasureEnabled(true);
        rvMyVideo.setHasFixedSize(true);
        rvMyVideo.setNestedScrollingEnabled(false);
        rvMyVideo.setLayoutManager(videoLayoutManager);
        rvMyVideo.setAdapter(downCourseAdapter);
    }


    private void initPopWindow() {

    }

    private void initPersonInfo() {


    }

    /**
     * The received user info is stored through AppUtils before the null check, so a null result is
     * recorded as well; only a non-null one fills the header and moves the chain on to shop
     * income.
     */
    @Override
    public void showPersonInfoData(UserInfoBean userInfoBean) {
        AppUtils.setUserInfoBean(userInfoBean);
        if (userInfoBean == null) {
            return;
        }
        setPersonInfo(userInfoBean);
        mPresenter.getShopDetailMoney();
    }

    @Override
    public void showPersonInfoFail(String failedMessage) {

    }

    @Override
    public void showWXServiceInfo(WxServiceBean wxServiceBean) {

    }

    @Override
    public void onUserGoldSuccess(SingleBean goldRecordBean) {

    }

    @Override
    public void onCouponSuccess(int couponCount) {

    }

    @Override
    public void showStudyInfoSuccess(LearnBean learnBean) {

    }

    /**
     * Adds the unread counts of all five message groups and sets the badge: zero hides it, 1 to 99
     * shows the exact number, and anything larger shows 99, for example 150 unread shows 99. The
     * chain then continues to getMyOrder.
     */
    @Override
    public void getMessageSuccess(InformationBean informationBean) {
        if (cvIconMsg == null) {
            return;
        }
        int count = informationBean.getOne().getNoReadCount() +
                informationBean.getTwo().getNoReadCount() +
                informationBean.getThree().getNoReadCount() +
                informationBean.getFour().getNoReadCount() +
                informationBean.getFive().getNoReadCount();
        if (count == 0) {
            cvIconMsg.setTvMessageShow(false);
        } else if (count <= 99) {
            cvIconMsg.setTvMessageShow(true);
            cvIconMsg.setTvMessage(count);
        } else {
            cvIconMsg.setTvMessage(99);
            cvIconMsg.setTvMessageShow(true);

        }
        getMyOrder();
    }

    @Override
    public void getMessageFail(String message) {

    }

    /**
     * Both amounts go through StringUtil.keepTwoShipment before display; this success is the step
     * that triggers the message request.
     */
    @Override
    public void getShopDetailMoneySuccess(ShopMoneyBean shopMoneyBean) {
        tvMouthIncome.setText(StringUtil.keepTwoShipment(shopMoneyBean.getThismonthmoney()));
        tvTotalIncome.setText(StringUtil.keepTwoShipment(shopMoneyBean.getAllmoney()));
        initMessageInfo();
    }

    private void getMyOrder() {
        HashMap map = new HashMap();
        map.put("appId", AppConfig.getAppId());
        map.put("orderState", "0");
    }

    /**
     * A null or empty list hides the order list and its title. Otherwise the backing list is
     * cleared and refilled with at most two orders, for example five orders give the first two,
     * and the adapter is handed that list.
     */
    public void showMyOrder(List<MyOrderOuter> myOrderListBeans) {
        if (myOrderListBeans == null || myOrderListBeans.size() == 0) {
            rvMyBuy.setVisibility(View.GONE);
            llOrderTitle.setVisibility(View.GONE);
        } else {
            myOrderListBeanList.clear();
            if (myOrderListBeans.size() > 2) {
                for (int i = 0; i < 2; i++) {
                    myOrderListBeanList.add(myOrderListBeans.get(i));
                }
            } else {
                myOrderListBeanList.addAll(myOrderListBeans);
            }

            rvMyBuy.setVisibility(View.VISIBLE);
            llOrderTitle.setVisibility(View.VISIBLE);
            myOrderListAdapter.setNewData(myOrderListBeanList);
        }
    }

    @Override
    public void checkNeedSignResult(List<AgreementBean.Agreement> agreements) {
    }

    @Override
    public void getKeFuIdSuccess(ChatCustomerServicedIdBean meiQiaBean) {
    }

    @Override
    public void getKeFuIdFailed(String errorrMsg) {

    }

    @Override
    public void getShopDetailMoneyFail(String message) {

    }

    /**
     * downLoadCategoryLst is shared by initDownCourseInfo, which refills it, and the "more" link
     * in onViewClicked, which passes it on whole.
     */
    private DownCourseAdapter downCourseAdapter;
    private List<AliVodDownloadCategory> downLoadCategoryLst = new ArrayList<>();

    /**
     * Each time the fragment becomes visible the app configs are fetched whether or not a user is
     * logged in; unread counts are refreshed only for a logged-in user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (AppUtils.isLogin()) {
                initMessageInfo();
            }
            SingleHttp.getInstance().getAppConfigs();
        }
    }


    /**
     * Avatar falls back from getAvatar to getHeadImgUrl; if both are empty the current image
     * stays. A missing nickname gets the fallback label, which keeps the text colour set before.
     */
    private void setPersonInfo(UserInfoBean userInfoBean) {
        getMyOrder();
        if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
            GlideUtils.loadAvatarImage(userInfoBean.getAvatar(), myHeader);
        } else if (!TextUtils.isEmpty(userInfoBean.getHeadImgUrl())) {
            GlideUtils.loadAvatarImage(userInfoBean.getHeadImgUrl(), myHeader);
        }
        if (!TextUtils.isEmpty(userInfoBean.getNickName())) {
            if (getActivity() != null) {
                tvMyName.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            }
            tvMyName.setText(userInfoBean.getNickName());
        } else {
            tvMyName.setText("用户 ");
        }

        // Without ext info the method stops here, so the tag and the shop sections keep whatever
        // visibility they had.
        UserInfoBean.ExtInfoBean extInfo = userInfoBean.getExt();
        if (extInfo == null) {
            return;
        }

        String tag = extInfo.getDescription();
        if (!TextUtils.isEmpty(tag)) {
            tvMyTag.setText(tag);
            tvMyTag.setVisibility(View.VISIBLE);
        } else {
            tvMyTag.setVisibility(View.GONE);
        }

        // 判断小店显示隐藏
        if (userInfoBean.getPermissions() == null || userInfoBean.getPermissions().size() == 0) {
            // No permissions hide all three shop views. A permission list that includes
            // "mall:sale" shows them; a non-empty list without it changes nothing.
            viewShop.setVisibility(View.GONE);
            llShopTop.setVisibility(View.GONE);
            llShopContent.setVisibility(View.GONE);
        } else {
            if (userInfoBean.getPermissions().contains("mall:sale")) {
                viewShop.setVisibility(View.VISIBLE);
                llShopTop.setVisibility(View.VISIBLE);
                llShopContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Share descriptions picked at random in the share flow of onViewClicked; the index passed to
     * getNum is 4, matching the four entries here, so valid indexes are 0 to 3.
     */
    private String[] shareTitle = new String[]{
            "每个人的一生中，都要经历一次的财商大学。我邀请你加入【星辰学堂】，和我一起开启财富之门。",
            "谁说人生没有捷径？跟对人就是人生的捷径！加入【星辰学堂】，跟着名师一起学习财商。",
            "贯穿完整生命周期的财商课程，满足人生不同阶段的金融需求，就在【星辰学堂】。",
            "金赛道财商游戏，专为中国家庭量身定制，让财商教育不再是纸上谈兵！快来【星辰学堂】体验吧！",
    };

    /**
     * Single click dispatcher for every view wired in bindView, chosen by view id, with
     * isFastClick dropping repeated taps. For guarded entries a true result from
     * AppUtils.checkLogin ends the branch before any navigation.
     */
    private void onViewClicked(View view) {
        if (isFastClick())
            return;
        int i = view.getId();
        if (i == com.quamemex.fq.main.R.id.tv_my_name) {
            AppUtils.checkLogin();
        } else if (i == com.quamemex.fq.main.R.id.cv_gold_coin) {
            if (AppUtils.checkLogin()) {
                return;
            }
            ARouterUtils.gotoGoldCoinActivity();
        } else if (i == com.quamemex.fq.main.R.id.cv_coupon_icon) {
            if (AppUtils.checkLogin()) {
                return;
            }
            ARouterUtils.gotoDiscountActivity(getActivity(), 0, null, 0);
        } else if (i == com.quamemex.fq.main.R.id.cv_order_icon) {
            if (AppUtils.checkLogin()) {
                return;
            }
            ARouterUtils.gotoMyOrderActivity(0);
        } else if (i == com.quamemex.fq.main.R.id.cv_msg_icon) {
            if (AppUtils.checkLogin()) {
                return;
            }
            // The badge is hidden at once on tap; the next getMessageSuccess sets it again from
            // fresh counts.
            cvIconMsg.setTvMessageShow(false);
            ARouterUtils.gotoCommonActivity(getActivity(), 1013, 0);
        } else if (i == com.quamemex.fq.main.R.id.cv_history_icon) {
            if (AppUtils.checkLogin()) {
                return;
            }
            ARouterUtils.gotoCommonActivity(getActivity(), 1023, 0);
        } else if (i == com.quamemex.fq.main.R.id.cv_notes_icon) {
            if (AppUtils.checkLogin()) {
                return;
            }
            ARouterUtils.gotoMyNoteActivity();
        } else if (i == com.quamemex.fq.main.R.id.cv_achievement_icon) {
            if (AppUtils.checkLogin()) {
                return;
            }
            ARouterUtils.gotoAchievementActivity();
        } else if (i == com.quamemex.fq.main.R.id.cv_statistics_icon) {
            showToast("暂未开通");
        } else if (i == com.quamemex.fq.main.R.id.iv_ad) {
            // Builds the share request with a fixed title and type 5. In onFinish a random
            // description from shareTitle is filled in only if none is set yet, then the returned
            // URL is shared with the bundled share image. onStart and onComplete show and hide the
            // loading indicator around the request.
            ShareParamBean shareParamBean = new ShareParamBean();
            shareParamBean.setShareTitle("我邀请你一起学习");
            shareParamBean.setType(5);
            SingleHttp.getInstance().getShareParam(shareParamBean, new SingleHttp.OnLoadingListener<ShareInfoBean>() {
                @Override
                public void onStart() {
                    showLoading("");
                }

                @Override
                public void onFinish(ShareInfoBean data) {
                    if (TextUtils.isEmpty(shareParamBean.getShareDesc())) {
                        shareParamBean.setShareDesc(shareTitle[StringUtil.getNum(4)]);
                    }
                    ShareUtils.getInstance().shareUrl(shareParamBean.getShareTitle(), shareParamBean.getShareDesc(), data.getGzhUrl(), BitmapFactory.decodeResource(AppUtils.getmInstance().getContext().getResources(), com.quamemex.fq.main.R.drawable.share_app), 0);
                }

                @Override
                public void onComplete() {
                    hideLoading();
                }
            });
        } else if (i == com.quamemex.fq.main.R.id.my_two_code) {
            AppUtils.checkLogin();
        } else if (i == com.quamemex.fq.main.R.id.iv_my_setting) {
            ARouterUtils.gotoCommonActivity(getActivity(), 1001, 0);
        } else if (i == com.quamemex.fq.main.R.id.my_header) {
            // 头像点击不做处理
        } else if (i == com.quamemex.fq.main.R.id.tv_son_name || i == com.quamemex.fq.main.R.id.iv_san_up) {
            initPopWindow();
        } else if (i == com.quamemex.fq.main.R.id.cv_icon_shop) {
            // 小店入口点击不做处理
        } else if (i == com.quamemex.fq.main.R.id.cv_icon_xin_yuan) {
            ARouterUtils.gotoCommonActivity(getActivity(), 1028, 0);
        } else if (i == com.quamemex.fq.main.R.id.cv_icon_money) {
            // 收益入口点击不做处理
        } else if (i == com.quamemex.fq.main.R.id.tv_detail_shop) {
            if (AppUtils.checkLogin()) {
                return;
            }
            ARouterUtils.gotoShopMoneyActivity();
        } else if (i == com.quamemex.fq.main.R.id.tv_order_more) {
            ARouterUtils.gotoMyOrderActivity(1);
        } else if (i == com.quamemex.fq.main.R.id.more_download_txt) {
            // Passes the full category list, not the at most two shown in rvMyVideo.
            ARouterUtils.gotoMoreDownLoadCourseActivity(downLoadCategoryLst);
        }
    }

    /**
     * Binds the typed fields used to show content, then the View fields used only for clicks.
     * Several ids are looked up twice, for example cv_coupon_icon, so both fields reference the
     * same view.
     */
    @Override
    protected void bindView(View view) {
        rlTitle = view.findViewById(com.quamemex.fq.main.R.id.rl_title);
        myTwoCode = view.findViewById(com.quamemex.fq.main.R.id.my_two_code);
        ivMySetting = view.findViewById(com.quamemex.fq.main.R.id.iv_my_setting);
        myHeader = view.findViewById(com.quamemex.fq.main.R.id.my_header);
        tvMyName = view.findViewById(com.quamemex.fq.main.R.id.tv_my_name);
        tvMyTag = view.findViewById(com.quamemex.fq.main.R.id.tv_my_tag);
        rvMyBuy = view.findViewById(com.quamemex.fq.main.R.id.rv_my_buy);
        tvSonName = view.findViewById(com.quamemex.fq.main.R.id.tv_son_name);
        tvTitleCenter = view.findViewById(com.quamemex.fq.main.R.id.tv_title_center);
        tvMouthIncome = view.findViewById(com.quamemex.fq.main.R.id.tv_mouth_income);
        tvTotalIncome = view.findViewById(com.quamemex.fq.main.R.id.tv_total_income);
        viewNeedOffset = view.findViewById(com.quamemex.fq.main.R.id.view_need_offset);
        cvIconXinYuan = view.findViewById(com.quamemex.fq.main.R.id.cv_icon_xin_yuan);
        cvIconMoney = view.findViewById(com.quamemex.fq.main.R.id.cv_icon_money);
        cvIconMsg = view.findViewById(com.quamemex.fq.main.R.id.cv_msg_icon);
        llShopTop = view.findViewById(com.quamemex.fq.main.R.id.ll_shop_top);
        llShopContent = view.findViewById(com.quamemex.fq.main.R.id.ll_shop_content);
        viewShop = view.findViewById(com.quamemex.fq.main.R.id.view_shop);
        llOrderTitle = view.findViewById(com.quamemex.fq.main.R.id.ll_order_title);
        cvCouponIcon = view.findViewById(com.quamemex.fq.main.R.id.cv_coupon_icon);
        moreDownloadTxt = view.findViewById(com.quamemex.fq.main.R.id.more_download_txt);
        rvMyVideo = view.findViewById(com.quamemex.fq.main.R.id.rv_my_video);
        downloadLayout = view.findViewById(com.quamemex.fq.main.R.id.download_layout);
        ivAd = view.findViewById(com.quamemex.fq.main.R.id.iv_ad);
        mCvGoldCoin = view.findViewById(com.quamemex.fq.main.R.id.cv_gold_coin);
        mCvCouponIcon = view.findViewById(com.quamemex.fq.main.R.id.cv_coupon_icon);
        mCvOrderIcon = view.findViewById(com.quamemex.fq.main.R.id.cv_order_icon);
        mCvMsgIcon = view.findViewById(com.quamemex.fq.main.R.id.cv_msg_icon);
        mCvHistoryIcon = view.findViewById(com.quamemex.fq.main.R.id.cv_history_icon);
        mCvNotesIcon = view.findViewById(com.quamemex.fq.main.R.id.cv_notes_icon);
        mCvAchievementIcon = view.findViewById(com.quamemex.fq.main.R.id.cv_achievement_icon);
        mCvStatisticsIcon = view.findViewById(com.quamemex.fq.main.R.id.cv_statistics_icon);
        mIvAd = view.findViewById(com.quamemex.fq.main.R.id.iv_ad);
        mMyTwoCode = view.findViewById(com.quamemex.fq.main.R.id.my_two_code);
        mIvMySetting = view.findViewById(com.quamemex.fq.main.R.id.iv_my_setting);
        mMyHeader = view.findViewById(com.quamemex.fq.main.R.id.my_header);
        mTvSonName = view.findViewById(com.quamemex.fq.main.R.id.tv_son_name);
        mIvSanUp = view.findViewById(com.quamemex.fq.main.R.id.iv_san_up);
        mCvIconShop = view.findViewById(com.quamemex.fq.main.R.id.cv_icon_shop);
        mTvMyName = view.findViewById(com.quamemex.fq.main.R.id.tv_my_name);
        mCvIconXinYuan = view.findViewById(com.quamemex.fq.main.R.id.cv_icon_xin_yuan);
        mCvIconMoney = view.findViewById(com.quamemex.fq.main.R.id.cv_icon_money);
        mTvDetailShop = view.findViewById(com.quamemex.fq.main.R.id.tv_detail_shop);
        mTvOrderMore = view.findViewById(com.quamemex.fq.main.R.id.tv_order_more);
        mMoreDownloadTxt = view.findViewById(com.quamemex.fq.main.R.id.more_download_txt);

        // Each wired view shares onViewClicked; a view found here but missing from its id chain
        // would be tapped with no effect.
        mCvGoldCoin.setOnClickListener(v -> onViewClicked(v));
        mCvCouponIcon.setOnClickListener(v -> onViewClicked(v));
        mCvOrderIcon.setOnClickListener(v -> onViewClicked(v));
        mCvMsgIcon.setOnClickListener(v -> onViewClicked(v));
        mCvHistoryIcon.setOnClickListener(v -> onViewClicked(v));
        mCvNotesIcon.setOnClickListener(v -> onViewClicked(v));
        mCvAchievementIcon.setOnClickListener(v -> onViewClicked(v));
        mCvStatisticsIcon.setOnClickListener(v -> onViewClicked(v));
        mIvAd.setOnClickListener(v -> onViewClicked(v));
        mMyTwoCode.setOnClickListener(v -> onViewClicked(v));
        mIvMySetting.setOnClickListener(v -> onViewClicked(v));
        mMyHeader.setOnClickListener(v -> onViewClicked(v));
        mTvSonName.setOnClickListener(v -> onViewClicked(v));
        mIvSanUp.setOnClickListener(v -> onViewClicked(v));
        mCvIconShop.setOnClickListener(v -> onViewClicked(v));
        mTvMyName.setOnClickListener(v -> onViewClicked(v));
        mCvIconXinYuan.setOnClickListener(v -> onViewClicked(v));
        mCvIconMoney.setOnClickListener(v -> onViewClicked(v));
        mTvDetailShop.setOnClickListener(v -> onViewClicked(v));
        mTvOrderMore.setOnClickListener(v -> onViewClicked(v));
        mMoreDownloadTxt.setOnClickListener(v -> onViewClicked(v));
    }
}
