/*
 * Shows a pay and tax breakdown carried in a serialized MonthlyPayBean. start puts the bean under
 * the "bean" key, and initView reads it back from the launching intent and prints each amount with
 * two decimals. The only interaction is the toolbar back arrow, which finishes the screen.
 */
package com.quamemex.fq.main.calculator;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.calculator.bean.MonthlyPayBean;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;

public class MonthlyPayResultActivity extends BaseActivity {
    ImageView mybarIvBack;
    TextView mybarTvTitle;
    TextView ivTax;
    TextView tvAccumulation;
    TextView tvEndowment;
    TextView tvEdical;
    TextView tvUnemployment;
    TextView tvInjury;
    TextView tvAternity;
    TextView tvGet;
    private View mMyBarIvBack;
    private MonthlyPayBean monthlyPayBean;

    /**
     * The bean is stored under "bean", the same key initView reads with getSerializableExtra.
     */
    public static void start(Context context, MonthlyPayBean monthlyPayBean) {
        Intent intent = new Intent(context, MonthlyPayResultActivity.class);
        intent.putExtra("bean", monthlyPayBean);
        context.startActivity(intent);
    }

    /**
     * Views are bound before the bean is read because the setText calls need them. If the intent
     * has no bean, the texts keep their layout defaults.
     */
    protected void initView(View view) {
        bindView(view);
        initBar();
        if (getIntent() != null) {
            monthlyPayBean = (MonthlyPayBean) getIntent().getSerializableExtra("bean");
        }
        if (monthlyPayBean != null) {
            //到手工资
            tvGet.setText(DecimalFormatUtils.DoubleFormat(monthlyPayBean.getToget(), 2));
            // Take-home pay and tax are printed without a unit, while the contribution lines below
            // get a "元" suffix.
            ivTax.setText(DecimalFormatUtils.DoubleFormat(monthlyPayBean.getTax(), 2));
            tvAccumulation.setText(DecimalFormatUtils.DoubleFormat(monthlyPayBean.getAccuFund(), 2) + "元");
            tvEdical.setText(DecimalFormatUtils.DoubleFormat(monthlyPayBean.getMedi(), 2) + "元");
            tvEndowment.setText(DecimalFormatUtils.DoubleFormat(monthlyPayBean.getEndowment(), 2) + "元");
            tvUnemployment.setText(DecimalFormatUtils.DoubleFormat(monthlyPayBean.getNemployment(), 2) + "元");
            tvInjury.setText(DecimalFormatUtils.DoubleFormat(monthlyPayBean.getInjury(), 2) + "元");
            tvAternity.setText(DecimalFormatUtils.DoubleFormat(monthlyPayBean.getBirth(), 2) + "元");
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_monthly_pay_result;
    }

    private void initBar() {
        mybarIvBack.setVisibility(View.VISIBLE);
        mybarTvTitle.setText("个税计算结果");
    }

    void onClick(View v) {
        if (v.getId() == R.id.mybar_iv_back) {
            finish();
        }

    }

    /**
     * mMyBarIvBack is looked up from the same id as mybarIvBack; it exists only to attach the back
     * click listener.
     */
    private void bindView(View mContentView) {
        mybarIvBack = mContentView.findViewById(R.id.mybar_iv_back);
        mybarTvTitle = mContentView.findViewById(R.id.mybar_tv_title);
        tvGet = mContentView.findViewById(R.id.tv_get);
        ivTax = mContentView.findViewById(R.id.iv_tax);
        tvAccumulation = mContentView.findViewById(R.id.tv_accumulation);
        tvEdical = mContentView.findViewById(R.id.tv_edical);
        tvEndowment = mContentView.findViewById(R.id.tv_endowment);
        tvUnemployment = mContentView.findViewById(R.id.tv_unemployment);
        tvInjury = mContentView.findViewById(R.id.tv_injury);
        tvAternity = mContentView.findViewById(R.id.tv_aternity);
        mMyBarIvBack = mContentView.findViewById(R.id.mybar_iv_back);
        mMyBarIvBack.setOnClickListener(v -> onClick(v));
    }
}
