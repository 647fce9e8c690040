/*
 * Binds a HistoryFragment to the root view it is given. The constructor finds the history list,
 * select-all image, delete text, bottom bar, refresh layout and title by id. It attaches one
 * debounced listener each to the select-all and delete views, and both listeners call
 * onViewClicked. Only the two-argument constructor exists, so the caller must supply the
 * fragment's root view. unbind clears every field and listener and throws if it is called twice.
 */
package com.quamemex.fq.main.ui.learn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;
  private View checkAllView;
  private View historyDeleteView;

  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'historyRecycler'", RecyclerView.class);
    // This view is stored in a field and also given a click handler, so it is looked up once and
    // then cast. castView throws if the view is not an ImageView.
    View view = Utils.findRequiredView(source, R.id.checkAll, "field 'checkAll' and method 'onViewClicked'");
    target.checkAll = Utils.castView(view, R.id.checkAll, "field 'checkAll'", ImageView.class);
    this.checkAllView = view;
    // Ignores further clicks until the main thread runs the re-enable step posted by the first
    // click, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_delete, "field 'historyDelete' and method 'onViewClicked'");
    target.historyDelete = Utils.castView(view, R.id.history_delete, "field 'historyDelete'", TextView.class);
    this.historyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyBottom = Utils.findRequiredViewAsType(source, R.id.history_bottom, "field 'historyBottom'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecycler = null;
    target.checkAll = null;
    target.historyDelete = null;
    target.historyBottom = null;
    target.mRefreshLayout = null;
    target.title = null;

    // Each listener holds a reference to the fragment, so removing the listeners stops the views
    // from keeping the fragment reachable.
    this.checkAllView.setOnClickListener(null);
    this.checkAllView = null;
    this.historyDeleteView.setOnClickListener(null);
    this.historyDeleteView = null;
  }
}
