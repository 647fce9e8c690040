/*
 * Binds shopping-cart BuyCarBean rows: quantity, goods name, SKU name, price to two decimals,
 * stock status and image. It also decides which controls each row shows. Three switches set from
 * outside steer that visibility: setMenuShow for the selection checkbox, setllCutAddVis for hiding
 * the quantity stepper, and setGoodsType, where 3 or 4 also hides the stepper. Taps on the
 * checkbox and the minus and plus buttons are reported as child clicks for the host to handle.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

public class BuyCarAdapter extends BaseQuickAdapter<BuyCarBean, BaseViewHolder> {

    /**
     * Overwritten on every bind, so it always refers to the stepper of the most recently bound
     * row.
     */
    private LinearLayout llCutAdd;

    /**
     * Edit-menu state from setMenuShow. It decides whether the checkbox is visible and, for free
     * activity items, whether the hidden checkbox keeps its space (INVISIBLE) or collapses (GONE).
     */
    private boolean isShow;

    /**
     * When true, the stepper is hidden on regular rows that would otherwise show it.
     */
    private boolean isSelCut;

    /**
     * Values 3 and 4 hide the stepper on every regular row.
     */
    private int goodsType;

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public BuyCarAdapter() {
        super(R.layout.adapter_buy_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BuyCarBean item) {
        // The row at position size minus one hides its divider line.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        }
        ImageView ivSel = helper.getView(R.id.iv_sel);
        helper.addOnClickListener(R.id.iv_sel);
        helper.addOnClickListener(R.id.tv_cut);
        helper.addOnClickListener(R.id.tv_add);
        ivSel.setSelected(item.getSel() == 1);
        NiceImageView nivPic = helper.getView(R.id.niv_pic);
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView etNumber = helper.getView(R.id.et_number);

        llCutAdd = helper.getView(R.id.ll_cut_add);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView activityNumTv = helper.getView(R.id.activity_num_tv);

        etNumber.setText(String.valueOf(item.getSkuNum()));
        tvName.setText(item.getGoodsName());
        tvDesc.setText(item.getSkuName());
        // The price is converted to a double and formatted to two decimal places by
        // StringUtil.keepTwo.
        tvMoney.setText(StringUtil.keepTwo(item.getSkuPrice().doubleValue()));

        // Zero stock reads as out of stock and 1 to 99 shows the count; tvStatus is hidden at
        // 100 or more and shown again otherwise.
        tvStatus.setVisibility(View.VISIBLE);
        if (item.getSkuStockCount() == 0) {
            tvStatus.setText("库存不足");
        } else if (item.getSkuStockCount() < 100) {
            tvStatus.setText("库存" + item.getSkuStockCount() + "件");
        }else {
            tvStatus.setVisibility(View.GONE);
        }
        GlideUtils.loadImageCrop(mContext, item.getSkuImg(), nivPic);

        activityNumTv.setText("x" + item.getSkuNum());
        // Free activity items, meaning a non-empty activity id and isfree equal to 1, cannot
        // change quantity, so the stepper is hidden. The count shows as "xN" always for type 0,
        // and for other types only when N is above 1. For example, x2 shows but x1 does not.
        if (!TextUtils.isEmpty(item.getActivityId()) && item.getIsfree() == 1) {
            ivSel.setVisibility(isShow ? View.INVISIBLE : View.GONE);
            llCutAdd.setVisibility(View.GONE);
            if (item.getType() == 0) {
                activityNumTv.setVisibility(View.VISIBLE);
            } else {
                if (item.getSkuNum() > 1) {
                    activityNumTv.setVisibility(View.VISIBLE);
                } else {
                    activityNumTv.setVisibility(View.GONE);
                }
            }

        } else {
            // Regular items never show the "xN" count. The stepper appears only for type 0,
            // outside goods types 3 and 4, and while setllCutAddVis(false) is in effect.
            if (goodsType == 3 || goodsType == 4) {
                llCutAdd.setVisibility(View.GONE);
            } else {
                llCutAdd.setVisibility(item.getType() == 0 && !isSelCut ? View.VISIBLE : View.GONE);
            }
            ivSel.setVisibility(isShow ? View.VISIBLE : View.GONE);
            activityNumTv.setVisibility(View.GONE);
        }

    }


    /**
     * Read only in convert, so the change shows after the list is refreshed.
     */
    public void setMenuShow(boolean isShow) {
        this.isShow = isShow;
    }

    private OnCarNumberChangeListener onCarNumberChangeListener;

    public void setOnCarNumberChangeListener(OnCarNumberChangeListener onCarNumberChangeListener) {
        this.onCarNumberChangeListener = onCarNumberChangeListener;
    }

    public interface OnCarNumberChangeListener {
        void numberChange(BuyCarBean item, int tag);
    }

    /**
     * Like setMenuShow, this takes effect only on rows bound after the call.
     */
    public void setllCutAddVis(boolean b) {
        this.isSelCut = b;
    }
}
