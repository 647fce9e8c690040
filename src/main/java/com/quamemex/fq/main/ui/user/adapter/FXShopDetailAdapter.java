/*
 * Binds one row per item of an income order: its name, commission percentage, amount paid,
 * commission earned, quantity and picture.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.IncomeOrderDetailsBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.NiceImageView;

public class FXShopDetailAdapter extends BaseQuickAdapter<IncomeOrderDetailsBean, BaseViewHolder> {
    public FXShopDetailAdapter() {
        super(R.layout.adapter_fx_shop_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeOrderDetailsBean item) {
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvDesc=helper.getView(R.id.tv_desc);
        TextView tvMoney=helper.getView(R.id.tv_money);
        TextView tvNumber=helper.getView(R.id.tv_number);
        NiceImageView nivPic=helper.getView(R.id.niv_pic);
        LinearLayout llRoot=helper.getView(R.id.ll_root);
        // Name and percentage are written only when non-empty. An empty value leaves the view's
        // existing text in place.
        if (!TextUtils.isEmpty(item.getSkuName())){
            tvName.setText(item.getSkuName());
        }
        if (!TextUtils.isEmpty(item.getSkuPercent())){
            tvDesc.setText("提成比例 "+item.getSkuPercent());
        }
        // The money line has three cases. With both values present, both are formatted, the
        // commission through keepTwoShipment. With only the paid price present, the commission
        // shows as 0.0. Otherwise the paid amount shows as 0.0 and the income is passed to keepTwo
        // whether or not it is empty.
        if (!TextUtils.isEmpty(item.getSkuPayPrice())&&!TextUtils.isEmpty(item.getSkuIncome())){
            tvMoney.setText("实付："+ StringUtil.keepTwo(item.getSkuPayPrice())
                    +"元"+"    提成："+StringUtil.keepTwoShipment(item.getSkuIncome())+"元");
        }else if (!TextUtils.isEmpty(item.getSkuPayPrice())){
            tvMoney.setText("实付："+StringUtil.keepTwo(item.getSkuPayPrice())+"元"+"    提成："+"0.0"+"元");
        }else {
            tvMoney.setText("实付："+"0.0"+"元"+"    提成："+ StringUtil.keepTwo(item.getSkuIncome())+"元");
        }
        tvNumber.setText("x"+item.getSkuNum());
        GlideUtils.loadImageCrop(mContext,item.getSkuBackImg(),nivPic);
    }
}
