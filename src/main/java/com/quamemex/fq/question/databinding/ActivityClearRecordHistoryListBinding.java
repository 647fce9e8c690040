/*
 * Gives typed access to the toolbar, container, refresh layout and list of the
 * activity_clear_record_history_list layout, and creates the binding object for it. Each inflate
 * overload reaches ViewDataBinding.inflateInternal with that layout id, and each bind overload
 * reaches ViewDataBinding.bind. Overloads that take no component supply
 * DataBindingUtil.getDefaultComponent(). The fields are final and filled once in the constructor.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.question.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityClearRecordHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout msv;

  /**
   * The list view; this binding exposes it but sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * The refresh layout from the SmartRefreshLayout library; any refresh and load listeners are
   * attached by the code that holds this binding.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final Toolbar tool;

  /**
   * Takes views that a subclass has already located; _localFieldCount is the number of observed
   * slots the base class reserves.
   */
  protected ActivityClearRecordHistoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout msv, RecyclerView rv, SmartRefreshLayout srl,
      Toolbar tool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.rv = rv;
    this.srl = srl;
    this.tool = tool;
  }

  @NonNull
  public static ActivityClearRecordHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClearRecordHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClearRecordHistoryListBinding>inflateInternal(inflater, R.layout.activity_clear_record_history_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClearRecordHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned view is detached until the caller
   * adds it somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityClearRecordHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClearRecordHistoryListBinding>inflateInternal(inflater, R.layout.activity_clear_record_history_list, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than creating one.
   */
  public static ActivityClearRecordHistoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClearRecordHistoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityClearRecordHistoryListBinding)bind(component, view, R.layout.activity_clear_record_history_list);
  }
}
