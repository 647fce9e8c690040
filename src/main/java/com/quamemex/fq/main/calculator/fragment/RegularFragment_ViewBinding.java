/*
 * Binds a RegularFragment to its layout. It fills two InputView fields, one TextView and three
 * clickable views, and all clicks on those views go to the fragment's single onClick with the
 * clicked view as argument. unbind clears the six fragment fields and then removes the three
 * listeners. It throws if it is called again on the same instance.
 */
package com.quamemex.fq.main.calculator.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.widgets.InputView;

public class RegularFragment_ViewBinding implements Unbinder {
    private RegularFragment target;

    /**
     * These are held only so unbind can detach the listeners; the fragment's matching fields are
     * nulled first.
     */
    private View btnCalcView;
    private View llRegularView;
    private View rlCycleView;

    public RegularFragment_ViewBinding(final RegularFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType locates the view and checks its class in one step. It throws
        // IllegalStateException if the id is absent or the view is not an InputView.
        target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", InputView.class);
        target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
        target.inputRate = Utils.findRequiredViewAsType(source, R.id.input_rate, "field 'inputRate'", InputView.class);
        // The view is fetched once as a plain View so the same instance can be stored in
        // btnCalcView, then castView checks that it is a TextView before the field is set.
        view = Utils.findRequiredView(source, R.id.btn_calc, "field 'btnCalc' and method 'onClick'");
        target.btnCalc = Utils.castView(view, R.id.btn_calc, "field 'btnCalc'", TextView.class);
        btnCalcView = view;
        // The listener reads the final constructor parameter target, not this.target, so it keeps
        // forwarding clicks until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // ll_regular is both a bound LinearLayout field and a click source routed to the same
        // onClick as the button.
        view = Utils.findRequiredView(source, R.id.ll_regular, "field 'llRegular' and method 'onClick'");
        target.llRegular = Utils.castView(view, R.id.ll_regular, "field 'llRegular'", LinearLayout.class);
        llRegularView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cycle, "field 'rlCycle' and method 'onClick'");
        target.rlCycle = Utils.castView(view, R.id.rl_cycle, "field 'rlCycle'", RelativeLayout.class);
        rlCycleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RegularFragment target = this.target;
        // Guards against a double unbind; without it the second call would hit a
        // NullPointerException on the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputAmount = null;
        target.tvCycle = null;
        target.inputRate = null;
        target.btnCalc = null;
        target.llRegular = null;
        target.rlCycle = null;

        // The listeners are detached after the fields are cleared; the local views are still set
        // because they were never nulled on the target.
        btnCalcView.setOnClickListener(null);
        btnCalcView = null;
        llRegularView.setOnClickListener(null);
        llRegularView = null;
        rlCycleView.setOnClickListener(null);
        rlCycleView = null;
    }
}
