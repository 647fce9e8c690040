/*
 * Gives typed access to fragment_list_layout: a RecyclerView and a SmartRefreshLayout, plus one
 * bindable variable holding a BaseListViewModel. The inflate and bind factories produce the
 * concrete subclass through ViewDataBinding. The abstract setViewModel is where that subclass
 * stores the model and schedules the refresh, adapter, layout manager and decoration updates
 * driven by it. getViewModel only returns the model that was last set.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.model.BaseListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Written by the subclass's setViewModel and may be null. When it is null, the bound list and
   * refresh views receive null or zero values on the next pass.
   */
  @Bindable
  protected BaseListViewModel mViewModel;

  protected FragmentListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * Implementations must both store the model and request a rebind. Assigning the field alone
   * would leave the views unchanged.
   */
  public abstract void setViewModel(@Nullable BaseListViewModel viewModel);

  @Nullable
  public BaseListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so every overload reaches the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListLayoutBinding>inflateInternal(inflater, R.layout.fragment_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, no container layout params are applied, and the
    // caller must attach the returned root itself.
    return ViewDataBinding.<FragmentListLayoutBinding>inflateInternal(inflater, R.layout.fragment_list_layout, null, false, component);
  }

  public static FragmentListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(Object, View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when the view is the root of fragment_list_layout. A view from any
    // other layout throws ClassCastException here.
    return (FragmentListLayoutBinding)bind(component, view, R.layout.fragment_list_layout);
  }
}
