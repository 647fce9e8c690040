/*
 * Binds CashFlowParmasBean rows for a RecyclerView through BaseQuickAdapter. Each row shows its
 * number and two amounts, cfj and nj, formatted by DecimalFormatUtils to `scale` digits. The
 * delete icon, both value fields and the row itself are registered as child-click targets, so the
 * host's child-click listener receives them. bgSelect picks which value field is highlighted, and
 * the first row hides its nj field.
 */
package com.quamemex.fq.main.calculator.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.bean.CashFlowParmasBean;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;

import java.util.List;

public class ChashFlowAdapter extends BaseQuickAdapter<CashFlowParmasBean, BaseViewHolder> {
    /**
     * Number of decimals passed to DecimalFormatUtils; it defaults to 2 unless the three-argument
     * constructor or setScale changes it.
     */
    private int scale = 2;

    public ChashFlowAdapter(int layoutResId, @Nullable List<CashFlowParmasBean> data) {
        super(layoutResId, data);
    }

    public ChashFlowAdapter(int layoutResId, @Nullable List<CashFlowParmasBean> data, int scale) {
        super(layoutResId, data);
        this.scale = scale;
    }

    @Override
    protected void convert(BaseViewHolder helper, CashFlowParmasBean item) {
        // A null item skips all binding, so the row keeps whatever the recycled view last showed.
        if (item != null) {
            helper.setText(R.id.tv_num, item.getNum() + "");
            helper.addOnClickListener(R.id.iv_delete);
            helper.setText(R.id.tv_cfj_value, DecimalFormatUtils.DoubleFormat(item.getCfjValue(), scale));
            helper.setText(R.id.tv_nj_value, DecimalFormatUtils.DoubleFormat(item.getNjValue(), scale));
            helper.addOnClickListener(R.id.tv_cfj_value);
            helper.addOnClickListener(R.id.tv_nj_value);

            helper.addOnClickListener(R.id.ll_item);
            // Visibility is set in both branches because a recycled row may arrive with the nj
            // field hidden by an earlier first item.
            if (item.isFirst()) {
                helper.setVisible(R.id.tv_nj_value, false);
            } else {
                helper.setVisible(R.id.tv_nj_value, true);
            }
            // "1" highlights cfj and "2" highlights nj. Any other value, including null because
            // equals is called on the literal, resets both fields to the normal background.
            if ("1".equals(item.getBgSelect())) {
                helper.setBackgroundRes(R.id.tv_cfj_value, R.drawable.textview_press);
                helper.setBackgroundRes(R.id.tv_nj_value, R.drawable.textview_normal_cal);
            } else if ("2".equals(item.getBgSelect())) {
                helper.setBackgroundRes(R.id.tv_nj_value, R.drawable.textview_press);
                helper.setBackgroundRes(R.id.tv_cfj_value, R.drawable.textview_normal_cal);
            } else {
                helper.setBackgroundRes(R.id.tv_cfj_value, R.drawable.textview_normal_cal);
                helper.setBackgroundRes(R.id.tv_nj_value, R.drawable.textview_normal_cal);
            }
        }
    }

    /**
     * Affects only rows bound after the call; this method does not re-bind rows already on screen.
     */
    public void setScale(int scale) {
        this.scale = scale;
    }
}
