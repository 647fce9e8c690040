/*
 * Binds a MortageResultActivity to a result layout made of rows. Each row pairs a container
 * (LinearLayout or RelativeLayout) with a value TextView and is followed by a separator view. Only
 * the back button has a listener, which forwards debounced clicks to the activity's onClick.
 * unbind can run once: it nulls all twenty-four activity fields, then detaches that listener, and
 * a repeated call throws.
 */
package com.quamemex.fq.main.calculator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class MortageResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; the null check there depends on it.
   */
  private MortageResultActivity target;

  private View mybarIvBackView;

  /**
   * Takes the decor view as root, so the layout must already be inflated into the window.
   */
  public MortageResultActivity_ViewBinding(MortageResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups are required, so a missing id throws and stops binding, with earlier fields
   * already set.
   */
  public MortageResultActivity_ViewBinding(final MortageResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mybar_iv_back, "field 'mybarIvBack' and method 'onClick'");
    target.mybarIvBack = Utils.castView(view, R.id.mybar_iv_back, "field 'mybarIvBack'", ImageView.class);
    mybarIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mybarTvTitle = Utils.findRequiredViewAsType(source, R.id.mybar_tv_title, "field 'mybarTvTitle'", TextView.class);
    target.llDownPayment = Utils.findRequiredViewAsType(source, R.id.ll_down_payment, "field 'llDownPayment'", LinearLayout.class);
    target.tvDownPayment = Utils.findRequiredViewAsType(source, R.id.tv_down_payment, "field 'tvDownPayment'", TextView.class);
    // The vLine fields use findRequiredView without a cast, so each accepts any view type under
    // its id.
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'vLine1'");
    target.tvFirstMonth = Utils.findRequiredViewAsType(source, R.id.tv_first_month, "field 'tvFirstMonth'", TextView.class);
    target.llFirstMonth = Utils.findRequiredViewAsType(source, R.id.ll_first_month, "field 'llFirstMonth'", LinearLayout.class);
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'vLine2'");
    target.tvMonthReduce = Utils.findRequiredViewAsType(source, R.id.tv_month_reduce, "field 'tvMonthReduce'", TextView.class);
    target.llMonthReduce = Utils.findRequiredViewAsType(source, R.id.ll_month_reduce, "field 'llMonthReduce'", LinearLayout.class);
    target.vLine3 = Utils.findRequiredView(source, R.id.v_line_3, "field 'vLine3'");
    target.tvLoanTotal = Utils.findRequiredViewAsType(source, R.id.tv_loan_total, "field 'tvLoanTotal'", TextView.class);
    // The rl fields are cast to RelativeLayout, while the ll fields above are cast to
    // LinearLayout. Changing a row's container type in the layout needs the matching field type,
    // or castView throws.
    target.rlLoanTotal = Utils.findRequiredViewAsType(source, R.id.rl_loan_total, "field 'rlLoanTotal'", RelativeLayout.class);
    target.vLine4 = Utils.findRequiredView(source, R.id.v_line_4, "field 'vLine4'");
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.rlInterest = Utils.findRequiredViewAsType(source, R.id.rl_interest, "field 'rlInterest'", RelativeLayout.class);
    target.vLine5 = Utils.findRequiredView(source, R.id.v_line_5, "field 'vLine5'");
    target.tvRepaymentTotal = Utils.findRequiredViewAsType(source, R.id.tv_repayment_total, "field 'tvRepaymentTotal'", TextView.class);
    target.rlRepaymentTotal = Utils.findRequiredViewAsType(source, R.id.rl_repayment_total, "field 'rlRepaymentTotal'", RelativeLayout.class);
    target.vLine6 = Utils.findRequiredView(source, R.id.v_line_6, "field 'vLine6'");
    target.tvMonthNum = Utils.findRequiredViewAsType(source, R.id.tv_month_num, "field 'tvMonthNum'", TextView.class);
    target.rlMonthNum = Utils.findRequiredViewAsType(source, R.id.rl_month_num, "field 'rlMonthNum'", RelativeLayout.class);
    target.vLine7 = Utils.findRequiredView(source, R.id.v_line_7, "field 'vLine7'");
    target.tvFirstMonthTip = Utils.findRequiredViewAsType(source, R.id.tv_first_month_tip, "field 'tvFirstMonthTip'", TextView.class);
  }

  /**
   * Clears the member first so a second call fails fast instead of touching views that were
   * already released.
   */
  @Override
  public void unbind() {
    MortageResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mybarIvBack = null;
    target.mybarTvTitle = null;
    target.llDownPayment = null;
    target.tvDownPayment = null;
    target.vLine1 = null;
    target.tvFirstMonth = null;
    target.llFirstMonth = null;
    target.vLine2 = null;
    target.tvMonthReduce = null;
    target.llMonthReduce = null;
    target.vLine3 = null;
    target.tvLoanTotal = null;
    target.rlLoanTotal = null;
    target.vLine4 = null;
    target.tvInterest = null;
    target.rlInterest = null;
    target.vLine5 = null;
    target.tvRepaymentTotal = null;
    target.rlRepaymentTotal = null;
    target.vLine6 = null;
    target.tvMonthNum = null;
    target.rlMonthNum = null;
    target.vLine7 = null;
    target.tvFirstMonthTip = null;

    // The listener holds target, so it is detached here after the fields are cleared.
    mybarIvBackView.setOnClickListener(null);
    mybarIvBackView = null;
  }
}
