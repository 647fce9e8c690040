/*
 * Shows the year-end bonus tax result for a bean passed in through the Intent. The static start
 * method puts an AnnualBonusBean into the Intent under the key "bean". initView reads it back,
 * formats each figure to two decimal places and writes it into the text views. bindView must run
 * first, because initBar and the text updates use the fields it fills.
 */
package com.quamemex.fq.main.calculator;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.calculator.bean.AnnualBonusBean;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;
import com.quamemex.fq.main.calculator.utils.MathExtendUtils;

//个税计算器-年终奖
public class AnnualBonusResultActivity extends BaseActivity {
    TextView tvGet;
    TextView ivTax;
    TextView tvAverage;
    TextView tvTariff;
    TextView tvDeductionNum;
    private AnnualBonusBean annualBonusBean;
    ImageView mybarIvBack;
    TextView mybarTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_annual_bonus_result;
    }

    @Override
    protected void initView(View view) {
        bindView(view);
        initBar();
        if (getIntent() != null) {
            // getSerializableExtra gives null when no "bean" extra was put, so the check below
            // then skips all the text updates and the views keep their layout text.
            annualBonusBean = ((AnnualBonusBean) getIntent().getSerializableExtra("bean"));
        }
        if (annualBonusBean != null) {
            tvGet.setText(DecimalFormatUtils.DoubleFormat(annualBonusBean.getToget(), 2));
            ivTax.setText(DecimalFormatUtils.DoubleFormat(annualBonusBean.getTax(), 2));
            tvAverage.setText(DecimalFormatUtils.DoubleFormat(annualBonusBean.getAverage(), 2) + "元");
            // The tariff is multiplied by 100 before formatting, so a stored 0.03 shows as
            // "3.00%".
            tvTariff.setText(DecimalFormatUtils.DoubleFormat(MathExtendUtils.multiply(annualBonusBean.getTariff(), 100.0), 2) + "%");
            tvDeductionNum.setText(DecimalFormatUtils.DoubleFormat(annualBonusBean.getDeduction_num(), 2) + "元");
        }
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

    private void bindView(View view){
        mybarIvBack = view.findViewById(R.id.mybar_iv_back);
        mybarTvTitle = view.findViewById(R.id.mybar_tv_title);
        tvGet = view.findViewById(R.id.tv_get);
        ivTax = view.findViewById(R.id.iv_tax);
        tvAverage = view.findViewById(R.id.tv_average);
        tvTariff = view.findViewById(R.id.tv_tariff);
        tvDeductionNum = view.findViewById(R.id.tv_deduction_num);

        // The back arrow is looked up a second time only to attach the click listener, which
        // routes to onClick and so to finish().
        mMybarIvBack = view.findViewById(R.id.mybar_iv_back);
        mMybarIvBack.setOnClickListener(v -> onClick(v));
    }
    private View mMybarIvBack;

    public static void start(Context context, AnnualBonusBean annualBonusBean) {
        Intent starter = new Intent(context, AnnualBonusResultActivity.class);
        starter.putExtra("bean", annualBonusBean);
        context.startActivity(starter);
    }
}
