/*
 * Renders AddressBean entries as adapter_address rows showing name, phone, an optional label tag,
 * a default-address marker and the joined address. The edit, delete and default-marker views are
 * registered as child click targets. BaseQuickAdapter therefore reports taps on them through its
 * item-child click callback, and this adapter does not act on them itself.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.AddressBean;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressAdapter() {
        super(R.layout.adapter_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvLabel = helper.getView(R.id.tv_label);
        TextView tvLocal = helper.getView(R.id.tv_local);
        ImageView ivIsDef = helper.getView(R.id.iv_is_def);
        // Only these three views report child clicks; a tap elsewhere on the row does not.
        helper.addOnClickListener(R.id.ll_edit);
        helper.addOnClickListener(R.id.ll_del);
        helper.addOnClickListener(R.id.iv_is_def);

        tvName.setText(item.getName());
        tvPhone.setText(item.getPhone());
        // A null or empty label hides the tag completely.
        if (TextUtils.isEmpty(item.getLabel())) {
            tvLabel.setVisibility(View.GONE);
        } else{
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getLabel());
            // Labels containing 家 get the red background and those containing 公司 get the company
            // background. Any other label keeps whatever background the view currently has.
            if (item.getLabel().contains("家")) {
                tvLabel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_red_bg_2));
            } else if (item.getLabel().contains("公司")) {
                tvLabel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_compay_bg));
            }
        }

        // Only isDef equal to 1 selects the marker; every other value clears it.
        if (item.getIsDef() == 1) {
            ivIsDef.setSelected(true);
        } else {
            ivIsDef.setSelected(false);
        }
        // Province, city and area are joined with no separator, and the street address is appended
        // only when non-empty. For example, province A, city B, area C and an empty street give
        // "ABC".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(item.getProvinceName());
        stringBuilder.append(item.getCityName());
        stringBuilder.append(item.getAreaName());
        if (!TextUtils.isEmpty(item.getAddress())) {
            stringBuilder.append(item.getAddress());
        }
        tvLocal.setText(stringBuilder.toString());
    }

}
