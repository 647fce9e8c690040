/*
 * Binds a gold-earning task row from a MyListBean: a local icon resource, a name and a status
 * label.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.MyListBean;

public class GetGoldAdapter extends BaseQuickAdapter<MyListBean, BaseViewHolder> {
    public GetGoldAdapter() {
        super(R.layout.adapter_get_gold);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyListBean item) {
        ImageView ivIcon=helper.getView(R.id.iv_icon);
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvStatus=helper.getView(R.id.tv_status);
        ivIcon.setImageResource(item.icon);
        tvName.setText(item.name);
        // The status string itself decides the style. Text containing 完成 (done) gets grey text on
        // a grey shape, and anything else gets white text on a red shape. number must be non-null
        // because contains is called on it.
        if (item.number.contains("完成")){
            tvStatus.setText(item.number);
            tvStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_999999));
            tvStatus.setBackgroundResource(R.drawable.shape_get_gold_gay_bg);
        }else {
            tvStatus.setText(item.number);
            tvStatus.setTextColor(Color.WHITE);
            tvStatus.setBackgroundResource(R.drawable.shape_red_bg_16);
        }
    }
}
