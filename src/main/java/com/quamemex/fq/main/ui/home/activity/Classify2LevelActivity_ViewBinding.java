/*
 * Connects Classify2LevelActivity's cflFinish and cflSearch views to its onViewClicked, with each
 * click passing through a debouncing listener first. Both views are held here only for later
 * cleanup. unbind removes the two listeners and forgets the views without touching any activity
 * field, and it throws on a second call.
 */
package com.quamemex.fq.main.ui.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class Classify2LevelActivity_ViewBinding implements Unbinder {
    private Classify2LevelActivity target;

    private View cflFinishView;
    private View cflSearchView;

    /**
     * The activity's decor view is searched, so a layout lacking either id makes construction
     * throw.
     */
    public Classify2LevelActivity_ViewBinding(Classify2LevelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Classify2LevelActivity_ViewBinding(final Classify2LevelActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cflFinish, "method 'onViewClicked'");
        cflFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cflSearch, "method 'onViewClicked'");
        cflSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        cflFinishView.setOnClickListener(null);
        cflFinishView = null;
        cflSearchView.setOnClickListener(null);
        cflSearchView = null;
    }
}
