/*
 * Binds StatisticsParmasBean rows in one of two modes set by isOne. With "1" the row binds x and y
 * values, each clickable, and inputSelect 1 or 2 highlights x or y. In any other mode, including
 * null from the two-argument constructor, only x is bound and only inputSelect 1 highlights it.
 * Values are formatted to `scale` decimals, which defaults to 2.
 */
package com.quamemex.fq.main.calculator.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.bean.StatisticsParmasBean;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;

import java.util.List;

public class StatisticsAdapter extends BaseQuickAdapter<StatisticsParmasBean, BaseViewHolder> {
    /**
     * Compared with the literal "1"; null or any other value selects the single-column mode.
     */
    private String isOne;
    private int scale = 2;

    public StatisticsAdapter(int layoutResId, @Nullable List<StatisticsParmasBean> data) {
        super(layoutResId, data);
    }

    public StatisticsAdapter(int layoutResId, @Nullable List<StatisticsParmasBean> data, String isOne, int scale) {
        super(layoutResId, data);
        this.isOne = isOne;
        this.scale = scale;
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsParmasBean item) {
        // A null item skips all binding, so the recycled row keeps its previous content.
        if (item != null) {
            helper.setText(R.id.tv_num, item.getNum() + "");
            helper.addOnClickListener(R.id.iv_delete);
            helper.setText(R.id.tv_x_value, DecimalFormatUtils.DoubleFormat(item.getxValue(), scale));
            helper.addOnClickListener(R.id.tv_x_value);
            // Only in this mode is tv_y_value given text and a click listener; single-column mode
            // leaves that view untouched.
            if ("1".equals(isOne)) {
                helper.setText(R.id.tv_y_value, DecimalFormatUtils.DoubleFormat(item.getYjValue(), scale));
                helper.addOnClickListener(R.id.tv_y_value);
                // Example: inputSelect 2 gives y the pressed background and x the normal one; 0 or
                // any other value resets both.
                if (1 == (item.getInputSelect())) {
                    helper.setBackgroundRes(R.id.tv_x_value, R.drawable.textview_press);
                    helper.setBackgroundRes(R.id.tv_y_value, R.drawable.textview_normal_cal);
                } else if (2 == (item.getInputSelect())) {
                    helper.setBackgroundRes(R.id.tv_x_value, R.drawable.textview_normal_cal);
                    helper.setBackgroundRes(R.id.tv_y_value, R.drawable.textview_press);
                } else {
                    helper.setBackgroundRes(R.id.tv_x_value, R.drawable.textview_normal_cal);
                    helper.setBackgroundRes(R.id.tv_y_value, R.drawable.textview_normal_cal);
                }

            } else {
                // Single-column highlight: only inputSelect 1 presses x, and every other value, 2
                // included, shows x normal.
                if ((1 == item.getInputSelect())) {
                    helper.setBackgroundRes(R.id.tv_x_value, R.drawable.textview_press);
                } else {
                    helper.setBackgroundRes(R.id.tv_x_value, R.drawable.textview_normal_cal);
                }
            }
            helper.addOnClickListener(R.id.ll_item);
        }
    }

    /**
     * Changes the decimals for later binds only; rows already shown keep their formatted text
     * until bound again.
     */
    public void setScale(int scale) {
        this.scale = scale;
    }
}
