/*
 * Lets the user pick a recharge amount and a payment channel, asks the presenter to create an
 * order, and hands the returned payment parameters to the WeChat or Alipay SDK through PayUtils.
 * initData fetches the user's rate, which builds six fixed amount tiles, and fetches the channel
 * list from SingleHttp. SDK success callbacks, the paid answer in the confirm dialog, and resuming
 * while isPaying is set all lead to syncOrderStatus, which queries the order by orderNo. The sync
 * result clears isPaying. It then finishes the activity with RESULT_OK, shows a toast, or on the
 * first failure of an order asks the user whether they paid.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.Contract.GoldCoinRechargeContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.RechargeMoneyBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.WXPayBean;
import com.quamemex.fq.main.dialog.ConfirmDialogDouble;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.AppPayListener;
import com.quamemex.fq.main.presenter.GoldCoinRechargePresenter;
import com.quamemex.fq.main.ui.user.adapter.PayWayAdapter;
import com.quamemex.fq.main.ui.user.adapter.RechargeMoneyAdapter;
import com.quamemex.fq.main.ui.user.beans.PayInfoNew;
import com.quamemex.fq.main.ui.user.beans.PayWayBean;
import com.quamemex.fq.main.utils.PayUtils;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 金币充值页面
 */
public class GoldCoinRechargeFragment extends BasePresenterFragment<GoldCoinRechargePresenter, GoldCoinRechargeContract.IGoldCoinRechargeView> implements GoldCoinRechargeContract.IGoldCoinRechargeView, AppPayListener.OnWeChatPayStatusListener, AppPayListener.OnAliPayStatusListener {

    TitleView title;
    RecyclerView moneyRecycler;
    /**
     * Holds the six amount tiles, filled once by initRechargeInfo; the selected tile's
     * getMoneyCount is read when the order is built.
     */
    private RechargeMoneyAdapter rechargeMoneyAdapter;

    TextView rechargeTxt;

    RecyclerView mRecyclerView;
    /**
     * Created in initPayView and filled by getPayWayFromNet; its isCheck list holds the chosen
     * channel row.
     */
    private PayWayAdapter mPayWayAdapter;

    //选中的充值信息
    private Integer selectedIndex = null;

    //当前支付信息
    private String currentPayWay;
    /**
     * Set in onPayData; while it is null or empty syncOrderStatus does nothing, so no status query
     * runs before an order exists.
     */
    private String orderNo = null;

    /**
     * True from the recharge tap until either sync callback arrives; onResume uses it to query the
     * order again after the user returns from the payment app.
     */
    private boolean isPaying;

    /**
     * Cleared for each new order at the tap, so syncRechargeFailed shows the confirm dialog only
     * for an order's first failed sync and plain toasts after that.
     */
    private boolean isDialogTips;

    @Override
    protected TitleView getTitle() {
        return title;
    }

    public static Fragment newInstance() {
        return new GoldCoinRechargeFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only KUAIQIAN_ALIPAY and WECHAT orders are queried on resume; other types, including
        // ALIPAY, are not.
        if (isPaying) {
            if ("KUAIQIAN_ALIPAY".equals(currentPayWay)) {
                syncOrderStatus();
            } else if ("WECHAT".equals(currentPayWay)) {
                syncOrderStatus();
            }
        }
    }

    @Override
    protected void initListener() {
        title.setLeftClickListener(v -> getActivity().finish());
        rechargeTxt.setOnClickListener(v -> {
            // Usually non-null once the rate has arrived, because initRechargeInfo preselects
            // index 0; before that, the tap only shows a toast.
            if (selectedIndex == null) {
                ToastUtils.show("请选择充值金额");
                return;
            }

            if (mPayWayAdapter != null && mPayWayAdapter.isCheck.size() > 0) {
                // Uses the first checked index only; getPayWayFromNet seeds it with 0 once data
                // arrives. If the list is still empty the tap is ignored.
                int payWayIndex = mPayWayAdapter.isCheck.get(0);
                int payWayId = mPayWayAdapter.getData().get(payWayIndex).getId();

                HashMap<String, Object> param = new HashMap<>();
                // The amount is scaled by 100 and truncated by the int cast, so a moneyCount of
                // 6.0 sends 600.
                param.put("goldValue", (int) (rechargeMoneyAdapter.getData().get(selectedIndex).getMoneyCount() * 100));
                param.put("channelId", payWayId);
                mPresenter.createRechargeOrder(param);
                // isPaying marks a pending payment for onResume. isDialogTips is cleared so the
                // next failed sync prompts with the dialog.
                isPaying = true;
                isDialogTips = false;
            }
        });

        rechargeMoneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the tile that is already selected does nothing, so no redraw happens.
            if (selectedIndex != null && selectedIndex == position) return;

            //取消之前的选中状态
            if (selectedIndex != null) {
                // Only the previous tile and the new tile are redrawn, which keeps one tile marked
                // selected.
                rechargeMoneyAdapter.getData().get(selectedIndex).setSelected(false);
                rechargeMoneyAdapter.notifyItemChanged(selectedIndex);
            }

            //设置选中状态
            rechargeMoneyAdapter.getData().get(position).setSelected(true);
            rechargeMoneyAdapter.notifyItemChanged(position);

            //保存选中的位置
            selectedIndex = position;

            // Analytics events are sent only for the first two tile positions.
            if (position == 0) {
                GTUtils.onEvent("我的-金币充值-微信", null);
            } else if (position == 1) {
                GTUtils.onEvent("我的-金币充值-支付宝", null);
            }

        });

        //监听支付回调
        AppPayListener.getInstance().setOnWeChatPayStatusListener(this);
        AppPayListener.getInstance().setOnAliPayStatusListener(this);
    }

    @Override
    protected void initData() {
        // The rate comes back through showUserGoldSuccess and the channel list through the
        // callback in getPayWayFromNet.
        mPresenter.getUserGold();
        getPayWayFromNet();
    }

    private void initPayView() {
        mPayWayAdapter = new PayWayAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setAdapter(mPayWayAdapter);
    }

    @Override
    public void onPayData(PayInfoNew data) {
        // orderNo is stored for every type, so status sync can run even for types that start no
        // SDK payment here.
        currentPayWay = data.getType();//支付类型
        orderNo = data.getOrderNo();
        if ("WECHAT".equals(currentPayWay)) {
            // Each WeChat field is copied by key from paymentParams; each cast throws
            // ClassCastException if that value is not a String.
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
            // Alipay needs only the body value, which aliPay starts from the current activity.
            String body = (String) data.getPaymentParams().get("body");
            PayUtils.getInstance().aliPay(getActivity(), body);
        } else if ("KUAIQIAN_WECHAT".equals(currentPayWay)) {

        }
    }

    @Override
    protected GoldCoinRechargePresenter createPresenter() {
        return new GoldCoinRechargePresenter();
    }

    @Override
    protected void findView(View rootView) {
        // A three-column vertical grid lays out the six tiles in two rows. This relies on bindView
        // having already assigned moneyRecycler and mRecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        moneyRecycler.setLayoutManager(gridLayoutManager);
        rechargeMoneyAdapter = new RechargeMoneyAdapter();
        moneyRecycler.setAdapter(rechargeMoneyAdapter);

        initPayView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gold_coin_recharge;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    private void getPayWayFromNet(){
        SingleHttp.getInstance().getPayWay(new SingleHttp.OnLoadingListener<List<PayWayBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(List<PayWayBean> datas) {
                if(datas != null && datas.size() > 0){
                    mPayWayAdapter.setNewData(datas);
                    mPayWayAdapter.isCheck.add(0);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void weChatPaySuccess() {
        Log.i("tag", "weChatPaySuccess");
        //微信支付成功
        syncOrderStatus();
    }

    @Override
    public void wechatPayFailed(String msg) {
        // A failure only shows the message. isPaying stays set, so coming back to the screen still
        // triggers a status query for WECHAT.
        Log.i("tag", "wechatPayFailed");
        ToastUtils.show(msg);
    }

    @Override
    public void weAliPaySuccess() {
        // An Alipay success is not acted on directly; the order is queried first, and
        // syncRechargeSuccess handles the result.
        syncOrderStatus();
    }

    @Override
    public void onNotInstallWx() {
        ToastUtils.show("未安装微信客户端");
    }

    private ConfirmDialogDouble mConfirmDialogDouble;

    /**
     * The dialog is created once and reused, and its text and listeners are set again on every
     * call. Back presses and outside taps cannot dismiss it, so the user must answer. "Paid" runs
     * syncOrderStatus again; "not paid" only closes the dialog.
     */
    private void showPayConfirmDialog() {
        if (mConfirmDialogDouble == null) {
            mConfirmDialogDouble = new ConfirmDialogDouble(getActivity());
        }
        mConfirmDialogDouble.setCanceledOnTouchOutside(false);
        mConfirmDialogDouble.setCancelable(false);
        mConfirmDialogDouble.setContent("该订单是否已支付~").setLeftBottom("未支付")
                .setRightBottom("已支付")
                .setCancelListener(v -> mConfirmDialogDouble.dismiss())
                .setSureListener(v -> {
                    mConfirmDialogDouble.dismiss();
                    syncOrderStatus();
                });
        mConfirmDialogDouble.show();
    }

    /**
     * 查询订单状态，同步充值
     */
    private void syncOrderStatus() {
        if (!TextUtils.isEmpty(orderNo)) {
            mPresenter.syncRechargeStatus(orderNo);
        }
    }

    /**
     * 显示用户充值信息
     */
    @Override
    public void showUserGoldSuccess(SingleBean data) {
        // The tiles are built only while the adapter is empty, so repeated gold refreshes do not
        // add duplicate tiles.
        if (data != null && data.getRate() != null && (rechargeMoneyAdapter.getData() == null || rechargeMoneyAdapter.getData().size() == 0)) {
            //初始化数据
            initRechargeInfo(data.getRate());
        }
    }

    private void initRechargeInfo(double rate) {
        List<RechargeMoneyBean> rechargeMoneyList = new ArrayList<>();

        // Each tile pairs a fixed price with price / rate. The int is promoted to double, so with
        // a rate of 2.0 the first tile gets 6 / 2.0 = 3.0 rather than an integer quotient.
        rechargeMoneyList.add(new RechargeMoneyBean(true, 6 / rate, 6));
        rechargeMoneyList.add(new RechargeMoneyBean(false, 68 / rate, 68));
        rechargeMoneyList.add(new RechargeMoneyBean(false, 188 / rate, 188));
        rechargeMoneyList.add(new RechargeMoneyBean(false, 268 / rate, 268));
        rechargeMoneyList.add(new RechargeMoneyBean(false, 618 / rate, 618));
        rechargeMoneyList.add(new RechargeMoneyBean(false, 998 / rate, 998));

        rechargeMoneyAdapter.addData(rechargeMoneyList);
        // Matches the first tile's selected flag, so the recharge button works without a tap.
        selectedIndex = 0;
    }

    @Override
    public void syncRechargeFailed(String message) {
        // Clearing isPaying stops onResume from querying the order again.
        isPaying = false;
        if (isDialogTips) {
            ToastUtils.show(message);
        } else {
            showPayConfirmDialog();
            isDialogTips = true;
        }
    }

    @Override
    public void syncRechargeSuccess(boolean isRecharge) {
        // On success the activity finishes with RESULT_OK; a false flag only shows a toast and
        // keeps the screen open.
        isPaying = false;
        //充值成功
        if (isRecharge) {
            ToastUtils.show("充值成功");
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            ToastUtils.show("充值失败");
        }
    }

    @Override
    protected void bindView(View rootView) {
        // These fields must be assigned before findView and initListener use them, since neither
        // checks for null.
        title = (TitleView) rootView.findViewById(R.id.title);
        moneyRecycler = (RecyclerView) rootView.findViewById(R.id.money_recycler);
        rechargeTxt = (TextView) rootView.findViewById(R.id.recharge_txt);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.pay_way_list);
    }
}
