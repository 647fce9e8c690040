/*
 * Gives typed access to the views of activity_tab_state_questions, namely a Toolbar, a title
 * TextView, a SlidingTabLayout and a ViewPager, along with a LinearLayout named msv. It creates
 * the binding by inflating the layout or by binding a view already inflated from it. Every
 * overload reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout
 * id, and the views stay in final fields.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quamemex.fq.question.R;

public abstract class ActivityTabStateQuestionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout msv;

  @NonNull
  public final SlidingTabLayout stl;

  @NonNull
  public final androidx.appcompat.widget.Toolbar tool;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpChapter;

  /**
   * A subclass passes the views in parameter order, and each one is assigned exactly once into a
   * final field.
   */
  protected ActivityTabStateQuestionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout msv, SlidingTabLayout stl, Toolbar tool, TextView tvTitle,
      ViewPager vpChapter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.stl = stl;
    this.tool = tool;
    this.tvTitle = tvTitle;
    this.vpChapter = vpChapter;
  }

  @NonNull
  public static ActivityTabStateQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTabStateQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityTabStateQuestionsBinding>inflateInternal(inflater, R.layout.activity_tab_state_questions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTabStateQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTabStateQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTabStateQuestionsBinding>inflateInternal(inflater, R.layout.activity_tab_state_questions, null, false, component);
  }

  @NonNull
  public static ActivityTabStateQuestionsBinding bind(@NonNull View view) {
    // The view must be the root of a hierarchy inflated from activity_tab_state_questions, because
    // the lookup uses that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTabStateQuestionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTabStateQuestionsBinding)bind(component, view, R.layout.activity_tab_state_questions);
  }
}
