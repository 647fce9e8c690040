/*
 * Runs the user's profile page: avatar, name and signature, gold coin and coupon counts, an
 * unread-message badge, and a set of entries that open other screens. Requests go out through
 * MyPresenter from initData, onResume and setUserVisibleHint, and the answers come back through
 * the IMyView callbacks, which write into the views looked up in bindView. The badge adds two
 * counters kept in fields: imMsgNum, from the list observed in initView, and remoteMsgNum, from
 * the message request. Each source updates only its own counter and then redraws the total.
 * EventBus events for login and scan results either reload the page or pass the scanned text on to
 * the service held by MainServiceHold.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quamemex.fq.MainServiceHold;
import com.quamemex.fq.main.Contract.MyContract;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.quamemex.fq.main.bean.InformationBean;
import com.quamemex.fq.main.bean.ShopMoneyBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.WxServiceBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.dialog.InviteFriendDialog;
import com.quamemex.fq.main.evenBus.LoginSucceedData;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.presenter.MyPresenter;
import com.quamemex.fq.main.ui.download.activity.DownloadManagerActivity;
import com.quamemex.fq.main.ui.msg.activity.MsgDetailActivity;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.CallSmsUtils;
import com.quamemex.fq.main.utils.GlideUtils;
import com.welvoria.ll.git.base_logic.R;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.bean.event.ScanResultEvent;
import com.welvoria.ll.git.base_logic.bean.learn.LearnBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.config.Config;
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.DarkSetManager;
import com.welvoria.ll.git.base_logic.utils.ExtUtils;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.NumberUtils;
import com.welvoria.ll.git.base_logic.utils.PermUtils;
import com.welvoria.ll.git.base_logic.utils.PermissionConstant;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.mvvm.extras.LifecycleJvm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MineFragment extends BasePresenterFragment<MyPresenter, MyContract.IMyView> implements MyContract.IMyView, OnRefreshListener {

    private NestedScrollView mNestedScrollView;

    private ImageView ivMySetting, myHeader;
    private TextView tvMyName, tvMyTag, messageCountTv;

    private LinearLayout cvGoldCoin, cvCouponIcon,cvMsgIcon;
    private TextView cvOrderIcon,goldCoinCountTv;
    private TextView couponCountTv;
    private SmartRefreshLayout smartRefreshLayout;

    private int currentscrollY = 0;
    private int scrollY = 0;
    /**
     * Top background image, which initView hides in dark mode.
     */
    private View iv_bg_top;

    /**
     * Click targets wired in bindView. Several of them use the same ids as the typed fields above
     * (iv_my_setting, cv_gold_coin, cv_coupon_icon, cv_order_icon, cv_msg_icon), so both fields
     * point to the same view.
     */
    private View mFlUser;
    private View mIvMySetting;
    private View mCvGoldCoin;
    private View mCvCouponIcon;
    private View mCvOrderIcon;
    private View mCvMsgIcon;
    private View mSettingSafeAccount;
    private View mTvLogistics;
    private View mSettingMyBank;
    private View mSettingDown;
    private View mSettingPlay;
    private View mSettingFriend;
    private View mSettingHelp;
    private View mSettingAbout;
    private View mSettingSuggest;
    private View mQuestionSetting;
    private View mLinAgree;
    private View mLlCourseOutDate;
    private View mLlContactUs;
    private View mIvScan;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return com.quamemex.fq.main.R.layout.fragment_mine;
    }

    @Override
    protected boolean isLazyLoading() {
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // GONE rather than INVISIBLE, so in dark mode the image also gives up its layout space.
        iv_bg_top.setVisibility(DarkSetManager.getGetInstance().isDarkModel() ? View.GONE : View.VISIBLE);

        initMessageInfo();

        // EventBus throws if the same subscriber registers twice. initView can run again on a new
        // view while the fragment, and its registration, lives on until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tied to the view lifecycle owner, so updates stop when the view is destroyed. Each
        // update sets imMsgNum to the list size and redraws the badge with the current
        // remoteMsgNum. Example: 80 + 25 = 105 shows "99+", while 60 + 39 = 99 shows "99".
        LifecycleJvm.observe(getViewLifecycleOwner(),
                mPresenter.getUnreadMsgs(), (it) -> {
                    // Any exception here, such as a null list, is swallowed, and the badge keeps
                    // its old text.
                    try {
                        imMsgNum = it.size();
                        int count = imMsgNum + remoteMsgNum;
                        String countStr = count > 99 ? "99+" : String.valueOf(count);
                        // The field is copied to a local and null-checked, because the update may
                        // arrive while the view field is not bound.
                        TextView messageCountTv = this.messageCountTv;
                        if (messageCountTv != null) {
                            messageCountTv.setText(countStr);
                        }
                    } catch (Exception ignored) {

                    }

                    // When logged out the badge is forced to "0", which replaces whatever count
                    // was just written.
                    if (!AppUtils.isLogin()) {
                        TextView messageCountTv = this.messageCountTv;
                        if (messageCountTv != null) {
                            messageCountTv.setText("0");
                        }
                    }

                }
        );

    }

    /**
     * Each flag becomes true only after the first successful answer for its section. onResume uses
     * them to refresh only the sections that have loaded at least once.
     */
    private boolean hasLoadUser, hasLoadGold, hasLoadCoupon;
    /**
     * Created on first use in showInviteDialog and reused after that.
     */
    private InviteFriendDialog mInviteDialog;

    @Override
    public void onResume() {
        super.onResume();

        if (mPresenter != null) {
            mPresenter.addSource();
        }

        // Global flag set outside this class. When it is set, the page reloads fully and the flag
        // is cleared afterwards, so the next resume takes the lighter path below.
        if (Config.isLoadDataAgainMy) {
            initData();
            Config.isLoadDataAgainMy = false;
        } else {

            // Logged out, initData resets every view to its placeholder. Logged in, only the shop
            // money is requested here, plus the per-section refreshes below.
            if (!AppUtils.isLogin()) {
                initData();
            } else {

                if (mPresenter != null) {
                    mPresenter.getShopDetailMoney();
                }


            }

            if (hasLoadUser && mPresenter != null) {
                mPresenter.getUserInfo();
            }

            if (hasLoadGold && mPresenter != null) {
                mPresenter.getUserGold();
            }

            if (hasLoadCoupon && mPresenter != null) {
                mPresenter.getUserCoupons();
            }

            initMessageInfo();
        }
    }

    @Override
    public void initData() {


        // A null refresh layout means bindView has not filled the fields yet. Returning here
        // avoids touching the other views, which are looked up in the same call.
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.setOnRefreshListener(this);

        // Logged in, the three requests are sent and the views are filled later by their
        // callbacks. Logged out, the values left from an earlier user are replaced by placeholders
        // and zero counts.
        if (AppUtils.isLogin()) {
            tvMyTag.setVisibility(View.VISIBLE);
            initPersonInfo();
        } else {
            tvMyName.setText("立即登录");
            tvMyTag.setText("登录后可查看更多信息");
            myHeader.setImageResource(R.mipmap.ic_default_avatar);

            goldCoinCountTv.setText("0");
            couponCountTv.setText("0");

            messageCountTv.setText("0");

        }

        // initMessageInfo sends its request only when logged in, so a logged-out call does
        // nothing.
        initMessageInfo();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Logged out there is nothing to reload, so the spinner is stopped at once. Logged in, the
        // spinner is stopped later when the user info request returns, succeeds or fails.
        if (AppUtils.isLogin()) {
            initData();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucceedEvent(LoginSucceedData event) {

        // Only msgCode 15 reloads the page. Any other code is ignored.
        if (event.msgCode == 15) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanResultEvent(ScanResultEvent event) {

        // A null result stops with an invalid-code toast. Otherwise the text goes to the held
        // service, together with the same message and the context.
        String result = event.getResult();


        if (result == null) {
            ToastUtils.show("二维码不合法");
            return;
        }

        // The holder may have no service. In that case the user is asked to restart instead of the
        // scan being handled.
        if (MainServiceHold.getMs() == null) {
            ToastUtils.show("没有可用的服务，请重启后再试");
            return;
        }

        MainServiceHold.getMs().handleQrResult(result, "二维码不合法", getContext());
    }

    /**
     * Android recreates fragments through a public no-argument constructor, for example after a
     * configuration change or process death.
     */
    public MineFragment() {
    }

    //消息总数
    private int imMsgNum; //来自未读消息列表
    /**
     * Sum of the unread counts of the five message groups, set in getMessageSuccess.
     */
    private int remoteMsgNum; //来自远程接口

    /**
     * Builds a parameter map holding the app id as a string and asks for message data. The answer
     * comes back in getMessageSuccess or getMessageFail. A null presenter, for example before
     * createPresenter has run, makes this a no-op.
     */
    private void initMessageInfo() {
        if (mPresenter == null) {
            return;
        }

        HashMap map = new HashMap<>();
        map.put("appId", "" + AppConfig.getAppId());

        if (AppUtils.isLogin()) {
            mPresenter.getMessageData(map);
        }
    }

    /**
     * Sends three separate requests. Each one answers in its own callback (showPersonInfoData,
     * onUserGoldSuccess, onCouponSuccess), in no fixed order.
     */
    private void initPersonInfo() {
        if (AppUtils.isLogin()) {
            mPresenter.getUserInfo();
            mPresenter.getUserGold();
            mPresenter.getUserCoupons();
        }

    }

    /**
     * Empty because all click listeners are set at the end of bindView.
     */
    @Override
    protected void initListener() {
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }


    @Override
    public void showPersonInfoData(UserInfoBean userInfo) {

        // AppUtils receives the result before the null check, so a null answer is passed on as
        // well.
        AppUtils.setUserInfoBean(userInfo);
        if (userInfo == null) {
            smartRefreshLayout.finishRefresh();
            return;
        }
        hasLoadUser = true;
        setPersonInfo(userInfo);
        // A logged-in pull-to-refresh is finished here, on a null user info above, or in
        // showPersonInfoFail.
        smartRefreshLayout.finishRefresh();
        // The shop money is requested after the user info on both the success path and the
        // showPersonInfoFail path.
        if (AppUtils.isLogin()) {
            mPresenter.getShopDetailMoney();
        }

    }

    @Override
    public void onUserGoldSuccess(SingleBean data) {

        // The count is written only when an amount is present, formatted by
        // NumberUtils.formatWanNum. Otherwise the previous text and the hasLoadGold flag stay as
        // they were.
        if (data != null && data.getAmount() != null) {
            hasLoadGold = true;
            goldCoinCountTv.setText(NumberUtils.formatWanNum(data.getAmount().doubleValue()));
        }
    }

    @Override
    public void onCouponSuccess(int count) {
        // The count is shown as a plain integer, without a 99+ cap.
        hasLoadCoupon = true;
        couponCountTv.setText(String.valueOf(count));
    }

    @Override
    public void getKeFuIdSuccess(ChatCustomerServicedIdBean serviceId) {
        // A null id falls back to calling the service phone. A non-null id opens the chat detail
        // screen.
        if (serviceId != null) {
            MsgDetailActivity.startActivityTo(requireActivity(), serviceId);
        } else {
            callPhone();
        }

    }

    @Override
    public void getKeFuIdFailed(String msg) {
        // A failed lookup also falls back to the service phone.
        callPhone();
    }


    @Override
    public void showPersonInfoFail(String msg) {
        showFailed(msg);
        smartRefreshLayout.finishRefresh();

        if (AppUtils.isLogin()) {
            mPresenter.getShopDetailMoney();
        }

    }

    @Override
    public void getMessageSuccess(InformationBean information) {
        // If cvMsgIcon is null, the views are not bound. messageCountTv is looked up in the same
        // bindView call.
        if (cvMsgIcon == null) return;

        // Example: group counts 3, 0, 2, 1 and 0 give remoteMsgNum 6. With imMsgNum 4 the badge
        // shows "10".
        remoteMsgNum = information.getOne().getNoReadCount() + information.getTwo().getNoReadCount() + information.getThree().getNoReadCount()
                + information.getFour().getNoReadCount() + information.getFive().getNoReadCount();
        int count = imMsgNum + remoteMsgNum;
        String countStr = count > 99 ? "99+" : String.valueOf(count);
        messageCountTv.setText(countStr);
        if (!AppUtils.isLogin()) {
            messageCountTv.setText("0");
        }
    }

    @Override
    public void getMessageFail(String msg) {
        showFailed(msg);

    }

    /**
     * A successful answer changes nothing on this page. Only a failure is shown to the user.
     */
    @Override
    public void getShopDetailMoneySuccess(ShopMoneyBean data) {


    }

    @Override
    public void getShopDetailMoneyFail(String msg) {
        // A failure shows the server message and then a fixed toast.
        showFailed(msg);
        showToast("商品分销失败");
    }

    @Override
    public void showWXServiceInfo(WxServiceBean wxService) {
        // With no WeChat service info, the page falls back to the service phone. Otherwise it
        // opens the WeChat service screen.
        if (wxService == null) {
            callPhone();
        } else {
            ARouterUtils.gotoWXServiceActivity();
        }

    }

    /**
     * The number comes from the app config entry "servicePhoneNumber". If the entry is missing or
     * empty, nothing happens.
     */
    private void callPhone() {
        String phone = getPhoneNumber();
        if (TextUtils.isEmpty(phone)) return;
        CallSmsUtils.callPhone(getActivity(), phone);
    }

    @Override
    public void showStudyInfoSuccess(LearnBean data) {
        // Second step of the help entry. Users with at least one study result go on to request a
        // customer service id with role "3", which leads to getKeFuIdSuccess or getKeFuIdFailed. A
        // null or empty result only shows a toast.
        if (data != null && data.getResults() != null && data.getResults().size() > 0) {
            if (AppUtils.isLogin()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("role", "3");
                mPresenter.getCustomerServiceId(map);
            }
        } else {
            ToastUtils.show("您尚未开通课程~");
        }
    }

    /**
     * Paging adapters call this as the page is shown or hidden, possibly before the view exists,
     * which is why the presenter is null-checked. On becoming visible, the page refreshes the
     * badge, the shop money when logged in, and the app configs through SingleHttp.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            initMessageInfo();
        }

        if (isVisibleToUser) {

            if (AppUtils.isLogin()) {

                if (mPresenter != null) {
                    mPresenter.getShopDetailMoney();
                }


            }
            SingleHttp.getInstance().getAppConfigs();
        }

    }

    /**
     * Avatar order is avatar first, then headImgUrl. If both are empty, the current image stays.
     * Name order is nickname, then real name, then the mobile number passed through
     * AppBaseUtils.hidePhone.
     */
    private void setPersonInfo(UserInfoBean userInfo) {
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            GlideUtils.loadAvatarImage(userInfo.getAvatar(), myHeader);
        } else if (!TextUtils.isEmpty(userInfo.getHeadImgUrl())) {
            GlideUtils.loadAvatarImage(userInfo.getHeadImgUrl(), myHeader);
        }

        if (TextUtils.isEmpty(userInfo.getNickName())) {
            if (TextUtils.isEmpty(userInfo.getRealName())) {
                tvMyName.setText(AppBaseUtils.hidePhone(userInfo.getMobile()));
            } else {
                tvMyName.setText(userInfo.getRealName());
            }
        } else {
            tvMyName.setText(userInfo.getNickName());
        }

        boolean isOpen = userInfo.getPermissions().contains("mall:sale");
        UserInfoBean.ExtInfoBean extInfoBean = userInfo.getExt();
        // With no ext block, the signature line keeps its current text.
        if (extInfoBean == null) return;
        String description = extInfoBean.getDescription();//个性签名
        tvMyTag.setVisibility(View.VISIBLE);
        // An empty description shows a placeholder prompt instead of a blank line.
        if (!TextUtils.isEmpty(description)) {
            tvMyTag.setText(description);
        } else {
            tvMyTag.setText("还未填写个性签名哦~");
        }
    }

    /**
     * Answer to the agreement entry's cheeckNeedSign request. A non-empty list opens the signing
     * screen, and a null or empty list opens the list of all agreements.
     */
    @Override
    public void checkNeedSignResult(List<AgreementBean.Agreement> childBean) {

        if (childBean != null && childBean.size() > 0) {
            ARouterUtils.gotoActivityNeedsigned();
        } else {
            ARouterUtils.gotoActivityMyAllAgreements();
        }
    }

    private void showInviteDialog() {
        // As in every guarded click below, a true result from checkLogin stops the action.
        if (AppUtils.checkLogin()) return;
        if (mInviteDialog == null) {
            mInviteDialog = new InviteFriendDialog(getActivity());
        }
        mInviteDialog.show();

    }

    private void showDialog() {
        // A new dialog is built on each call. Confirm navigates with the given codes, and cancel
        // just closes the dialog. It is reached when a user without approval taps the bank card
        // entry.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitle("实名认证").setBtLeft("暂不认证").setBtRight("去认证").setContent("您还没有实名认证,是否现在进行认证?").setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
            @Override
            public void onConfirmClick() {
                ARouterUtils.gotoCommonActivity(getActivity(), 1008, 2, 2011);
            }

            @Override
            public void onCancelClick() {

            }
        }).show();
    }


    /**
     * Returns null when the config entry is missing. callPhone treats that the same as an empty
     * number.
     */
    private String getPhoneNumber() {
        AppConfigBean bean = AppUtils.getAppConfig("servicePhoneNumber");
        if (bean != null) {
            return bean.getConfigValue();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void findView(View view) {

    }


    @Override
    protected void bindView(View view) {
        this.ivMySetting = (ImageView) view.findViewById(com.quamemex.fq.main.R.id.iv_my_setting);
        this.myHeader = (ImageView) view.findViewById(com.quamemex.fq.main.R.id.my_header);
        this.tvMyName = (TextView) view.findViewById(com.quamemex.fq.main.R.id.tv_my_name);
        this.tvMyTag = (TextView) view.findViewById(com.quamemex.fq.main.R.id.tv_my_tag);
        this.cvGoldCoin = (LinearLayout) view.findViewById(com.quamemex.fq.main.R.id.cv_gold_coin);
        this.cvCouponIcon = (LinearLayout) view.findViewById(com.quamemex.fq.main.R.id.cv_coupon_icon);
        this.cvOrderIcon = (TextView) view.findViewById(com.quamemex.fq.main.R.id.cv_order_icon);
        this.cvMsgIcon = (LinearLayout) view.findViewById(com.quamemex.fq.main.R.id.cv_msg_icon);
        this.messageCountTv = (TextView) view.findViewById(com.quamemex.fq.main.R.id.message_count_tv);
        this.goldCoinCountTv = (TextView) view.findViewById(com.quamemex.fq.main.R.id.gold_count_tv);
        this.couponCountTv = (TextView) view.findViewById(com.quamemex.fq.main.R.id.coupon_count_tv);

        this.smartRefreshLayout = (SmartRefreshLayout) view.findViewById(com.quamemex.fq.main.R.id.refresh_layout);


        this.mNestedScrollView = (NestedScrollView) view.findViewById(com.quamemex.fq.main.R.id.nested_scroll_view);

        this.iv_bg_top = view.findViewById(com.quamemex.fq.main.R.id.iv_bg_top);

        this.mFlUser = view.findViewById(com.quamemex.fq.main.R.id.fl_user);
        this.mIvMySetting = view.findViewById(com.quamemex.fq.main.R.id.iv_my_setting);
        this.mCvGoldCoin = view.findViewById(com.quamemex.fq.main.R.id.cv_gold_coin);
        this.mCvCouponIcon = view.findViewById(com.quamemex.fq.main.R.id.cv_coupon_icon);
        this.mCvOrderIcon = view.findViewById(com.quamemex.fq.main.R.id.cv_order_icon);
        this.mCvMsgIcon = view.findViewById(com.quamemex.fq.main.R.id.cv_msg_icon);
        this.mSettingSafeAccount = view.findViewById(com.quamemex.fq.main.R.id.setting_safe_account);
        this.mTvLogistics = view.findViewById(com.quamemex.fq.main.R.id.tvLogistics);
        this.mSettingMyBank = view.findViewById(com.quamemex.fq.main.R.id.setting_my_bank);
        this.mSettingDown = view.findViewById(com.quamemex.fq.main.R.id.setting_down);
        this.mSettingPlay = view.findViewById(com.quamemex.fq.main.R.id.setting_play);
        this.mSettingFriend = view.findViewById(com.quamemex.fq.main.R.id.setting_friend);
        this.mSettingHelp = view.findViewById(com.quamemex.fq.main.R.id.setting_help);
        this.mSettingAbout = view.findViewById(com.quamemex.fq.main.R.id.setting_about);
        this.mSettingSuggest = view.findViewById(com.quamemex.fq.main.R.id.setting_suggest);
        this.mQuestionSetting = view.findViewById(com.quamemex.fq.main.R.id.question_setting);
        this.mLinAgree = view.findViewById(com.quamemex.fq.main.R.id.lin_agree);
        this.mLlCourseOutDate = view.findViewById(com.quamemex.fq.main.R.id.llCourseOutDate);
        this.mLlContactUs = view.findViewById(com.quamemex.fq.main.R.id.llContactUs);
        this.mIvScan = view.findViewById(com.quamemex.fq.main.R.id.ivScan);


        // Every listener forwards to the single dispatcher onViewClicked, which branches on the
        // view id.
        mFlUser.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });

        mIvMySetting.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mCvGoldCoin.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mCvCouponIcon.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mCvOrderIcon.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mCvMsgIcon.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mSettingSafeAccount.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mTvLogistics.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mSettingMyBank.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mSettingDown.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mSettingPlay.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mSettingFriend.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mSettingHelp.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mSettingAbout.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mSettingSuggest.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mQuestionSetting.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mLinAgree.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mLlCourseOutDate.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mLlContactUs.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
        mIvScan.setOnClickListener((View view1) -> {
            onViewClicked(view1);
        });
    }

    private void onViewClicked(View view) {
        // Taps that isFastClick reports as too close together are dropped before any branch runs.
        if (isFastClick()) {
            return;
        }


        // Most branches stop early through checkLogin. Some log their analytics event before that
        // check, so taps while logged out are counted too, and others log only after it passes.
        int id = view.getId();
        // The user card and the settings icon go to the same screen with the same event.
        if (id == com.quamemex.fq.main.R.id.fl_user) {
            if (AppUtils.checkLogin()) return;
            ARouterUtils.gotoCommonActivity(getActivity(), 1002, 2011);
            GTUtils.onEvent("我的-个人资料", null);
            return;
        } else if (id == com.quamemex.fq.main.R.id.iv_my_setting) {
            //个人设置
            if (AppUtils.checkLogin()) return;
            ARouterUtils.gotoCommonActivity(getActivity(), 1002, 2011);
            GTUtils.onEvent("我的-个人资料", null);
            return;
        } else if (id == com.quamemex.fq.main.R.id.cv_gold_coin) {
            if (AppUtils.checkLogin()) return;
            ARouterUtils.gotoGoldCoinActivity();
            GTUtils.onEvent("我的-金币", null);
        } else if (id == com.quamemex.fq.main.R.id.cv_coupon_icon) {
            if (AppUtils.checkLogin()) return;
            ARouterUtils.gotoDiscountActivity(getActivity(), 0, null, 0);
            GTUtils.onEvent("我的-卡券", null);
        } else if (id == com.quamemex.fq.main.R.id.cv_order_icon) {
            if (AppUtils.checkLogin()) return;
            ARouterUtils.gotoMyOrderActivity(0);
            GTUtils.onEvent("我的-订单", null);

        } else if (id == com.quamemex.fq.main.R.id.cv_msg_icon) {
            if (AppUtils.checkLogin()) return;
            ARouterUtils.gotoCommonActivity(getActivity(), 1013, 0);
            GTUtils.onEvent("我的-消息", null);
        } else if (id == com.quamemex.fq.main.R.id.setting_safe_account) {  //账户安全
            GTUtils.onEvent("我的-账户安全", null);
            if (AppUtils.checkLogin()) return;
            ARouterUtils.gotoCommonActivity(getActivity(), 1003, 0);
        } else if (id == com.quamemex.fq.main.R.id.tvLogistics) {
            if (AppUtils.checkLogin()) return;
            Router.jumpLogisticsActivity();
        } else if (id == com.quamemex.fq.main.R.id.setting_my_bank) {   //我的银行卡
            GTUtils.onEvent("我的-银行卡", null);
            if (AppUtils.checkLogin()) return;
            // Approved users open the bank card screen. Others get the verification dialog from
            // showDialog.
            if (AppUtils.isApprove()) {
                ARouterUtils.gotoMyBankCardActivity(getActivity(), 0, 2016);
            } else {
                showDialog();
            }

        } else if (id == com.quamemex.fq.main.R.id.setting_down) {
            GTUtils.onEvent("我的-下载管理", null);
            if (AppUtils.checkLogin()) return;
            DownloadManagerActivity.startActivityTo(requireActivity());


        } else if (id == com.quamemex.fq.main.R.id.setting_play) {
            GTUtils.onEvent("我的-播放设置", null);
            if (AppUtils.checkLogin()) return;
            // The settings config is fetched first, and the play settings screen opens only when
            // that callback runs.
            MainApi.INSTANCE.getApi().getSettingConfig(it -> ARouterUtils.gotoPlaySettingActivity());
        } else if (id == com.quamemex.fq.main.R.id.setting_friend) {
            GTUtils.onEvent("我的-邀请好友", null);

            // No login check here, because showInviteDialog performs it.
            showInviteDialog();
        } else if (id == com.quamemex.fq.main.R.id.setting_help) {//专属客服
            GTUtils.onEvent("我的-专属客服", null);
            if (AppUtils.checkLogin()) return;
            // Asks for the first page of study info, ten per page. The next step is
            // showStudyInfoSuccess.
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", String.valueOf(1));
            map.put("size", "10");
            mPresenter.getStudyInfo(map);
        } else if (id == com.quamemex.fq.main.R.id.setting_about) {
            GTUtils.onEvent("我的-关于我们", null);
            // The about page needs no login.
            ARouterUtils.gotoCommonActivity(getActivity(), 1004, 0);
        } else if (id == com.quamemex.fq.main.R.id.setting_suggest) {
            GTUtils.onEvent("我的-投诉建议", null);
            if (AppUtils.checkLogin()) return;
            ARouterUtils.gotoCommonActivity(getActivity(), 1019, 0);
        } else if (id == com.quamemex.fq.main.R.id.question_setting) {
            if (AppUtils.checkLogin()) return;

            // Like the play settings entry, this opens its screen only inside the config callback.
            MainApi.INSTANCE.getApi().getSettingConfig(it -> Router.jumpQuestionSettingActivity(0));
        } else if (id == com.quamemex.fq.main.R.id.lin_agree) {
            //协议书
            if (AppUtils.checkLogin()) return;
            // The answer arrives in checkNeedSignResult.
            mPresenter.cheeckNeedSign();
        } else if (id == com.quamemex.fq.main.R.id.llCourseOutDate) {
            if (AppUtils.checkLogin()) return;
            Router.jumpOutDateCourseActivity();
            return;
        } else if (id == com.quamemex.fq.main.R.id.llContactUs) {
            if (AppUtils.checkLogin()) return;
            // Uses the phone number from MainApi, not the app config entry used by callPhone.
            ExtUtils.callPhone(getActivity(), MainApi.INSTANCE.getApi().getServicePhone());
        } else if (id == com.quamemex.fq.main.R.id.ivScan) {
            if (AppUtils.checkLogin()) return;
            // Requests camera permission with the shown reason text. The QR screen opens only when
            // every requested permission is granted, and a denial does nothing.
            PermUtils.requestPermJvm("课程扫码签到，电脑端扫码登录等功能", PermissionConstant.CAMERA_PER, requireActivity(), (isAllGranted, deniedList, hasForeverDenied) -> {
                if (isAllGranted)
                    Router.jumpQRCodeActivity();
            });
            return;
        }
    }

}
