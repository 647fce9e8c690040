/*
 * Lists payment methods, each with a title and an icon. Outside order-detail mode, tapping a row
 * selects it. isCheck holds the adapter positions of selected rows; a tap replaces its contents
 * with the tapped position, redraws every row so the selected state moves, and reports an event
 * named after the method's title.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.ui.user.beans.PayWayBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.welvoria.ll.git.base_logic.utils.GTUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付页面列表适配器
 */
public class PayWayAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {
    /**
     * When true, rows lose their compound drawables and get no selection or click handling;
     * convert reads this on every bind.
     */
    public boolean isOrderDetailIncome;

    public PayWayAdapter() {
        super(R.layout.item_pay_way);
    }

    /**
     * Starts empty, so nothing is selected until a tap or a caller adds a position; after any tap
     * it holds exactly one position.
     */
    public List<Integer> isCheck = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, PayWayBean item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.pay_way_name, item.getTitle());

        if (isOrderDetailIncome){
            ((TextView)helper.getView(R.id.pay_way_name)).setCompoundDrawables(null,null,null,null);
        }else {
            if (isCheck.contains(position)) {
                helper.getView(R.id.pay_way_name).setSelected(true);
            } else {
                helper.getView(R.id.pay_way_name).setSelected(false);
            }
            helper.itemView.setOnClickListener(v -> {
                // Tapping the row that is already selected does nothing, so the event fires only
                // when the choice changes.
                if (!isCheck.contains(position)) {
                    isCheck.clear();
                    isCheck.add(position);
                    notifyDataSetChanged();
                    GTUtils.onEvent("支付页面-"+item.getTitle(), null);
                }
            });
        }
        
        GlideUtils.loadImageView(mContext, item.getIcon(),
                (ImageView) helper.getView(R.id.pay_way_icon));
    }
}
