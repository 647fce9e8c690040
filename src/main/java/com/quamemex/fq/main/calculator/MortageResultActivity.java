/*
 * Displays the result of one mortgage calculation, passed in through start as a MortageBean extra
 * plus a type string. initView binds the views, sets the title, reads both extras and then uses
 * the type, "0" to "3", to choose which rows to hide, how to label the payment row and which bean
 * values to write. Totals get the 万元 suffix and the month count gets 个月. Each value goes through
 * DecimalFormatUtils.DoubleFormat, which is called with 2 for amounts and 0 for the month count.
 * Types "0" and "2" label the payment row 每月月供 and hide the monthly-reduction row. Types "1" and
 * "3" label it 首月月供 and fill the reduction. Types "2" and "3" also hide the down-payment row.
 */
package com.quamemex.fq.main.calculator;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.calculator.bean.MortageBean;
import com.quamemex.fq.main.calculator.utils.DecimalFormatUtils;

public class MortageResultActivity extends BaseActivity {
    ImageView mybarIvBack;
    TextView mybarTvTitle;
    LinearLayout llDownPayment,llFirstMonth,llMonthReduce;
    TextView tvDownPayment,tvFirstMonth,tvMonthReduce,tvLoanTotal,tvInterest,tvRepaymentTotal,tvMonthNum;
    RelativeLayout rlLoanTotal,rlInterest,rlRepaymentTotal,rlMonthNum;
    View vLine1,vLine2,vLine3,vLine4,vLine5,vLine6,vLine7;
    /**
     * Holds the "type" extra. A null value or any value outside "0"..."3" matches no branch in
     * initView, so the layout is left as inflated.
     */
    private String mType;
    private MortageBean mortageBean;
    TextView tvFirstMonthTip;

    /**
     * Both extras are read back in initView under the same keys, "mortageBean" and "type", and the
     * bean is read with getSerializableExtra.
     */
    public static void start(Context context, MortageBean mortageBean,String type) {
        Intent intent = new Intent(context, MortageResultActivity.class);
        intent.putExtra("mortageBean",mortageBean);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void initView(View inflate) {
        bindView(inflate);
        initBar();
        // If there is no intent, mType and mortageBean both stay null, and the type checks below
        // then skip every branch.
        if (getIntent() != null) {
            mType= getIntent().getStringExtra("type");
            mortageBean = (MortageBean) getIntent().getSerializableExtra("mortageBean");
        }
        // Calling equals on the literal keeps a null mType from throwing; it simply falls through
        // to the next check.
        if ("0".equals(mType)){
            // Type "0" shows a fixed monthly payment, so the reduction row and the divider above
            // it are hidden.
            llMonthReduce.setVisibility(View.GONE);
            vLine2.setVisibility(View.GONE);
            tvFirstMonthTip.setText("每月月供");
            // Only types "0" and "1" guard against a missing bean; without one they change labels
            // and visibility but write no values.
            if (mortageBean!=null){
                tvDownPayment.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getDownPayment(),2));
                tvFirstMonth.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getFirstMonth(),2));
                // Amounts are shown with two as the precision argument, followed by 万元; for
                // example, a loan total of 100 displays as the formatted 100 plus 万元.
                tvLoanTotal.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getLoanTotal(),2)+"万元");
                tvInterest.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getInterest(),2)+"万元");
                tvRepaymentTotal.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getRepaymentTotal(),2)+"万元");
                // The month count is a number passed with precision 0 and the 个月 suffix, for
                // example 360 becomes 360 formatted plus 个月.
                tvMonthNum.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getMonthNum(),0)+"个月");
            }
        } else if ("1".equals(mType)){
            if (mortageBean!=null) {
                tvFirstMonthTip.setText("首月月供");
                tvDownPayment.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getDownPayment(), 2));
                tvFirstMonth.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getFirstMonth(), 2));
                tvMonthReduce.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getMonthReduce(), 2));
               tvLoanTotal.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getLoanTotal(), 2)+"万元");
                tvInterest.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getInterest(), 2)+"万元");
                tvRepaymentTotal.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getRepaymentTotal(), 2)+"万元");
               tvMonthNum.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getMonthNum(), 0)+"个月");
            }
        }
        else if ("2".equals(mType)){
            llDownPayment.setVisibility(View.GONE);
            vLine1.setVisibility(View.GONE);
            llMonthReduce.setVisibility(View.GONE);
            vLine3.setVisibility(View.GONE);
            tvFirstMonthTip.setText("每月月供");
            tvFirstMonth.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getFirstMonth(),2));
            tvLoanTotal.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getLoanTotal(),2)+"万元");
            tvInterest.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getInterest(),2)+"万元");
            tvRepaymentTotal.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getRepaymentTotal(),2)+"万元");
            tvMonthNum.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getMonthNum(),0)+"个月");
        }else if ("3".equals(mType)){
            llDownPayment.setVisibility(View.GONE);
            vLine1.setVisibility(View.GONE);
            tvFirstMonthTip.setText("首月月供");
            tvFirstMonth.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getFirstMonth(),2));
            tvMonthReduce.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getMonthReduce(),2));
           tvLoanTotal.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getLoanTotal(),2)+"万元");
            tvInterest.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getInterest(),2)+"万元");
            tvRepaymentTotal.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getRepaymentTotal(),2)+"万元");
            tvMonthNum.setText(DecimalFormatUtils.DoubleFormat(mortageBean.getMonthNum(),0)+"个月");
        }
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that initView receives as inflate.
        return R.layout.activity_mortage_result;
    }

    private void initBar() {
        mybarIvBack.setVisibility(View.VISIBLE);
        mybarTvTitle.setText("房贷计算结果");
    }

    /**
     * Only the back icon has a listener, so this handler checks for that id alone and finishes the
     * activity.
     */
    void onClick(View v) {
        int id = v.getId();

        if (id == R.id.mybar_iv_back) {
            finish();
        }

    }

    private View mMybarIvBack;

    /**
     * Binds every row, value and divider view from the inflated layout; the containers and
     * dividers are what initView hides per type. The back icon is looked up into both mybarIvBack
     * and mMybarIvBack.
     */
    private void bindView(View inflate) {
        mybarIvBack = inflate.findViewById(R.id.mybar_iv_back);
        mybarTvTitle = inflate.findViewById(R.id.mybar_tv_title);
        llDownPayment = inflate.findViewById(R.id.ll_down_payment);
        tvDownPayment = inflate.findViewById(R.id.tv_down_payment);
        vLine1 = inflate.findViewById(R.id.v_line_1);
        tvFirstMonth = inflate.findViewById(R.id.tv_first_month);
        llFirstMonth = inflate.findViewById(R.id.ll_first_month);
        vLine2 = inflate.findViewById(R.id.v_line_2);
        tvMonthReduce = inflate.findViewById(R.id.tv_month_reduce);
        llMonthReduce = inflate.findViewById(R.id.ll_month_reduce);
        vLine3 = inflate.findViewById(R.id.v_line_3);
        tvLoanTotal = inflate.findViewById(R.id.tv_loan_total);
        rlLoanTotal = inflate.findViewById(R.id.rl_loan_total);
        vLine4 = inflate.findViewById(R.id.v_line_4);
        tvInterest = inflate.findViewById(R.id.tv_interest);
        rlInterest = inflate.findViewById(R.id.rl_interest);
        vLine5 = inflate.findViewById(R.id.v_line_5);
        tvRepaymentTotal = inflate.findViewById(R.id.tv_repayment_total);
        rlRepaymentTotal = inflate.findViewById(R.id.rl_repayment_total);
        vLine6 = inflate.findViewById(R.id.v_line_6);
        tvMonthNum = inflate.findViewById(R.id.tv_month_num);
        rlMonthNum = inflate.findViewById(R.id.rl_month_num);
        vLine7 = inflate.findViewById(R.id.v_line_7);
        tvFirstMonthTip = inflate.findViewById(R.id.tv_first_month_tip);
        mMybarIvBack = inflate.findViewById(R.id.mybar_iv_back);
        mMybarIvBack.setOnClickListener(view -> {
            onClick(view);
        });
    }
}
