/*
 * Shows recharge options as a gold amount and a money amount. The bean's selected flag decides the
 * style: a selected option gets the filled red background with all four labels white, and the
 * others get the red outline with red gold labels and grey money labels. The adapter only reads
 * the flag, so selection changes come from updating the beans and refreshing.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.RechargeMoneyBean;
import com.welvoria.ll.git.base_logic.utils.NumberUtils;

public class RechargeMoneyAdapter extends BaseQuickAdapter<RechargeMoneyBean, BaseViewHolder> {


    public RechargeMoneyAdapter() {
        super(R.layout.recharge_money_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeMoneyBean item) {
        TextView goldCount = helper.getView(R.id.gold_count_txt);
        TextView goldUnit = helper.getView(R.id.gold_count_unit);
        TextView moneyCount = helper.getView(R.id.money_count_txt);
        TextView moneyUnit = helper.getView(R.id.money_count_unit);
        ConstraintLayout moneyLayout = helper.getView(R.id.money_layout);

        // Both amounts are turned into text by NumberUtils.toString; the unit labels keep their
        // layout text and only change colour.
        goldCount.setText(NumberUtils.toString(item.getGoldCount()));
        moneyCount.setText(NumberUtils.toString(item.getMoneyCount()));

        // Both branches set the background and all four colours, so a recycled row never keeps the
        // look of the other state.
        if (item.isSelected()){
            moneyLayout.setBackgroundResource(R.drawable.shape_red_bg_6);
            goldCount.setTextColor(Color.parseColor("#FFFFFF"));
            goldUnit.setTextColor(Color.parseColor("#FFFFFF"));
            moneyCount.setTextColor(Color.parseColor("#FFFFFF"));
            moneyUnit.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            moneyLayout.setBackgroundResource(R.drawable.shape_line_red_6_bg);
            goldCount.setTextColor(Color.parseColor("#EA425A"));
            goldUnit.setTextColor(Color.parseColor("#EA425A"));
            moneyCount.setTextColor(Color.parseColor("#999999"));
            moneyUnit.setTextColor(Color.parseColor("#999999"));
        }
    }
}
