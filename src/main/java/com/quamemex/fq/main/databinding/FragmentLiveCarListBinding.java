/*
 * Gives typed access to the two views of fragment_live_car_list: a RecyclerView named list and a
 * SmartRefreshLayout. Instances come from the inflate overloads, which inflate the layout and
 * build the binding in one step, or from bind on a tree that is already inflated. Every overload
 * funnels into ViewDataBinding with a binding component, using the default one when none is given.
 * No variables are declared, so code fills the views directly through the two fields.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentLiveCarListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Receives views already resolved by the concrete subclass. The local field count passed up sets
   * how many observer slots the base class allocates.
   */
  protected FragmentLiveCarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentLiveCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so both inflate paths share
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentLiveCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, and the binding returned is
    // still the one for the inflated layout, not for the parent.
    return ViewDataBinding.<FragmentLiveCarListBinding>inflateInternal(inflater, R.layout.fragment_live_car_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentLiveCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and nothing is attached, so the caller must place the returned root view
    // in a container.
    return ViewDataBinding.<FragmentLiveCarListBinding>inflateInternal(inflater, R.layout.fragment_live_car_list, null, false, component);
  }

  public static FragmentLiveCarListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(Object, View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentLiveCarListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view is the root of fragment_live_car_list. A view from
    // another layout throws ClassCastException.
    return (FragmentLiveCarListBinding)bind(component, view, R.layout.fragment_live_car_list);
  }
}
