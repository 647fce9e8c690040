/*
 * Gives typed access to the views of the activity_clear_record_history_details layout and creates
 * the binding object for it. The inflate overloads go through ViewDataBinding.inflateInternal with
 * that layout id, and the bind overloads go through ViewDataBinding.bind. Calls that do not name a
 * component use DataBindingUtil.getDefaultComponent(). The four references are final and are set
 * only in the constructor.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.R;

public abstract class ActivityClearRecordHistoryDetailsBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included layout_que_clear_record_history layout, so the views inside
   * that layout are reached through it rather than directly.
   */
  @NonNull
  public final LayoutQueClearRecordHistoryBinding inLayout;

  /**
   * In this layout msv is a FrameLayout, unlike the LinearLayout with the same id in the confirm
   * layout.
   */
  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final TextView tvClearTime;

  /**
   * Receives views that a subclass has already found; _localFieldCount sets how many observed
   * slots the base class reserves.
   */
  protected ActivityClearRecordHistoryDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutQueClearRecordHistoryBinding inLayout, FrameLayout msv,
      Toolbar tool, TextView tvClearTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inLayout = inLayout;
    this.msv = msv;
    this.tool = tool;
    this.tvClearTime = tvClearTime;
  }

  @NonNull
  public static ActivityClearRecordHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClearRecordHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClearRecordHistoryDetailsBinding>inflateInternal(inflater, R.layout.activity_clear_record_history_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClearRecordHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent and attachToRoot false, the inflated view is returned detached, and the caller
   * must add it to a container.
   */
  @NonNull
  @Deprecated
  public static ActivityClearRecordHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClearRecordHistoryDetailsBinding>inflateInternal(inflater, R.layout.activity_clear_record_history_details, null, false, component);
  }

  /**
   * Reuses a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityClearRecordHistoryDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClearRecordHistoryDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityClearRecordHistoryDetailsBinding)bind(component, view, R.layout.activity_clear_record_history_details);
  }
}
