/*
 * Binds a MortageActivity to its layout. A back button and a title-bar menu item both forward
 * debounced clicks to the activity's onClick, so the activity distinguishes them by view id. The
 * title, a NewSlidTablayout and a ViewPager are bound without listeners. unbind works once: it
 * clears the five activity fields, then detaches both listeners.
 */
package com.quamemex.fq.main.calculator;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.widgets.NewSlidTablayout;

public class MortageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here makes any further unbind throw.
   */
  private MortageActivity target;

  private View mybarIvBackView;

  private View tvTitleRightView;

  /**
   * Searches the window's decor view, so call this only after the content view has been set.
   */
  public MortageActivity_ViewBinding(MortageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MortageActivity_ViewBinding(final MortageActivity target, View source) {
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
    // tabs must be a NewSlidTablayout and vpContent a ViewPager; the cast checks throw on any
    // other type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", NewSlidTablayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // The menu view's id is mybar_tv_menu but the field is tvTitleRight, so search by id when
    // tracing it.
    view = Utils.findRequiredView(source, R.id.mybar_tv_menu, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.mybar_tv_menu, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls target before clearing so a repeated call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    MortageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mybarIvBack = null;
    target.mybarTvTitle = null;
    target.tabs = null;
    target.vpContent = null;
    target.tvTitleRight = null;

    // Both listeners capture target, so removing them stops the views from keeping the activity
    // alive.
    mybarIvBackView.setOnClickListener(null);
    mybarIvBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
