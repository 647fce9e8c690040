/*
 * Binds a PersonalTaxActivity to its layout. It has the same shape as the mortgage screen: a back
 * button and a title-bar menu item forward debounced clicks to one onClick, alongside a title, a
 * NewSlidTablayout and a ViewPager. unbind runs once, clearing the five activity fields and then
 * both listeners; a second call throws.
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

public class PersonalTaxActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as spent.
   */
  private PersonalTaxActivity target;

  private View mybarIvBackView;

  private View tvTitleRightView;

  /**
   * Requires the activity's content view to be set already, since lookups search the window's
   * decor view.
   */
  public PersonalTaxActivity_ViewBinding(PersonalTaxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalTaxActivity_ViewBinding(final PersonalTaxActivity target, View source) {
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
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", NewSlidTablayout.class);
    // vpContent must be a ViewPager and tabs a NewSlidTablayout, or the cast in the lookup throws.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // The menu view is found by id mybar_tv_menu and stored as tvTitleRight.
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
   * Nulls target before clearing, so the guard rejects any repeated call.
   */
  @Override
  public void unbind() {
    PersonalTaxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mybarIvBack = null;
    target.mybarTvTitle = null;
    target.tabs = null;
    target.vpContent = null;
    target.tvTitleRight = null;

    // The listeners capture target, so both are removed so that the views stop referencing the
    // activity.
    mybarIvBackView.setOnClickListener(null);
    mybarIvBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
