/*
 * Gives typed access to the fragment_learn_group_sub layout: a SmartRefreshLayout and the binding
 * of an included list layout. The factory overloads end in inflateInternal or bind with that
 * layout id, using the default component when none is given. The included part is exposed as a
 * whole binding object, so its own views are reached through layoutList rather than through fields
 * of this class.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentLearnGroupSubBinding extends ViewDataBinding {
  /**
   * Binding of the included list layout; the subclass registers it as contained so that it is
   * rebound together with this one.
   */
  @NonNull
  public final LayoutLearnListBinding layoutList;

  /**
   * Holds the included list: the subclass's include table places layoutList inside view slot 1,
   * and that slot is this view.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 1, for the nested
   * binding.
   */
  protected FragmentLearnGroupSubBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutLearnListBinding layoutList, SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutList = layoutList;
    this.srl = srl;
  }

  /**
   * With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static FragmentLearnGroupSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLearnGroupSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLearnGroupSubBinding>inflateInternal(inflater, R.layout.fragment_learn_group_sub, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static FragmentLearnGroupSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLearnGroupSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLearnGroupSubBinding>inflateInternal(inflater, R.layout.fragment_learn_group_sub, null, false, component);
  }

  /**
   * Binds an existing fragment_learn_group_sub hierarchy instead of inflating a new one.
   */
  public static FragmentLearnGroupSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLearnGroupSubBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLearnGroupSubBinding)bind(component, view, R.layout.fragment_learn_group_sub);
  }
}
