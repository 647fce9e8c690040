/*
 * Gives typed access to the views of the activity_clear_record_confirm layout and creates the
 * binding object for it. Each inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and each bind overload ends in ViewDataBinding.bind, so the data binding library
 * picks the class that implements this one. The overloads that take a component pass it through;
 * the others pass DataBindingUtil.getDefaultComponent(). The fields are set once by the
 * constructor and never change afterwards.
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

import com.quamemex.fq.question.R;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityClearRecordConfirmBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included layout_que_clear_record_history layout, not a plain view, so
   * the included views are reached through this object.
   */
  @NonNull
  public final LayoutQueClearRecordHistoryBinding inLayout;

  @NonNull
  public final LinearLayout msv;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  /**
   * Subclasses pass views they have already located in the inflated hierarchy, and
   * _localFieldCount is how many observed slots the base class reserves.
   */
  protected ActivityClearRecordConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutQueClearRecordHistoryBinding inLayout, LinearLayout msv, Toolbar tool,
      RTextView tvConfirm, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inLayout = inLayout;
    this.msv = msv;
    this.tool = tool;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityClearRecordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClearRecordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClearRecordConfirmBinding>inflateInternal(inflater, R.layout.activity_clear_record_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClearRecordConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the result is never added to a container
   * and the caller must attach it.
   */
  @NonNull
  @Deprecated
  public static ActivityClearRecordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClearRecordConfirmBinding>inflateInternal(inflater, R.layout.activity_clear_record_confirm, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityClearRecordConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClearRecordConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityClearRecordConfirmBinding)bind(component, view, R.layout.activity_clear_record_confirm);
  }
}
