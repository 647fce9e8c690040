/*
 * Shows one order's detail screen and lets the user pay, cancel, confirm receipt or re-order from
 * it. The order is fetched by number through the presenter, and showOrderDetailData fills a header
 * (payment countdown) and a footer (address, amounts, times, status, latest logistics) around the
 * item list; it also sets the host activity's right and bottom actions from the order state.
 * Paying runs atOncePay, then the cached pay-way list and PayDialog, then remoteSinOrder, which
 * launches WeChat or Alipay through PayUtils and sets isPaying. The outcome comes back through the
 * AppPayListener callbacks or onResume, both into syncOrderStatus and then onOrderStatus. EventBus
 * is registered in initData and released, along with the countdown timer, in onDestroy.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.OrderDetailContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterListFragment;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.LogisticsBean;
import com.quamemex.fq.main.bean.MyOrderBean;
import com.quamemex.fq.main.bean.MyOrderListBean;
import com.quamemex.fq.main.bean.PatchOrderBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.WXPayBean;
import com.quamemex.fq.main.dialog.ConfirmDialogDouble;
import com.quamemex.fq.main.dialog.PayDialog;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.AppPayListener;
import com.quamemex.fq.main.presenter.OrderDetailPresenter;
import com.quamemex.fq.main.share.dialog.InviteJoinGroupDialog;
import com.quamemex.fq.main.ui.user.activity.GraduationInfoActivity;
import com.quamemex.fq.main.ui.user.activity.OrderDetailActivity;
import com.quamemex.fq.main.ui.user.adapter.OrderDetailAdapter;
import com.quamemex.fq.main.ui.user.beans.Graduation;
import com.quamemex.fq.main.ui.user.beans.PayInfoNew;
import com.quamemex.fq.main.ui.user.beans.PayWayBean;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.PayUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.OrderCustomView;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.NumberUtils;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the listener for clicks, the pay dialog and both payment SDK
 * callbacks. The host must be an OrderDetailActivity, because several state branches cast
 * getActivity() to it without checking.
 */
public class OrderDetailFragment extends BasePresenterListFragment<OrderDetailPresenter, OrderDetailContract.IOrderDetailView,
        MyOrderBean> implements OrderDetailContract.IOrderDetailView, View.OnClickListener,
        PayDialog.OnPayClickListener, AppPayListener.OnWeChatPayStatusListener,
        AppPayListener.OnAliPayStatusListener {

    private TextView payTime;
    private String orderNo;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvLocal;
    private TextView tvStatus;
    private TextView tvTime;
    private TextView modifyAddressBtn;
    private OrderCustomView orderNumber;
    private OrderCustomView totalMoney;
    private OrderCustomView cutMoney;
    private OrderCustomView realMoney;
    private OrderCustomView gold;
    private OrderCustomView timeOrder;
    private OrderCustomView timePay;
    private OrderCustomView orderStatus;
    private int orderType;
    private LinearLayout llLocal;
    private LinearLayout llAddress;
    private ConfirmDialogDouble mConfirmDialogDouble;
    private MyOrderListBean myOrderListBean;
    private AddressBean addressBean;
    /**
     * Pay methods cached after the first successful fetch; while it stays empty, every pay attempt
     * requests the list again.
     */
    private List<PayWayBean> mPayWays = new ArrayList<>();
    private OrderDetailAdapter orderDetailAdapter;
    private PayDialog payDialog;
    private SingleBean singleBean;

    private String goldDesc;

    /**
     * Channel type returned by the server for the current payment attempt; onResume uses it to
     * decide whether returning to the screen should re-check the order.
     */
    private String currentPayWay;
    private String payType2;
    /**
     * True from the moment a payment request is sent until gotoPayResult runs; while set, every
     * onResume on a matching channel re-queries the order status.
     */
    private boolean isPaying;
    /**
     * Makes sure the 'did you pay?' dialog appears at most once per payment attempt;
     * remoteSinOrder clears it and onOrderStatus sets it.
     */
    private boolean isDialogTips;
    private InviteJoinGroupDialog inviteJoinGroupDialog;
    /**
     * Only the latest countdown is kept here, and onDestroy cancels it.
     */
    private CountDownTimer timer;

    @Override
    public void checkGoldPassWordSuccess(CommonBean b, boolean isOk) {

    }

    /**
     * Both arguments travel in the Bundle under the same keys that getBundle reads back.
     */
    public static OrderDetailFragment newInstance(int type, String orderNo) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putInt("orderType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // When there are no arguments, orderNo stays null and orderType stays 0. A null orderNo
        // makes remoteSinOrder and finishOrder do nothing.
        if (null != bundle) {
            orderNo = bundle.getString("orderNo");
            orderType = bundle.getInt("orderType");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from an external pay app may not trigger an SDK callback, so the status is
        // re-queried here, but only for the KUAIQIAN_ALIPAY and WECHAT channel types; other types
        // wait for their callbacks.
        if (isPaying) {
            if ("KUAIQIAN_ALIPAY".equals(currentPayWay)) {
                syncOrderStatus();
            } else if ("WECHAT".equals(currentPayWay)) {
                syncOrderStatus();
            }
        }
    }

    @Override
    protected View getAdapterFooterView() {
        // Every footer view is bound here. showOrderDetailData and setHistory write into these
        // fields, so they rely on this footer having been inflated first.
        View view = View.inflate(getContext(), R.layout.footer_order_detail_adapter, null);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvLocal = (TextView) view.findViewById(R.id.tv_local);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        modifyAddressBtn = (TextView) view.findViewById(R.id.modify_address_btn);
        orderNumber = (OrderCustomView) view.findViewById(R.id.ocv_order_number);
        totalMoney = (OrderCustomView) view.findViewById(R.id.ocv_total_money);
        cutMoney = (OrderCustomView) view.findViewById(R.id.ocv_cut_money);
        realMoney = (OrderCustomView) view.findViewById(R.id.ocv_real_money);
        gold = (OrderCustomView) view.findViewById(R.id.ocv_gold);
        timeOrder = (OrderCustomView) view.findViewById(R.id.ocv_time_order);
        timePay = (OrderCustomView) view.findViewById(R.id.ocv_time_pay);
        orderStatus = (OrderCustomView) view.findViewById(R.id.ocv_status);
        llLocal = (LinearLayout) view.findViewById(R.id.ll_local);
        llAddress = (LinearLayout) view.findViewById(R.id.ll_address);
        modifyAddressBtn.setOnClickListener(this);
        // Clicks on the order-number row's right-hand text go to onClick, whose tv_right_text
        // branch copies the order number.
        orderNumber.setRightTextListener(this);
        llLocal.setOnClickListener(this);
        return view;
    }

    @Override
    protected void initListener() {
        // The listeners live in a shared singleton, so this fragment receives the WeChat and
        // Alipay results for whichever payment it started.
        AppPayListener.getInstance().setOnWeChatPayStatusListener(this);
        AppPayListener.getInstance().setOnAliPayStatusListener(this);

    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // initData calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getOrderData();
    }

    /**
     * Reloads the whole order; the response arrives in showOrderDetailData. It runs on first load,
     * when the countdown ends, after a cancel and after a confirmed receipt.
     */
    private void getOrderData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("appId", AppConfig.getAppId());
        mPresenter.orderDetail(map);
    }


    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected View getAdapterHeaderView() {
        View view = View.inflate(getContext(), R.layout.header_order_detail_adapter, null);
        // Only the countdown writes to this text. Every handled state except 0 removes all header
        // views.
        payTime = (TextView) view.findViewById(R.id.tv_pay_time);
        return view;
    }

    /**
     * Paging and pull-to-refresh are off because the whole order arrives in one response.
     */
    @Override
    protected boolean isEnableLoadMore() {
        return false;
    }

    @Override
    protected boolean isEnableRefresh() {
        return false;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected LinearLayoutManager getAdapterManger() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is also kept in its own field so that getAllMoney can sum the item prices.
        orderDetailAdapter = new OrderDetailAdapter();
        orderDetailAdapter.setOnItenClickListener(new OrderDetailAdapter.OnItenClickListener() {
            @Override
            public void onItemClick(MyOrderBean myOrderBean) {
                ARouterUtils.toGoodsDetail(Integer.valueOf(myOrderBean.getType()), myOrderBean.getGoodsId());
            }
            @Override
            public void onModifyClick(int state) {
                // Graduation info can be edited only once the loaded order carries it. The order
                // number is copied into it so the edit screen gets the order it belongs to, and
                // request code 100 is matched in onActivityResult.
                if (myOrderListBean.getOrderGraduation() != null) {
                    Graduation graduation = myOrderListBean.getOrderGraduation();
                    graduation.setOrderNo(myOrderListBean.getOrderNo());
                    Intent intent = new Intent(getContext(), GraduationInfoActivity.class);
                    intent.putExtra("graduation", graduation);
                    intent.putExtra("orderState", state);
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.show("暂无结业信息");
                }
            }
        });
        return orderDetailAdapter;
    }

    @Override
    protected  FrameLayout.LayoutParams getRecycleLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, DisplayUtil.dp2px(25), 0, 0);
        return null;
    }

    @Override
    public void autoLoadMore() {

    }

    /**
     * 获取订单号
     */
    public String getOrderNo() {
        // Reads the displayed text, so this returns the server's order number, and it stays empty
        // until showOrderDetailData has run.
        return orderNumber.getCenterText();
    }

    /**
     * 获取实际支付金额
     */
    public String getOrderAmt() {
        // Before the order has loaded, the payment amount falls back to "0.00" rather than failing
        // on a null bean.
        if (myOrderListBean != null) {
            return NumberUtils.keepTwoDecimal(myOrderListBean.getRealPrice());
        } else {
            return "0.00";
        }
    }
    /**
     * 获取可开发票金额
     */
    public String getInvoiceAmt() {
        if (myOrderListBean != null) {
            return NumberUtils.keepTwoDecimal(myOrderListBean.getCanInvoiceAmount());
        } else {
            return "0.00";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleInvoiceState(String message) {
        // Any non-empty String posted on the default bus while this fragment is registered is
        // taken as the invoice reference, and the right-hand action switches to viewing the
        // invoice.
        if (!TextUtils.isEmpty(message)) {
            ((OrderDetailActivity) getActivity()).setRightText("查看发票", message);
        }
    }

    @Override
    public void showOrderDetailData(MyOrderListBean data) {
        // The bean is stored before the null check, so a null response clears earlier data, and
        // getOrderAmt and getInvoiceAmt then return "0.00".
        myOrderListBean = data;

        if (null == data) return;
        addressBean = data.getHistory();
        if (addressBean != null) {
            llAddress.setVisibility(View.VISIBLE);
            setHistory(addressBean);
        } else {
            llAddress.setVisibility(View.GONE);
        }
        orderNumber.setCenterText(data.getOrderNo());

        totalMoney.setCenterText("¥" + NumberUtils.keepTwoDecimal(data.getDprice()));
        // An empty coupon amount is shown as zero instead of being passed to the formatter.
        if (StringUtil.isEmpty(data.getCouponMoney())) {
            cutMoney.setCenterText("¥0.00");
        } else {
            cutMoney.setCenterText("¥" + NumberUtils.keepTwoDecimal(data.getCouponMoney()));
        }

        realMoney.setCenterText("¥" + NumberUtils.keepTwoDecimal(data.getRealPrice()));
        realMoney.setCenterTextColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
        if (TextUtils.isEmpty(data.getGoldDesp())) {
            gold.setVisibility(View.GONE);
        } else {
            gold.setVisibility(View.VISIBLE);
            gold.setCenterText(data.getGoldDesp());
        }
        timeOrder.setCenterText(data.getCreateTimeStr());
        if (TextUtils.isEmpty(data.getPayTimeStr())) {
            timePay.setCenterText("");
        } else {
            timePay.setCenterText(data.getPayTimeStr());
        }

        // The footer has already been filled at this point. Without an attached activity, the
        // state-dependent actions below cannot be set, so the method stops here.
        if (getActivity() == null) return;

        if (getActivity() instanceof OrderDetailActivity) {
            OrderDetailActivity activity = (OrderDetailActivity) getActivity();
            // The invoice action applies only to state 1 orders whose type is neither 3 nor 4. It
            // is visible only when the formatted invoiceable amount parses above zero, so a zero
            // amount hides it and a positive one such as 12.5 shows it.
            if (data.getState() == 1) {
                if (data.getType() != 3 && data.getType() != 4) {
                    if (TextUtils.isEmpty(data.getInvoice())) {
                        activity.setRightText("开发票", "");
                    } else {
                        activity.setRightText("查看发票", data.getInvoice());
                    }
                    String invoiceAmt = NumberUtils.keepTwoDecimal(data.getCanInvoiceAmount());
                    if (TextUtils.isEmpty(invoiceAmt)) {
                        activity.setRightTextVisibility(View.GONE);
                    } else if (Double.valueOf(invoiceAmt) > 0) {
                        activity.setRightTextVisibility(View.VISIBLE);
                    } else {
                        activity.setRightTextVisibility(View.GONE);
                    }
                } else {
                    activity.setRightTextVisibility(View.GONE);
                }
            } else {
                activity.setRightTextVisibility(View.GONE);
            }
        }

        // Each state sets the status text and colour, the address-edit button and the activity's
        // bottom action. States 0 and 8 also start the countdown. A state that is not listed
        // leaves all of these as they were.
        switch (data.getState()) {
            case 0:
                llLocal.setVisibility(View.GONE);
                modifyAddressBtn.setVisibility(View.VISIBLE);
                ((OrderDetailActivity) getActivity()).showTvStatus(true, com.welvoria.ll.git.base_logic.R.color.color_EA425A, "立即付款");
                orderStatus.setCenterText("待付款");
                orderStatus.setCenterTextColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
                initCountDown(data.getSeconds());
                break;
            case 1:
                mAdapter.removeAllHeaderView();
                llLocal.setVisibility(View.VISIBLE);
                modifyAddressBtn.setVisibility(View.GONE);
                ((OrderDetailActivity) getActivity()).showTvStatus(false, 0, null);
                orderStatus.setCenterText("已完成");
                orderStatus.setCenterTextColor(com.welvoria.ll.git.base_logic.R.color.color_49CC5B);
                break;
            case 2:
                mAdapter.removeAllHeaderView();
                modifyAddressBtn.setVisibility(View.GONE);
                ((OrderDetailActivity) getActivity()).showTvStatus(false, 0, null);
                orderStatus.setCenterText("已取消");
                llLocal.setVisibility(View.GONE);
                orderStatus.setCenterTextColor(com.welvoria.ll.git.base_logic.R.color.color_999999);
                break;
            case 3:
                mAdapter.removeAllHeaderView();
                ((OrderDetailActivity) getActivity()).showTvStatus(false, 0, null);
                orderStatus.setCenterText("待发货");
                modifyAddressBtn.setVisibility(View.VISIBLE);
                llLocal.setVisibility(View.GONE);
                orderStatus.setCenterTextColor(com.welvoria.ll.git.base_logic.R.color.color_4590FF);
                break;
            case 4:
                mAdapter.removeAllHeaderView();
                ((OrderDetailActivity) getActivity()).showTvStatus(true, com.welvoria.ll.git.base_logic.R.color.color_EA425A, "确认收货");
                orderStatus.setCenterText("待收货");
                llLocal.setVisibility(View.VISIBLE);
                modifyAddressBtn.setVisibility(View.GONE);
                orderStatus.setCenterTextColor(com.welvoria.ll.git.base_logic.R.color.color_4590FF);
                break;
            case 8:
                mAdapter.removeAllHeaderView();
                llLocal.setVisibility(View.GONE);
                modifyAddressBtn.setVisibility(View.VISIBLE);
                ((OrderDetailActivity) getActivity()).showTvStatus(true, com.welvoria.ll.git.base_logic.R.color.color_EA425A, "去补单");
                orderStatus.setCenterText("待拼单");
                orderStatus.setCenterTextColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A);
                initCountDown(data.getSeconds());
                setOrderActivityBottomText();
                break;
            case 15:
                mAdapter.removeAllHeaderView();
                llLocal.setVisibility(View.VISIBLE);
                modifyAddressBtn.setVisibility(View.GONE);
                ((OrderDetailActivity) getActivity()).showTvStatus(false, 0, null);
                orderStatus.setCenterText("退款完成");
                orderStatus.setCenterTextColor(com.welvoria.ll.git.base_logic.R.color.color_49CC5B);
                break;
            case 16:
                mAdapter.removeAllHeaderView();
                llLocal.setVisibility(View.VISIBLE);
                modifyAddressBtn.setVisibility(View.GONE);
                ((OrderDetailActivity) getActivity()).showTvStatus(false, 0, null);
                orderStatus.setCenterText("已完成");
                orderStatus.setCenterTextColor(com.welvoria.ll.git.base_logic.R.color.color_49CC5B);
                break;
        }
        List<LogisticsBean> expressdata = data.getExpressdata();
        // This runs after the switch and overrides its llLocal setting: any non-empty logistics
        // list shows the row with its first entry, and an empty or null list hides it. For
        // example, a state 1 order with no logistics ends up hidden.
        if (expressdata != null && !expressdata.isEmpty()) {
            llLocal.setVisibility(View.VISIBLE);
            tvStatus.setText(expressdata.get(0).getTag() + "--" + expressdata.get(0).getStatus());
            tvTime.setText(expressdata.get(0).getTime());
        } else {
            llLocal.setVisibility(View.GONE);
        }


    }

    public void setOrderActivityBottomText() {
        if (getActivity() != null) {
            ((OrderDetailActivity)getActivity()).setOrderActivityBottomText(myOrderListBean);
        }
    }

    /**
     * A zero or negative remaining time starts no timer, so the countdown text is never updated.
     */
    private void initCountDown(int remainingSeconds) {
        if (remainingSeconds <= 0) {
            return;
        }
        // With 90 seconds, for example, the timer runs 90000 ms in 1000 ms steps. The cast applies
        // to the millisecond value before the division, so a tick at 89400 ms shows 89 seconds.
        timer = new CountDownTimer(remainingSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) millisUntilFinished / 1000;
                payTime.setText("剩余支付时间 : " + TimeUtil.secToTime(time) + "s");
            }

            @Override
            public void onFinish() {
                // When the time runs out, the order is reloaded so that the state the server now
                // reports replaces the countdown.
                getOrderData();
            }
        }.start();
    }

    @Override
    public void editOrderLocationSuccess(AddressBean data) {
        // The server's returned address replaces the stored one, so later pay requests send its
        // locationId.
        addressBean = data;
        setHistory(data);
    }

    @Override
    public void cancelOrderSuccess() {
        showToast("取消订单成功!");
        getOrderData();
        // A sticky String event lets screens that subscribe later still learn that the order list
        // changed.
        EventBus.getDefault().postSticky("orderRefreshEvent");
    }

    @Override
    public void userFinishOrderSuccess(Object o) {
        showToast("确认收货成功!");
        getOrderData();
    }

    @Override
    public void showUserGoldSuccess(SingleBean data) {
        singleBean = data;
        // The text shows the whole balance and its cash value. For example, an amount of 50 at a
        // rate of 0.1 shows 50.00 coins worth ¥5.00. A missing amount or rate shows zeros.
        if (data != null && data.getAmount() != null && data.getRate() != null) {
            double money = data.getAmount() * data.getRate();
            goldDesc = "共" + NumberUtils.keepTwoDecimal(data.getAmount()) + "金币,可冲抵¥ " + NumberUtils.keepTwoDecimal(money);
        } else {
            goldDesc ="共0.00金币,可冲抵¥0.00";
        }
        // Called with true, this only updates the pay dialog's gold text and does not open the
        // dialog.
        getPayWayFromNet(true);
    }

    /**
     * 设置金币
     */
    private void setGoldMoney() {
        // Only onJinBiClick calls this, and that is a PayDialog callback, so payDialog exists
        // here.
        if (singleBean != null && singleBean.getAmount() != null && singleBean.getRate() != null) {
            double money = singleBean.getAmount() * singleBean.getRate();
            if (payDialog.isSelectJinBi()) {
                // Compares the order total with the balance's cash value. With 100 coins at a rate
                // of 0.1, the value is 10. A total of 12 uses all 100 coins for ¥10. A total of 6
                // goes to the other branch: 6 × 10 = 60 coins used, covering ¥6.
                if (getAllMoney() >= money) {
                    goldDesc = "共" + NumberUtils.keepTwoDecimal(singleBean.getAmount()) + "金币,使用" + NumberUtils.keepTwoDecimal(singleBean.getAmount()) + "金币,冲抵¥ " + NumberUtils.keepTwoDecimal(money);
                } else {
                    goldDesc = "共" + NumberUtils.keepTwoDecimal(singleBean.getAmount()) + "金币,使用" + NumberUtils.keepTwoDecimal(NumberUtils.mul(getAllMoney(),10)) + "金币,冲抵¥ " + NumberUtils.keepTwoDecimal(getAllMoney());
                }
            } else {
                goldDesc = "共" + NumberUtils.keepTwoDecimal(singleBean.getAmount()) + "金币,可冲抵¥ " + NumberUtils.keepTwoDecimal(money);
            }
            payDialog.setGoldDesc(goldDesc);
        }
    }

    /**
     * Adds up each item's SKU price in the adapter's data, without any quantity, and returns 0
     * when there are no items.
     */
    private Double getAllMoney(){
        Double allPrice = 0d;
        List<MyOrderBean> data = orderDetailAdapter.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                allPrice = allPrice + data.get(i).getSkuPrice();
            }
        }
        return allPrice;
    }

    @Override
    public void patchOrder(PatchOrderBean data) {

    }

    public void cancelOrder() {
        // On success the presenter calls cancelOrderSuccess, which reloads the order and notifies
        // other screens.
        mPresenter.cancelOrder(orderNo);
    }

    public void atOncePay() {
        // Passing false here makes showPayWayDialog open the dialog instead of only refreshing its
        // gold text.
        getPayWayFromNet(false);
    }

    private void getPayWayFromNet(boolean isUseGold) {
        // If the list is already cached, the network is skipped. An empty or null response shows
        // nothing and leaves the cache empty, so the next attempt fetches again.
        if (mPayWays.size() > 0) {
            showPayWayDialog(isUseGold);
        } else {
            SingleHttp.getInstance().getPayWay(new SingleHttp.OnLoadingListener<List<PayWayBean>>() {
                @Override
                public void onFinish(List<PayWayBean> data) {
                    if (data != null && data.size() > 0) {
                        mPayWays = data;
                        showPayWayDialog(isUseGold);
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void showPayWayDialog(boolean isUseGold) {
        // The dialog is built once, from the pay-way list at that time, and reused for every later
        // attempt.
        if (payDialog == null) {
            payDialog = new PayDialog(getActivity(), mPayWays);
            payDialog.setOnPayClickListener(this);
        }
        if (isUseGold) {
            payDialog.setGoldDesc(goldDesc);
        } else {
            payDialog.show();
        }
    }

    @Override
    public void onPayWaySelect(int channelId) {
        // The chosen channel id is sent directly in the pay request; the dialog's gold selection
        // is not part of that request.
        remoteSinOrder(channelId);
    }

    private Map<String, Object> buildFieldMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        if (addressBean != null) {
            map.put("locationId", addressBean.getLocationId());
        }
        if (payDialog == null) {
            map.put("hasselGold", "0");
        } else {
            map.put("hasselGold", payDialog.isSelectJinBi() ? "1" : "0");
        }

        return map;
    }

    private void remoteSinOrder(int channelId) {
        // Without an order number, no request is sent and isPaying stays unchanged.
        if (TextUtils.isEmpty(orderNo)) return;

        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("orderNo", orderNo);
        fieldMap.put("channelId", channelId);

        SingleHttp.getInstance().remoteSinOrder(fieldMap, new SingleHttp.OnLoadingListener<PayInfoNew>() {
            @Override
            public void onFinish(PayInfoNew data) {
                // The server's type, not the channel id the user chose, decides which SDK is
                // launched.
                currentPayWay = data.getType();

                // For WeChat, the seven signed fields are copied by name from paymentParams into
                // the SDK bean. For Alipay, the single body string is the order info passed to the
                // SDK.
                if ("WECHAT".equals(currentPayWay)) {
                    WXPayBean wxPayBean = new WXPayBean();
                    wxPayBean.setAppid((String) data.getPaymentParams().get("appid"));
                    wxPayBean.setWechatpackage((String) data.getPaymentParams().get("package"));
                    wxPayBean.setTimestamp((String) data.getPaymentParams().get("timestamp"));
                    wxPayBean.setSign((String) data.getPaymentParams().get("sign"));
                    wxPayBean.setPartnerid((String) data.getPaymentParams().get("partnerid"));
                    wxPayBean.setPrepayid((String) data.getPaymentParams().get("prepayid"));
                    wxPayBean.setNoncestr((String) data.getPaymentParams().get("noncestr"));
                    PayUtils.getInstance().wxPay(wxPayBean);
                } else if ("ALIPAY".equals(currentPayWay)) {
                    String payInfo = (String) data.getPaymentParams().get("body");
                    PayUtils.getInstance().aliPay(getActivity(), payInfo);
                } else if ("KUAIQIAN_WECHAT".equals(currentPayWay)) {

                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }
        });
        // These flags are set as soon as the request is issued, before its response arrives, so an
        // onResume during the pay flow already re-checks the status.
        isPaying = true;
        isDialogTips = false;
    }

    @Override
    public void weChatPaySuccess() {
        syncOrderStatus();
    }

    @Override
    public void wechatPayFailed(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void weAliPaySuccess() {
        syncOrderStatus();
    }

    @Override
    public void onNotInstallWx() {
        // -1 is the status code gotoPayResult passes on for the case where WeChat is not
        // installed.
        gotoPayResult(-1);
    }

    private void syncOrderStatus() {
        if (mPresenter != null) {
            // The answer arrives in onOrderStatus.
            mPresenter.getOrderStatus(orderNo);
        }
    }

    /**
     * 显示是否支付的弹窗
     */
    private void showPayConfirmDialog() {
        // One dialog instance is reused. It is not cancelable, so the user must pick one of its
        // two buttons.
        if (mConfirmDialogDouble == null) {
            mConfirmDialogDouble = new ConfirmDialogDouble(getActivity());
        }
        mConfirmDialogDouble.setCanceledOnTouchOutside(false);
        mConfirmDialogDouble.setCancelable(false);
        mConfirmDialogDouble.setContent("该订单是否已支付~")
                .setLeftBottom("未支付")
                .setRightBottom("已支付")
                .setCancelListener(view -> mConfirmDialogDouble.dismiss())
                .setSureListener(view -> {
                    mConfirmDialogDouble.dismiss();
                    syncOrderStatus();
                });
        mConfirmDialogDouble.show();
    }

    @Override
    public void onOrderStatus(int payStatus) {
        // The first non-success status in an attempt asks the user. A status of 1, or any status
        // after the dialog has been shown, goes to the result screen. For example, 0 then 0 again
        // leads to gotoPayResult(0).
        if (payStatus != 1 && !isDialogTips) {
            showPayConfirmDialog();
            isDialogTips = true;
        } else {
            gotoPayResult(payStatus);
        }
    }

    /**
     * 跳转到支付结果界面
     *
     * @param payStatus 支付状态 1为成功 -1 为 没有安装微信
     */
    private void gotoPayResult(int payStatus) {
        // Clearing the flag stops the next onResume from querying again. The order type comes from
        // the loaded order, so this needs myOrderListBean to be set.
        isPaying = false;
        if (getActivity() != null) {
            getActivity().finish();
        }
        ARouterUtils.gotoCommonActivity(orderNo, payStatus, myOrderListBean.getType(), null);
    }

    /**
     * 微信支付
     */
    public void onWxPayClick() {
        // This route goes through the presenter and returns the SDK parameters in showWeChat;
        // onAliPayClick does the same with showAliPay.
        HashMap<String, String> map = toPayOrder();
        mPresenter.getWeChatPay(map);
    }

    /**
     * 支付宝支付
     */
    public void onAliPayClick() {
        HashMap<String, String> map = toPayOrder();
        mPresenter.getAliPay(map);
    }

    @Override
    public void showAliPay(String data) {
        PayUtils.getInstance().aliPay(getActivity(), data);
    }

    @Override
    public void showWeChat(WXPayBean data) {
        PayUtils.getInstance().wxPay(data);
    }

    /**
     * The request fields are the order number, the address id if known, 1 or 0 for whether gold is
     * selected in the pay dialog (0 before any dialog exists), and type existOrder.
     */
    public HashMap<String, String> toPayOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        if (addressBean != null) map.put("locationId", addressBean.getLocationId());
        if (payDialog == null) {
            map.put("hasselGold", "0");
        } else {
            map.put("hasselGold", payDialog.isSelectJinBi() ? "1" : "0");
        }
        map.put("type", "existOrder");
        return map;
    }

    public void setHistory(AddressBean addressBean) {
        tvName.setText(addressBean.getName());
        // The phone number is masked by hidePhone. The address parts are joined with no separator,
        // from province down to street.
        tvPhone.setText(AppBaseUtils.hidePhone(addressBean.getPhone()));
        String provinceName = addressBean.getProvinceName();
        String cityName = addressBean.getCityName();
        String areaName = addressBean.getAreaName();
        String address = addressBean.getAddress();
        tvLocal.setText("地址 : " + provinceName + cityName + areaName + address);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the timer keep the bus and a running countdown from calling
        // into a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes from the item adapter's modify action, and a result code of 200
        // carries the edited data. It is stored only in the loaded order, not sent to the server
        // here, so the next edit opens with it.
        if (requestCode == 100 && resultCode == 200) {
            Graduation graduation = (Graduation) data.getSerializableExtra("result");
            myOrderListBean.setOrderGraduation(graduation);
        }
    }

    /**
     * 修改订单地址
     */
    public void editOrderLocation(AddressBean data) {
        // Every field is sent as a string, including the numeric default flag and id. The result
        // arrives in editOrderLocationSuccess.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", data.getName());
        map.put("phone", data.getPhone());
        map.put("address", data.getAddress());
        map.put("provinceName", data.getProvinceName());
        map.put("cityName", data.getCityName());
        map.put("areaName", data.getAreaName());
        map.put("isDef", String.valueOf(data.getIsDef()));
        map.put("label", data.getLabel());
        map.put("id", String.valueOf(data.getId()));
        map.put("orderNo", orderNo);
        map.put("locationId", data.getLocationId());
        mPresenter.editOrderLocation(map);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.modify_address_btn) {
            // A hidden button can still receive a click, so the visibility is checked before
            // opening the address picker with request code 2009.
            if (modifyAddressBtn.getVisibility() == View.GONE) return;
            ARouterUtils.gotoAddressActivity(getActivity(), 1, 2009);
        } else if (id == R.id.ll_local) {
            // The whole loaded order is passed on, so the logistics row works only after data has
            // arrived.
            ARouterUtils.gotoCommonActivity(myOrderListBean);
        } else if (id == R.id.tv_right_text) {
            if (getActivity() != null) {
                AppUtils.copyText(getActivity(), orderNumber.getCenterText());
            }
        }

    }

    @Override
    public void onJinBiClick() {
        // singleBean is set only by showUserGoldSuccess, so before that a tap on the gold option
        // changes nothing.
        if (singleBean != null) {
            Double amount = singleBean.getAmount();
            // When the balance is zero the gold text is not recomputed. A null amount is skipped
            // as well.
            if (amount != null && Double.valueOf(amount) != 0) {
                setGoldMoney();
            }
        }
    }

    public void finishOrder() {
        // On success the presenter calls userFinishOrderSuccess, which reloads the order.
        if (!TextUtils.isEmpty(orderNo)) {
            mPresenter.userFinishOrder(orderNo);
        }
    }

    public void shareFriend() {
        if (inviteJoinGroupDialog == null) {
            // The dialog is created once with the group id of the order loaded at that time, and
            // later taps reuse it.
            inviteJoinGroupDialog = new InviteJoinGroupDialog(getActivity(), myOrderListBean.getGroupId());
        }
        inviteJoinGroupDialog.show();
    }

    /**
     * Only the first item is turned into a single-quantity checkout entry, and its price is raised
     * by the patch amount. For example, a SKU price of 20 with a patch of "5" gives 25 with a
     * balance of 5. An empty patch keeps 20 with a balance of 0.
     */
    public void createOrder() {
        if (myOrderListBean == null) return;
        BuyCarBean buyCarBean = new BuyCarBean();
        MyOrderBean orderBean = myOrderListBean.getItems().get(0);
        if (orderBean == null) return;
        buyCarBean.setSkuNum(1);
        buyCarBean.setGoodsId(orderBean.getGoodsId());
        buyCarBean.setCreateTime(orderBean.getCreateTime());
        buyCarBean.setSkuImg(orderBean.getSkuImg());
        buyCarBean.setSkuId(orderBean.getSkuId());
        buyCarBean.setSkuPrice(orderBean.getSkuPrice());
        buyCarBean.setSkuName(orderBean.getSkuName());
        buyCarBean.setId(orderBean.getId());
        buyCarBean.setGoodsName(orderBean.getSkuName());
        buyCarBean.setSel(1);
        buyCarBean.setSkuPrice(orderBean.getSkuPrice() + (TextUtils.isEmpty(myOrderListBean.getPatchMoney()) ? 0 : Double.valueOf(myOrderListBean.getPatchMoney())));
        buyCarBean.setFromOrderDetail(true);
        buyCarBean.setSkuStockCount(100000);
        buyCarBean.setBalance(!TextUtils.isEmpty(myOrderListBean.getPatchMoney()) ? Double.valueOf(myOrderListBean.getPatchMoney()) : 0);
        buyCarBean.setPatchOrderNo(myOrderListBean.getPatchOrderNo());
        buyCarBean.setOrderId(myOrderListBean.getOrderNo());
        ARouterUtils.gotoPayActivity(getActivity(), buyCarBean, myOrderListBean.getType());
    }
}
