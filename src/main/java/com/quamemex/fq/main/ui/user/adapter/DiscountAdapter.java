/*
 * Binds coupon rows in one of two modes chosen at construction. Each row shows the amount, name,
 * optional description and validity window. In mode 0 the coupon's status picks the card colours
 * and the action label; in mode 1 the remaining count and receive state pick only the label. Taps
 * on the action label go to the base adapter's child-click listener, so the hosting screen decides
 * what each label does.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.utils.StringUtil;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

public class DiscountAdapter extends BaseQuickAdapter<DiscountBean, BaseViewHolder> {
    /**
     * Display mode, fixed for the adapter's life. 0 styles rows by each coupon's own status, 1
     * labels them as claimable offers, and any other value shows only the shared fields.
     */
    private final int type;

    public DiscountAdapter(int type, int layout) {
        super(layout);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountBean item) {
        TextView tvCutMoney = helper.getView(R.id.tv_cutMoney);
        TextView tvYuan = helper.getView(R.id.yuan);
        TextView tvCouponName = helper.getView(R.id.tv_couponName);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvAtOnce = helper.getView(R.id.tv_at_once);
        // Registers tv_at_once so its taps reach the adapter's child-click callback with the row
        // position, instead of counting as a click on the whole row.
        helper.addOnClickListener(R.id.tv_at_once);


        tvCutMoney.setText(StringUtil.keepTwo(item.getCutMoney()));
        tvCouponName.setText(item.getCouponName());
        // A null or empty description hides the view instead of leaving a blank line. A later row
        // that has text makes it visible again.
        if (TextUtils.isEmpty(item.getDesc())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(item.getDesc());
            tvDesc.setVisibility(View.VISIBLE);
        }
        // Start and end times arrive in seconds and are scaled to milliseconds. The 1000L literal
        // makes the product long, so second counts in the billions do not wrap as int arithmetic
        // would. The two formatted times are joined by three spaces.
        tvTime.setText(TimeUtil.get().format(item.getStartTime() * 1000L,
                "yyyy-MM-dd HH:mm") + "   " + TimeUtil.get().format(item.getEndTime() * 1000L,
                "yyyy-MM-dd HH:mm"));
        if (type == 0) {
            // Status 0 is the usable coupon: coloured card halves, white amount text and a
            // two-line "use now" label.
            if (item.getStatus() == 0) {
                helper.getView(R.id.left_layout).setBackground(ContextCompat.getDrawable(mContext, R.drawable.my_discount_left));
                helper.getView(R.id.righ_layout).setBackground(ContextCompat.getDrawable(mContext, R.drawable.my_discount_right));
                tvAtOnce.setText("立即\n使用");
                tvTime.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.color_FA7268));
                tvTime.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_mine_bg));
                tvDesc.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.color_FDCAC6));
                tvCouponName.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.color_FEE6E4));
                tvAtOnce.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.white));
                tvCutMoney.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.white));
                tvYuan.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.white));
            } else if (item.getStatus() == 3) {
                helper.getView(R.id.left_layout).setBackground(ContextCompat.getDrawable(mContext, R.drawable.my_discount_leftt_dis));
                helper.getView(R.id.righ_layout).setBackground(ContextCompat.getDrawable(mContext, R.drawable.my_discount_right_dis));
                tvAtOnce.setText("已使用");
                tvAtOnce.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                tvTime.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                tvTime.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_mine_bg1));
                tvDesc.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                tvCouponName.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                tvCutMoney.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                tvYuan.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
            } else if (item.getStatus() == 4) {
                helper.getView(R.id.left_layout).setBackground(ContextCompat.getDrawable(mContext, R.drawable.my_discount_leftt_dis));
                helper.getView(R.id.righ_layout).setBackground(ContextCompat.getDrawable(mContext, R.drawable.my_discount_right_dis));
                tvAtOnce.setText("已过期");
                tvAtOnce.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                tvTime.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                tvTime.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discount_mine_bg1));
                tvDesc.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                tvCouponName.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                tvCutMoney.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
                tvYuan.setTextColor(ContextCompat.getColor(mContext, com.welvoria.ll.git.base_logic.R.color.text_color_CCCCCC));
            }
        }
        if (type == 1) {
            // A count of zero takes priority over the receive state. A coupon with none left reads
            // as sold out even if this user already received it.
            if (item.getCount() == 0) {
                tvAtOnce.setText("抢光了");
            } else {
                // The emptiness check runs first, so a null receive state falls through to the
                // claim label instead of calling equals on null. Only the exact string "2" means
                // already received.
                if (!TextUtils.isEmpty(item.getReceiveState()) && item.getReceiveState().equals("2")) {
                    tvAtOnce.setText("已领取");
                } else {
                    tvAtOnce.setText("领取");
                }
            }
        }
    }
}
