package com.quamemex.fq.main.calculator;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;

/**
 * 存款计算结果：本息合计与利息收益，保留两位小数。
 */
public class DepositResultActivity extends BaseActivity {

    /**
     * The keys "total" and "income" must match the ones read in initView.
     */
    public static void start(Context context, double total, double income) {
        Intent intent = new Intent(context, DepositResultActivity.class);
        intent.putExtra("total", total);
        intent.putExtra("income", income);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_result;
    }

    @Override
    protected void initView(View view) {
        // A missing extra reads as 0, so the page shows a zero result instead of failing.
        View back = view.findViewById(R.id.mybar_iv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        ((TextView) view.findViewById(R.id.mybar_tv_title)).setText("存款计算结果");
        ((TextView) view.findViewById(R.id.tv_total)).setText(
                DecimalFormatUtils.DoubleFormat(getIntent().getDoubleExtra("total", 0), 2) + "元");
        ((TextView) view.findViewById(R.id.tv_income)).setText(
                DecimalFormatUtils.DoubleFormat(getIntent().getDoubleExtra("income", 0), 2) + "元");
    }
}
