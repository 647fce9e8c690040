/*
 * Binds HeadlineDetailActivity's progress bar, web view, title bar and title text to their layout
 * ids. It also routes clicks on the left button, close icon and right button to the activity's
 * onViewClicked. Each click listener is a debouncing one, so rapid repeated taps are filtered
 * before they reach the activity. unbind undoes all of this once: it nulls the activity's fields,
 * detaches the three listeners and drops its own references, and a second call throws.
 */
package com.quamemex.fq.main.ui.headline;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class HeadlineDetailActivity_ViewBinding implements Unbinder {
    private HeadlineDetailActivity target;

    /**
     * These views are kept only so that unbind can detach the listeners installed on them.
     */
    private View btnLeftView;
    private View mybarIvCloseView;
    private View btnRightView;

    /**
     * Uses the window's decor view as the search root, so every id must exist somewhere in the
     * activity's view tree.
     */
    public HeadlineDetailActivity_ViewBinding(HeadlineDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HeadlineDetailActivity_ViewBinding(final HeadlineDetailActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup throw at bind time rather than
        // later when the field is used.
        target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'topTitle'", RelativeLayout.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mybar_iv_close, "method 'onViewClicked'");
        mybarIvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HeadlineDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above instead of
        // touching views that are already nulled.
        this.target = null;

        target.myProgressBar = null;
        target.webView = null;
        target.topTitle = null;
        target.titleName = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        mybarIvCloseView.setOnClickListener(null);
        mybarIvCloseView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
    }
}
