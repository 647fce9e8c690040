/*
 * Binds a MonthlyPayResultActivity to its layout. Only the back button is clickable; its debounced
 * click goes to the activity's onClick. Nine TextViews are looked up and cast for the activity to
 * fill in. unbind is valid once: it nulls all ten activity fields, then removes the back button's
 * listener, and a repeated call throws.
 */
package com.quamemex.fq.main.calculator;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class MonthlyPayResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The guard in unbind relies on this.
   */
  private MonthlyPayResultActivity target;

  /**
   * Kept so unbind can detach the back button's listener after the activity field is cleared.
   */
  private View mybarIvBackView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * the required lookups throw.
   */
  public MonthlyPayResultActivity_ViewBinding(MonthlyPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout lacking any of these ids throws, leaving the fields
   * before it assigned.
   */
  public MonthlyPayResultActivity_ViewBinding(final MonthlyPayResultActivity target, View source) {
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
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
    // ivTax is cast to TextView, so the view under this id must be a TextView despite the field's
    // prefix, or castView throws.
    target.ivTax = Utils.findRequiredViewAsType(source, R.id.iv_tax, "field 'ivTax'", TextView.class);
    target.tvAccumulation = Utils.findRequiredViewAsType(source, R.id.tv_accumulation, "field 'tvAccumulation'", TextView.class);
    target.tvEdical = Utils.findRequiredViewAsType(source, R.id.tv_edical, "field 'tvEdical'", TextView.class);
    target.tvEndowment = Utils.findRequiredViewAsType(source, R.id.tv_endowment, "field 'tvEndowment'", TextView.class);
    target.tvUnemployment = Utils.findRequiredViewAsType(source, R.id.tv_unemployment, "field 'tvUnemployment'", TextView.class);
    target.tvInjury = Utils.findRequiredViewAsType(source, R.id.tv_injury, "field 'tvInjury'", TextView.class);
    target.tvAternity = Utils.findRequiredViewAsType(source, R.id.tv_aternity, "field 'tvAternity'", TextView.class);
  }

  /**
   * Clears target first so that a second call fails at the null check rather than acting on
   * released views.
   */
  @Override
  public void unbind() {
    MonthlyPayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mybarIvBack = null;
    target.mybarTvTitle = null;
    target.tvGet = null;
    target.ivTax = null;
    target.tvAccumulation = null;
    target.tvEdical = null;
    target.tvEndowment = null;
    target.tvUnemployment = null;
    target.tvInjury = null;
    target.tvAternity = null;

    // The listener captures target, so it is removed here to stop the back button from holding the
    // activity.
    mybarIvBackView.setOnClickListener(null);
    mybarIvBackView = null;
  }
}
