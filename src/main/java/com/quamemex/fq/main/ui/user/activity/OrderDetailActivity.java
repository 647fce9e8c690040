package com.quamemex.fq.main.ui.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.bean.MyOrderListBean;
import com.quamemex.fq.main.ui.user.fragment.OrderDetailFragment;
import com.quamemex.fq.main.utils.ARouterUtils;

import java.util.List;

/**
 * 订单详情: hosts {@link OrderDetailFragment} (extras orderNo, orderType; hj://mall/order/detail
 * links). The title's right text opens the invoice request (开发票, #1053) or the invoice
 * (查看发票, #1055); the bottom bar holds the action of the order's state that the fragment sets
 * (立即付款 / 确认收货 / 去补单) and, for an unpaid order, 取消订单.
 */
@Route(path = "/app/ui/user/OrderDetailActivity")
public class OrderDetailActivity extends BaseActivity {

    private OrderDetailFragment fragment;
    private TextView tvRight;
    private TextView tvStatus;
    private TextView tvCancel;
    private TextView tvBottomTip;
    private View llBottom;
    /** The invoice number behind 查看发票. */
    private String invoiceNo;

    @Override
    protected void initView(View view) {
        String orderNo = getIntent().getStringExtra("orderNo");
        if (orderNo == null) {
            // A hj link carries the order number as the first "p" value; if that is missing too,
            // orderNo stays null.
            orderNo = linkParam(0);
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText("订单详情");
        view.findViewById(R.id.back).setOnClickListener(v -> finish());
        tvRight = view.findViewById(R.id.tv_right_text);
        tvStatus = view.findViewById(R.id.tv_status);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvBottomTip = view.findViewById(R.id.tv_bottom_tip);
        llBottom = view.findViewById(R.id.ll_bottom);
        // Both stay hidden until the fragment's data decides what to show.
        tvRight.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        tvRight.setOnClickListener(v -> {
            // Dispatch goes by the shown text, so the texts set through setRightText and
            // showTvStatus must match these literals exactly.
            if ("查看发票".contentEquals(tvRight.getText())) {
                ARouterUtils.gotoCommonActivity(this, 1055, invoiceNo, "", "");
            } else {
                // The fragment is assigned later in initView, before any click can arrive.
                ARouterUtils.gotoCommonActivity(this, 1053, fragment.getOrderNo(), fragment.getInvoiceAmt(), fragment.getOrderAmt());
            }
        });
        tvStatus.setOnClickListener(v -> {
            // A quick second tap is dropped, so one action is not sent twice.
            if (isFastClick()) return;
            String text = tvStatus.getText().toString();
            if ("立即付款".equals(text)) {
                fragment.atOncePay();
            } else if ("确认收货".equals(text)) {
                fragment.finishOrder();
            } else if ("去补单".equals(text)) {
                fragment.createOrder();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (isFastClick()) return;
            // The same button reads 取消订单 or 邀请好友, whichever was set last.
            if ("邀请好友".contentEquals(tvCancel.getText())) {
                fragment.shareFriend();
            } else {
                fragment.cancelOrder();
            }
        });
        // Reuses the fragment this instance already holds instead of creating another.
        if (fragment == null) {
            fragment = OrderDetailFragment.newInstance(getIntent().getIntExtra("orderType", 0), orderNo);
        }
        addFragment(R.id.rl_content, fragment);
    }

    /** Value [index] of the "p" list that RouterMap links hand on, or null. */
    private String linkParam(int index) {
        Bundle parameters = getIntent().getBundleExtra("parameters");
        List<String> p = parameters == null ? null : parameters.getStringArrayList("p");
        return p == null || p.size() <= index ? null : p.get(index);
    }

    /** 开发票 (message empty) or 查看发票 with the invoice number in message. */
    public void setRightText(String text, String message) {
        tvRight.setText(text);
        // Stored even when empty; only the 查看发票 branch reads it.
        invoiceNo = message;
    }

    public void setRightTextVisibility(int visibility) {
        tvRight.setVisibility(visibility);
    }

    /**
     * Shows the bottom bar with the action [text] on a [color] background, or hides it. An unpaid
     * order (立即付款) can also be cancelled there.
     */
    public void showTvStatus(boolean show, int color, String text) {
        llBottom.setVisibility(show ? View.VISIBLE : View.GONE);
        // The tip is reset on every call; only setOrderActivityBottomText shows it again.
        tvBottomTip.setVisibility(View.GONE);
        if (!show) return;
        tvStatus.setText(text);
        // A color of 0 keeps the current background.
        if (color != 0) {
            tvStatus.setBackgroundColor(ContextCompat.getColor(this, color));
        }
        // This resets the button to 取消订单, so setOrderActivityBottomText must run after this method
        // for 邀请好友 to stay.
        tvCancel.setText("取消订单");
        tvCancel.setVisibility("立即付款".equals(text) ? View.VISIBLE : View.GONE);
    }

    /** A group order still waiting for members: the difference to pay, and 邀请好友. */
    public void setOrderActivityBottomText(MyOrderListBean bean) {
        if (bean == null) return;
        tvCancel.setText("邀请好友");
        // Inviting needs a group id; without one the button hides.
        tvCancel.setVisibility(TextUtils.isEmpty(bean.getGroupId()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getPatchMoney())) {
            // For example, a patchMoney of 12.5 reads "补差价 ¥12.5 可直接购买".
            tvBottomTip.setText("补差价 ¥" + bean.getPatchMoney() + " 可直接购买");
            tvBottomTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }
}
