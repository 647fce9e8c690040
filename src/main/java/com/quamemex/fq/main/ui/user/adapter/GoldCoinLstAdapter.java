/*
 * Binds one gold coin ledger row: description, time and a signed, colour-coded amount.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.MyGoldBean;
import com.quamemex.fq.main.utils.StringUtil;
import com.welvoria.ll.git.base_logic.utils.NumberUtils;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

import java.math.BigDecimal;

public class GoldCoinLstAdapter extends BaseQuickAdapter<MyGoldBean,BaseViewHolder> {

    public GoldCoinLstAdapter() {
        super(R.layout.gold_coin_lst_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGoldBean item) {
        TextView descpTxt = helper.getView(R.id.descp_txt);
        TextView timeTxt = helper.getView(R.id.time_txt);
        TextView amountTxt = helper.getView(R.id.amount_txt);

        descpTxt.setText(StringUtil.showStringContent(item.getDescp()));
        // The time is stored in seconds. Multiplying by 1000L gives long milliseconds for the
        // formatter.
        timeTxt.setText(TimeUtil.get().format(item.getTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        amountTxt.setText(NumberUtils.toString(item.getAmount()));

        // Compares the amount with zero. The result is a nullable Integer, and a null is styled
        // like zero.
        Integer comparison = NumberUtils.compareValue(new BigDecimal(item.getAmount()),new BigDecimal(0));

        if (comparison == null) {
            amountTxt.setTextColor(Color.parseColor("#999999"));
        } else if (comparison == 0) {
            amountTxt.setTextColor(Color.parseColor("#999999"));
        } else if (comparison > 0){
            amountTxt.setTextColor(Color.parseColor("#EA425A"));
            amountTxt.setText("+" + NumberUtils.toString(item.getAmount()));
        } else {
            amountTxt.setTextColor(Color.parseColor("#595DC8"));
        }
    }
}
