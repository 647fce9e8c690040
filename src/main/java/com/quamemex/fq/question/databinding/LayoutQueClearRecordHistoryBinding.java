package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.R;

/**
 * Binding for layout_que_clear_record_history. The record-clearing summary: course name, one row per version, and the reason.
 */
public abstract class LayoutQueClearRecordHistoryBinding extends ViewDataBinding {
  @NonNull
  public final EditText etReason;

  @NonNull
  public final LinearLayout llVersions;

  @NonNull
  public final TextView tvCourseName;

  /**
   * The subclass passes the three views in the same order as its slot map. _localFieldCount is the
   * number of observed fields.
   */
  protected LayoutQueClearRecordHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etReason,
      LinearLayout llVersions,
      TextView tvCourseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etReason = etReason;
    this.llVersions = llVersions;
    this.tvCourseName = tvCourseName;
  }

  @NonNull
  public static LayoutQueClearRecordHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutQueClearRecordHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout params.
    return ViewDataBinding.<LayoutQueClearRecordHistoryBinding>inflateInternal(inflater, R.layout.layout_que_clear_record_history, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutQueClearRecordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params until a caller adds it
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutQueClearRecordHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutQueClearRecordHistoryBinding>inflateInternal(inflater, R.layout.layout_que_clear_record_history, null, false, component);
  }

  /**
   * The view must be the root of layout_que_clear_record_history; the root of any other layout
   * does not give this binding.
   */
  public static LayoutQueClearRecordHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutQueClearRecordHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutQueClearRecordHistoryBinding)bind(component, view, R.layout.layout_que_clear_record_history);
  }
}
