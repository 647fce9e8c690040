/*
 * Gives typed access to the toolbar, text views, container, refresh layout and list of the
 * activity_clear_record_list layout, and creates the binding object for it. The inflate overloads
 * route to ViewDataBinding.inflateInternal with that layout id, and the bind overloads route to
 * ViewDataBinding.bind. Forms without a component argument use
 * DataBindingUtil.getDefaultComponent(). All six view references are final and assigned only in
 * the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.question.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityClearRecordListBinding extends ViewDataBinding {
  /**
   * msv is a LinearLayout here, not the FrameLayout used in the history list layout.
   */
  @NonNull
  public final LinearLayout msv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final Toolbar tool;

  /**
   * A plain TextView; any click handling is set by the code that owns the binding, not here.
   */
  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvTip;

  /**
   * A subclass supplies views it has already found; _localFieldCount tells the base class how many
   * observed slots to reserve.
   */
  protected ActivityClearRecordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout msv, RecyclerView rv, SmartRefreshLayout srl, Toolbar tool,
      TextView tvClearHistory, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.rv = rv;
    this.srl = srl;
    this.tool = tool;
    this.tvClearHistory = tvClearHistory;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityClearRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClearRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClearRecordListBinding>inflateInternal(inflater, R.layout.activity_clear_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClearRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, leaving the caller to attach the returned
   * view.
   */
  @NonNull
  @Deprecated
  public static ActivityClearRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClearRecordListBinding>inflateInternal(inflater, R.layout.activity_clear_record_list, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout instead of inflating a fresh one.
   */
  public static ActivityClearRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClearRecordListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityClearRecordListBinding)bind(component, view, R.layout.activity_clear_record_list);
  }
}
