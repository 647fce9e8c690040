/*
 * Connects a OneYuanFragment to the views of its inflated layout. The constructor looks up each
 * required view by id under source and stores it in a fragment field. Three of those views also
 * get click listeners, and each listener passes the clicked view to the fragment's one onClick
 * method. unbind undoes this a single time: it nulls the fragment fields, then detaches the
 * listeners, so it must follow construction.
 */
package com.quamemex.fq.main.calculator.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class OneYuanFragment_ViewBinding implements Unbinder {
    private OneYuanFragment target;

    /**
     * These views are kept here as well as in the fragment so that unbind can remove their
     * listeners after it has already cleared the fragment's fields.
     */
    private View btnAddView;
    private View btnEqualView;
    private View fragmentOneYuanView;

    public OneYuanFragment_ViewBinding(final OneYuanFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is
        // missing, so a layout without any of these ids fails at bind time instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
        btnAddView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous accepted
        // click has been re-enabled on the main thread, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rvParmars = Utils.findRequiredViewAsType(source, R.id.rv_parmars, "field 'rvParmars'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_equal, "field 'btnEqual' and method 'onClick'");
        target.btnEqual = Utils.castView(view, R.id.btn_equal, "field 'btnEqual'", ImageView.class);
        btnEqualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'tvPrincipal'", TextView.class);
        target.tvInterst = Utils.findRequiredViewAsType(source, R.id.tv_interst, "field 'tvInterst'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_one_yuan, "field 'fragmentOneYuan' and method 'onClick'");
        target.fragmentOneYuan = Utils.castView(view, R.id.fragment_one_yuan, "field 'fragmentOneYuan'", LinearLayout.class);
        fragmentOneYuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llTipTop = Utils.findRequiredViewAsType(source, R.id.ll_tip_top, "field 'llTipTop'", LinearLayout.class);
        // Assigned as a plain View with no castView type check, unlike the other fields here.
        target.rlTipBottom = Utils.findRequiredView(source, R.id.rl_tip_bottom, "field 'rlTipBottom'");
    }

    @Override
    public void unbind() {
        OneYuanFragment target = this.target;
        // A second call finds target already null and throws here, before it can reach the view
        // fields that were nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAdd = null;
        target.rvParmars = null;
        target.btnEqual = null;
        target.tvAmount = null;
        target.tvPrincipal = null;
        target.tvInterst = null;
        target.fragmentOneYuan = null;
        target.llTipTop = null;
        target.rlTipBottom = null;

        // Each anonymous listener captures target, so detaching them stops these views from
        // keeping the fragment reachable.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnEqualView.setOnClickListener(null);
        btnEqualView = null;
        fragmentOneYuanView.setOnClickListener(null);
        fragmentOneYuanView = null;
    }
}
