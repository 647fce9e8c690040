/*
 * Finds the ask fragment's views in an inflated layout and stores each one in a field of the
 * fragment. Clicks on four of those views are routed to the fragment's single onViewClicked
 * handler through debouncing listeners. The constructor does all the binding at once. The matching
 * unbind must run exactly once afterwards: it clears the fields and detaches the listeners, and a
 * second call throws.
 */
package com.quamemex.fq.main.video.fragment.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveAskFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value afterwards marks the bindings as cleared.
   */
  private LiveAskFragment target;

  /**
   * The four View fields keep the clickable views so unbind can remove their listeners, including
   * text_op, which has no field in the fragment.
   */
  private View moreTxtView;

  private View addQuestiongImgView;

  private View carView;

  private View textOpView;

  /**
   * Each required lookup throws if its id is missing from source or has the wrong type, and the
   * quoted text names the field or method in the error, so the layout must contain every id used
   * here.
   */
  public LiveAskFragment_ViewBinding(final LiveAskFragment target, View source) {
    this.target = target;

    target.selectedAskRecycler = Utils.findRequiredViewAsType(source, R.id.selected_ask_recycler, "field 'selectedAskRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.more_txt, "field 'moreTxt' and method 'onViewClicked'");
    target.moreTxt = Utils.castView(view, R.id.more_txt, "field 'moreTxt'", TextView.class);
    moreTxtView = view;
    // The debouncing listener ignores further taps until the current click is handled, so a rapid
    // double tap calls onViewClicked once; the fragment tells the four sources apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allAskRecycler = Utils.findRequiredViewAsType(source, R.id.all_ask_recycler, "field 'allAskRecycler'", RecyclerView.class);
    target.selectedTitleTxt = Utils.findRequiredViewAsType(source, R.id.selected_title_txt, "field 'selectedTitleTxt'", TextView.class);
    target.allTitleTxt = Utils.findRequiredViewAsType(source, R.id.all_title_txt, "field 'allTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_questiong_img, "field 'addQuestiongImg' and method 'onViewClicked'");
    target.addQuestiongImg = Utils.castView(view, R.id.add_questiong_img, "field 'addQuestiongImg'", ImageView.class);
    addQuestiongImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.img_text, "field 'tvEmpty'", TextView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.car, "field 'car' and method 'onViewClicked'");
    target.car = Utils.castView(view, R.id.car, "field 'car'", ImageView.class);
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_op is bound only for its click handler, so it is found without a cast and never stored
    // in the fragment.
    view = Utils.findRequiredView(source, R.id.text_op, "method 'onViewClicked'");
    textOpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveAskFragment target = this.target;
    // Reading and then nulling target first makes a repeated unbind throw instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedAskRecycler = null;
    target.moreTxt = null;
    target.allAskRecycler = null;
    target.selectedTitleTxt = null;
    target.allTitleTxt = null;
    target.addQuestiongImg = null;
    target.refreshLayout = null;
    target.tvEmpty = null;
    target.empty_layout = null;
    target.car = null;

    // Detaching each listener drops the view's reference to the anonymous listener, which captures
    // the fragment.
    moreTxtView.setOnClickListener(null);
    moreTxtView = null;
    addQuestiongImgView.setOnClickListener(null);
    addQuestiongImgView = null;
    carView.setOnClickListener(null);
    carView = null;
    textOpView.setOnClickListener(null);
    textOpView = null;
  }
}
