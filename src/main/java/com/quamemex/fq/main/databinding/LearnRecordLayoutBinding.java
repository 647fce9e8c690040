/*
 * Holds typed references to a RecyclerView and a refresh layout from learn_record_layout, and
 * offers static factories that create or attach the binding. Every inflate overload ends in
 * inflateInternal with that layout id, and every bind overload ends in ViewDataBinding.bind. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class LearnRecordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * A subclass passes the views it has already found in the inflated tree; the fields are final,
   * so they refer to that one tree for the binding's whole life.
   */
  protected LearnRecordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static LearnRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root, and the component is filled in
    // with the default before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.learn_record_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LearnRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with the learn_record_layout id.
    return ViewDataBinding.<LearnRecordLayoutBinding>inflateInternal(inflater, R.layout.learn_record_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LearnRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and does not attach it, so the caller must add the returned
    // root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.learn_record_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LearnRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LearnRecordLayoutBinding>inflateInternal(inflater, R.layout.learn_record_layout, null, false, component);
  }

  public static LearnRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LearnRecordLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of a learn_record_layout tree.
    return (LearnRecordLayoutBinding)bind(component, view, R.layout.learn_record_layout);
  }
}
