/*
 * Typed handle for the binding_refresh_base layout, exposing its RecyclerView and
 * SmartRefreshLayout as final fields that the constructor sets once. The static inflate and bind
 * overloads all resolve the same layout id. The overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated variants, which call into
 * ViewDataBinding.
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

public abstract class BindingRefreshBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The views arrive already found in the inflated tree; _localFieldCount tells the parent how
   * many observable fields the concrete binding watches.
   */
  protected BindingRefreshBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static BindingRefreshBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingRefreshBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to the given parent; with false the parent only
    // supplies layout params.
    return ViewDataBinding.<BindingRefreshBaseBinding>inflateInternal(inflater, R.layout.binding_refresh_base, root, attachToRoot, component);
  }

  @NonNull
  public static BindingRefreshBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingRefreshBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, attachToRoot is fixed to false, so no container layout params apply and the
    // caller must add the root view itself.
    return ViewDataBinding.<BindingRefreshBaseBinding>inflateInternal(inflater, R.layout.binding_refresh_base, null, false, component);
  }

  public static BindingRefreshBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingRefreshBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of binding_refresh_base, because bind looks the layout up by that
    // id and the cast assumes the result is of this type.
    return (BindingRefreshBaseBinding)bind(component, view, R.layout.binding_refresh_base);
  }
}
