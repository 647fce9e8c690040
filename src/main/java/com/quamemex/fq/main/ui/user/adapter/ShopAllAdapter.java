/*
 * Binds one ShopAllBean into the adapter_shop_all row layout each time the list library calls
 * convert for a visible position. convert fills the title, type name, time, amount, status label
 * and picture. The item's type picks the branch: types FX and GB show a plus-signed amount and no
 * status label, and every other type shows a minus-signed amount and a status label chosen from
 * the status string.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.ShopAllBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.widget.NiceImageView;

public class ShopAllAdapter extends BaseQuickAdapter<ShopAllBean, BaseViewHolder> {


    public ShopAllAdapter() {
        super(R.layout.adapter_shop_all);
    }

    /**
     * Suppresses the lint warning raised by passing concatenated amount text to setText.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ShopAllBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvMoney = helper.getView(R.id.tv_money);
        NiceImageView nivPic = helper.getView(R.id.niv_pic);
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvTitle.setText(item.getName());
        tvDesc.setText(item.getTypeName());
        tvTime.setText(item.getCreatetime());
        // TextUtils.equals accepts null, so a null type falls to the else branch; for example,
        // type FX with an amount that prints as 12.50 shows "+ ¥ 12.50" in color_EA425A.
        if (TextUtils.equals(item.getType(), "FX") || TextUtils.equals(item.getType(), "GB")) {
            tvStatus.setVisibility(View.GONE);
            tvMoney.setText("+ ¥ " + item.getYouMoney());
            tvMoney.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvMoney.setText("- ¥ " + item.getYouMoney());
            tvMoney.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_34aa44));
            // Status is matched as a string from "0" to "3"; a null status throws
            // NullPointerException in this switch, and any other value leaves the label's text and
            // color as they were last set on this recycled holder.
            switch (item.getStatus()) {
                case "0":
                    tvStatus.setText("提现中");
                    tvStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_34aa44));
                    break;
                case "1":
                    tvStatus.setText("审核中");
                    tvStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_34aa44));
                    break;
                case "2":
                    tvStatus.setText("已完成");
                    tvStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
                    break;
                case "3":
                    tvStatus.setText("审核退回");
                    tvStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_34aa44));
                    break;
            }
        }
        GlideUtils.loadImageCrop(mContext, item.getImgurl(), nivPic);
    }
}
