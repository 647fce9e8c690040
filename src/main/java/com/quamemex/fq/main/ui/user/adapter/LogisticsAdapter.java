/*
 * Draws a logistics tracking timeline with one row per LogisticsBean. The row at position 0 is
 * highlighted: its dot is selected and its status texts use the darker colour, while later rows
 * are grey. A row with a tag shows the tag text and a dot icon chosen from it; a row without one
 * hides the tag, hides the dot and shows a plain round marker.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.LogisticsBean;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsBean, BaseViewHolder> {

    public LogisticsAdapter() {
        super(R.layout.adapter_logistics);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean item) {
        ImageView dot_iv = helper.getView(R.id.dot_iv);
        TextView tvLogisticsStatus = helper.getView(R.id.tv_logistics_status);
        TextView acceptStationTv = helper.getView(R.id.accept_station_tv);
        TextView acceptTimeTv = helper.getView(R.id.accept_time_tv);
        TextView tv_round = helper.getView(R.id.tv_round);
        // Highlighting depends only on adapter position, so it follows whichever entry is first in
        // the list.
        if (helper.getAdapterPosition() == 0) {
            dot_iv.setSelected(true);
            tvLogisticsStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_333333));
            acceptStationTv.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_333333));
        } else {
            dot_iv.setSelected(false);
            tvLogisticsStatus.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_999999));
            acceptStationTv.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_999999));
        }

        acceptTimeTv.setText(item.getTime());
        acceptStationTv.setText(item.getStatus());


        if (TextUtils.isEmpty(item.getTag())) {
            tvLogisticsStatus.setVisibility(View.GONE);
            // INVISIBLE keeps the dot's space in the layout, unlike the GONE used for the tag
            // text.
            dot_iv.setVisibility(View.INVISIBLE);
            tv_round.setVisibility(View.VISIBLE);
        } else {
            dot_iv.setVisibility(View.VISIBLE);
            tvLogisticsStatus.setVisibility(View.VISIBLE);
            tv_round.setVisibility(View.GONE);
            tvLogisticsStatus.setText(item.getTag());
            // Tags are matched exactly against in-transit, out-for-delivery, ordered and
            // signed-for texts; any other tag leaves the dot's image unchanged by this bind.
            switch (item.getTag()) {
                case "运输中":
                    dot_iv.setImageResource(R.drawable.sel_logistics_transport_bg);
                    break;
                case "派送中":
                    dot_iv.setImageResource(R.drawable.sel_logistics_send_bg);
                    break;
                case "已下单":
                    dot_iv.setImageResource(R.drawable.sel_logistics_order_bg);
                    break;
                case "已签收":
                    dot_iv.setImageResource(R.drawable.sel_round_select_bg);
                    break;
                default:
                    break;
            }
        }

    }
}
