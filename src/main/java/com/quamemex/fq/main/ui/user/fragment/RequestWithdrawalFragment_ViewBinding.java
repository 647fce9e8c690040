/*
 * Wires a RequestWithdrawalFragment to its inflated layout. The constructor finds each required
 * view by id, casts it into the matching fragment field, and hooks three clickable views to the
 * fragment's single onViewClicked handler. Those three views are also kept in this object, so
 * unbind can detach their listeners after it has nulled the fragment's view fields. unbind works
 * only once per binding, because the target reference doubles as the "still bound" flag.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.TitleView;

public class RequestWithdrawalFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a second unbind then throws.
     */
    private RequestWithdrawalFragment target;

    /**
     * Held only so unbind can remove the click listener from the same view instance it was set on.
     */
    private View withdrawClickView;
    private View bankClickView;
    private View allTxClickView;

    public RequestWithdrawalFragment_ViewBinding(final RequestWithdrawalFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.txMoney = Utils.findRequiredViewAsType(source, R.id.tv_tx_money, "field 'txMoney'", TextView.class);
        target.linMoney = Utils.findRequiredViewAsType(source, R.id.lin_money, "field 'linMoney'", LinearLayout.class);
        // One lookup serves both the withdraw field and its click listener, so the view is found
        // untyped first and then cast; the cast fails if the layout's view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onViewClicked'");
        target.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", TextView.class);
        withdrawClickView = view;
        // All three listeners forward to the same onViewClicked, which must tell the views apart
        // by id; the debouncing base class drops extra taps that arrive before the first one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
        // ll_bank and tv_all_tx are click targets only and get no fragment field.
        view = Utils.findRequiredView(source, R.id.ll_bank, "method 'onViewClicked'");
        bankClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_tx, "method 'onViewClicked'");
        allTxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RequestWithdrawalFragment target = this.target;
        // Throws on a repeated unbind instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.sign = null;
        target.bankName = null;
        target.num = null;
        target.txMoney = null;
        target.linMoney = null;
        target.withdraw = null;
        target.editMoney = null;

        // Removing the listeners lets the views release the anonymous listeners, each of which
        // holds the fragment.
        withdrawClickView.setOnClickListener(null);
        withdrawClickView = null;
        bankClickView.setOnClickListener(null);
        bankClickView = null;
        allTxClickView.setOnClickListener(null);
        allTxClickView = null;
    }
}
