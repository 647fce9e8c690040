/*
 * Binds the result screen's views to fields of AnnualBonusResultActivity and sends back-icon
 * clicks to its onClick. The constructor looks up each view once from a source root and stores it
 * on the target. unbind reverses this by nulling those fields and detaching the listener, and it
 * may run only once per binding.
 */
package com.quamemex.fq.main.calculator;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

/**
 * 年终奖计算结果页面
 */

public class AnnualBonusResultActivity_ViewBinding implements Unbinder {
    private AnnualBonusResultActivity target;

    /**
     * Holds the back icon only so unbind can still remove its click listener after the activity's
     * mybarIvBack field has been nulled.
     */
    private View view2131296724;

    public AnnualBonusResultActivity_ViewBinding(AnnualBonusResultActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set;
        // otherwise every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public AnnualBonusResultActivity_ViewBinding(final AnnualBonusResultActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mybar_iv_back, "field 'mybarIvBack' and method 'onClick'");
        target.mybarIvBack = Utils.castView(view, R.id.mybar_iv_back, "field 'mybarIvBack'", ImageView.class);
        view2131296724 = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mybarTvTitle = Utils.findRequiredViewAsType(source, R.id.mybar_tv_title, "field 'mybarTvTitle'", TextView.class);
        target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
        // ivTax is cast to TextView; if the layout holds another view type under iv_tax, the
        // lookup throws instead of binding.
        target.ivTax = Utils.findRequiredViewAsType(source, R.id.iv_tax, "field 'ivTax'", TextView.class);
        target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
        target.tvTariff = Utils.findRequiredViewAsType(source, R.id.tv_tariff, "field 'tvTariff'", TextView.class);
        target.tvDeductionNum = Utils.findRequiredViewAsType(source, R.id.tv_deduction_num, "field 'tvDeductionNum'", TextView.class);
    }

    @Override
    public void unbind() {
        AnnualBonusResultActivity target = this.target;
        // Because target is nulled first, a second unbind fails here rather than repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mybarIvBack = null;
        target.mybarTvTitle = null;
        target.tvGet = null;
        target.ivTax = null;
        target.tvAverage = null;
        target.tvTariff = null;
        target.tvDeductionNum = null;

        // Removing the listener drops the anonymous class's captured reference to the activity, so
        // this view no longer keeps the activity reachable.
        view2131296724.setOnClickListener(null);
        view2131296724 = null;
    }
}
