/*
 * Declares the binding for activity_list_layout: a RecyclerView, a SmartRefreshLayout and one
 * bindable variable, viewModel, of type BaseListViewModel. The setter is abstract and the getter
 * only returns the protected field, so the subclass decides how assigning a model marks the layout
 * for rebinding. Static inflate and bind factories route through ViewDataBinding with this layout
 * id, filling in the default component when none is given.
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

public abstract class ActivityListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Read by getViewModel and written by the subclass setter; it is null until a model is set, and
   * assigning a null model is allowed.
   */
  @Bindable
  protected BaseListViewModel mViewModel;

  protected ActivityListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * The subclass also reaches this setter from setVariable when it is given the viewModel id, for
   * callers that set variables generically.
   */
  public abstract void setViewModel(@Nullable BaseListViewModel viewModel);

  @Nullable
  public BaseListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate() instead.
   */
  @NonNull
  @Deprecated
  public static ActivityListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityListLayoutBinding>inflateInternal(inflater, R.layout.activity_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate() instead.
   */
  @NonNull
  @Deprecated
  public static ActivityListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false, so the returned
    // root view is not attached anywhere.
    return ViewDataBinding.<ActivityListLayoutBinding>inflateInternal(inflater, R.layout.activity_list_layout, null, false, component);
  }

  public static ActivityListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind() instead.
   */
  @Deprecated
  public static ActivityListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityListLayoutBinding)bind(component, view, R.layout.activity_list_layout);
  }
}
