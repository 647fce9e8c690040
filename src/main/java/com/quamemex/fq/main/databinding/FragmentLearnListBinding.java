/*
 * Gives typed access to the fragment_learn_list layout: a SmartRefreshLayout holding an included
 * list binding, plus a FrameLayout named msv. All factory overloads end in inflateInternal or bind
 * with that layout id. The default component is used when none is supplied. No binding variables
 * are declared, so the class exposes views only.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentLearnListBinding extends ViewDataBinding {
  /**
   * Binding of the included list layout; its views are reached through this object, not through
   * fields here.
   */
  @NonNull
  public final LayoutLearnListBinding layoutList;

  /**
   * Located by id only; the subclass attaches no expressions or listeners to it.
   */
  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 1, for the included
   * binding.
   */
  protected FragmentLearnListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLearnListBinding layoutList, FrameLayout msv, SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutList = layoutList;
    this.msv = msv;
    this.srl = srl;
  }

  /**
   * With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static FragmentLearnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLearnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLearnListBinding>inflateInternal(inflater, R.layout.fragment_learn_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static FragmentLearnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLearnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLearnListBinding>inflateInternal(inflater, R.layout.fragment_learn_list, null, false, component);
  }

  /**
   * Binds an existing fragment_learn_list hierarchy instead of inflating a new one.
   */
  public static FragmentLearnListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLearnListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLearnListBinding)bind(component, view, R.layout.fragment_learn_list);
  }
}
