/*
 * Holds six views of R.layout.layout_learn_list: an AppBarLayout, a RecyclerView, two TextViews
 * and two plain Views. It declares no bindable variables. The static inflate and bind overloads
 * all end in ViewDataBinding's inflateInternal or bind with that layout id, and the Impl subclass
 * resolves each view and hands it to the constructor.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quamemex.fq.main.R;

public abstract class LayoutLearnListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nothing in this class sets a layout manager or adapter on it; callers must supply both.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvLearnLast;

  @NonNull
  public final TextView tvLearnTopContent1;

  /**
   * Plain View fields, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View viewLearnTopTab;

  @NonNull
  public final View viewNext;

  protected LayoutLearnListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView rv, TextView tvLearnLast, TextView tvLearnTopContent1,
      View viewLearnTopTab, View viewNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.rv = rv;
    this.tvLearnLast = tvLearnLast;
    this.tvLearnTopContent1 = tvLearnTopContent1;
    this.viewLearnTopTab = viewLearnTopTab;
    this.viewNext = viewNext;
  }

  @NonNull
  public static LayoutLearnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLearnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view later.
    return ViewDataBinding.<LayoutLearnListBinding>inflateInternal(inflater, R.layout.layout_learn_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLearnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLearnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLearnListBinding>inflateInternal(inflater, R.layout.layout_learn_list, null, false, component);
  }

  /**
   * Binds an existing view tree with the default component instead of inflating a new one.
   */
  public static LayoutLearnListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLearnListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLearnListBinding)bind(component, view, R.layout.layout_learn_list);
  }
}
