/*
 * Binds a TwoYuanFragment to its layout. The constructor fills twenty fragment fields from views
 * found by id under source. It attaches click listeners to seven of them: btn_add, btn_equal, the
 * root fragment_two_yuan, and the tv_x/iv_equal_x and tv_y/iv_equal_y pairs. Every listener
 * forwards the clicked view to the fragment's one onClick. unbind must follow construction and
 * runs once: it nulls all twenty fields, then detaches and forgets the seven listener views.
 */
package com.quamemex.fq.main.calculator.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class TwoYuanFragment_ViewBinding implements Unbinder {
    private TwoYuanFragment target;

    /**
     * One field for each clickable view, so that unbind can reach the views after the fragment's
     * own references have been cleared. Non-clickable views are not kept here.
     */
    private View btnAddView;
    private View btnEqualView;
    private View fragmentTwoYuanView;
    private View tvYView;
    private View ivEqualYView;
    private View tvXView;
    private View ivEqualXView;

    public TwoYuanFragment_ViewBinding(final TwoYuanFragment target, View source) {
        this.target = target;

        View view;
        // Looked up as a raw View, then cast with castView, which throws IllegalStateException if
        // it is not a TextView. The same instance is kept for listener removal.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
        btnAddView = view;
        // DebouncingOnClickListener discards a repeat click that comes before the previous one is
        // re-enabled, so rapid taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These read-only views are located and type-checked in one call. Any missing id or wrong
        // class throws at bind time, so later code can assume the fields are non-null until
        // unbind.
        target.rvParmars = Utils.findRequiredViewAsType(source, R.id.rv_parmars, "field 'rvParmars'", RecyclerView.class);
        target.tvXAmount = Utils.findRequiredViewAsType(source, R.id.tv_x_amount, "field 'tvXAmount'", TextView.class);
        target.tvYAmount = Utils.findRequiredViewAsType(source, R.id.tv_y_amount, "field 'tvYAmount'", TextView.class);
        target.tvXPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_x_principal, "field 'tvXPrincipal'", TextView.class);
        target.tvYPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_y_principal, "field 'tvYPrincipal'", TextView.class);
        target.tvXInterst = Utils.findRequiredViewAsType(source, R.id.tv_x_interst, "field 'tvXInterst'", TextView.class);
        target.tvYInterst = Utils.findRequiredViewAsType(source, R.id.tv_y_interst, "field 'tvYInterst'", TextView.class);
        target.tvAbourt = Utils.findRequiredViewAsType(source, R.id.tv_abourt, "field 'tvAbourt'", TextView.class);
        target.tvEquation = Utils.findRequiredViewAsType(source, R.id.tv_equation, "field 'tvEquation'", TextView.class);
        // btn_equal is an ImageView here. If its layout node is another type, castView throws
        // before any listener is set on it.
        view = Utils.findRequiredView(source, R.id.btn_equal, "field 'btnEqual' and method 'onClick'");
        target.btnEqual = Utils.castView(view, R.id.btn_equal, "field 'btnEqual'", ImageView.class);
        btnEqualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llTipTop = Utils.findRequiredViewAsType(source, R.id.ll_tip_top, "field 'llTipTop'", LinearLayout.class);
        // Unlike in OneYuanFragment's binding, rlTipBottom is checked to be a RelativeLayout.
        target.rlTipBottom = Utils.findRequiredViewAsType(source, R.id.rl_tip_bottom, "field 'rlTipBottom'", RelativeLayout.class);
        // The root container also takes clicks and sends them to the same onClick as the buttons,
        // with the container as the argument.
        view = Utils.findRequiredView(source, R.id.fragment_two_yuan, "field 'fragmentTwoYuan' and method 'onClick'");
        target.fragmentTwoYuan = Utils.castView(view, R.id.fragment_two_yuan, "field 'fragmentTwoYuan'", LinearLayout.class);
        fragmentTwoYuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tvA and tvB are bound for display only and get no listener, so they have no matching
        // field in this class.
        target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
        target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
        // Each tv_y/iv_equal_y and tv_x/iv_equal_x view gets its own listener. All four pass their
        // own view to onClick, and any difference in how they are handled lies in the fragment.
        view = Utils.findRequiredView(source, R.id.tv_y, "field 'tvY' and method 'onClick'");
        target.tvY = Utils.castView(view, R.id.tv_y, "field 'tvY'", TextView.class);
        tvYView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_equal_y, "field 'ivEqualY' and method 'onClick'");
        target.ivEqualY = Utils.castView(view, R.id.iv_equal_y, "field 'ivEqualY'", ImageView.class);
        ivEqualYView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_x, "field 'tvX' and method 'onClick'");
        target.tvX = Utils.castView(view, R.id.tv_x, "field 'tvX'", TextView.class);
        tvXView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_equal_x, "field 'ivEqualX' and method 'onClick'");
        target.ivEqualX = Utils.castView(view, R.id.iv_equal_x, "field 'ivEqualX'", ImageView.class);
        ivEqualXView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TwoYuanFragment target = this.target;
        // The null check makes a second call fail with a clear message instead of a
        // NullPointerException on a view field that is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared before the fields so the binding holds no fragment reference even
        // if a later step throws.
        this.target = null;

        // All twenty fields assigned in the constructor are nulled, so the fragment keeps no views
        // after its view is destroyed. A field added to the constructor must also be cleared here.
        target.btnAdd = null;
        target.rvParmars = null;
        target.tvXAmount = null;
        target.tvYAmount = null;
        target.tvXPrincipal = null;
        target.tvYPrincipal = null;
        target.tvXInterst = null;
        target.tvYInterst = null;
        target.tvAbourt = null;
        target.tvEquation = null;
        target.btnEqual = null;
        target.llTipTop = null;
        target.rlTipBottom = null;
        target.fragmentTwoYuan = null;
        target.tvA = null;
        target.tvB = null;
        target.tvY = null;
        target.ivEqualY = null;
        target.tvX = null;
        target.ivEqualX = null;

        // Removing each listener drops the view's reference to the anonymous class and, through
        // it, to the fragment. The field is then nulled so the binding stops holding the view.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnEqualView.setOnClickListener(null);
        btnEqualView = null;
        fragmentTwoYuanView.setOnClickListener(null);
        fragmentTwoYuanView = null;
        tvYView.setOnClickListener(null);
        tvYView = null;
        ivEqualYView.setOnClickListener(null);
        ivEqualYView = null;
        tvXView.setOnClickListener(null);
        tvXView = null;
        ivEqualXView.setOnClickListener(null);
        ivEqualXView = null;
    }
}
