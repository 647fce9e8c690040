/*
 * Declares the typed view handle for the mode-choice popup layout, which holds a title TextView
 * and two RTextView options. The static inflate and bind methods create or attach the subclass for
 * R.layout.pop_chose_mode. They pass the default DataBindingComponent unless a deprecated overload
 * supplies one. The protected constructor only stores the views the subclass found.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.R;
import com.ruffian.library.widget.RTextView;

public abstract class PopChoseModeBinding extends ViewDataBinding {
  @NonNull
  public final RTextView tvBrowse;

  @NonNull
  public final RTextView tvPractice;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvBrowse and tvPractice share a type, so the subclass must pass them in this order or they
   * swap without a compile error.
   */
  protected PopChoseModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView tvBrowse, RTextView tvPractice, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBrowse = tvBrowse;
    this.tvPractice = tvPractice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopChoseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, so inflating always goes through the four-argument
    // overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopChoseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PopChoseModeBinding>inflateInternal(inflater, R.layout.pop_chose_mode, parent, attachToParent, component);
  }

  @NonNull
  public static PopChoseModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopChoseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container, and the caller places
    // it.
    return ViewDataBinding.<PopChoseModeBinding>inflateInternal(inflater, R.layout.pop_chose_mode, null, false, component);
  }

  /**
   * Attaches to an existing pop_chose_mode root instead of inflating a new one.
   */
  public static PopChoseModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopChoseModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopChoseModeBinding)bind(component, view, R.layout.pop_chose_mode);
  }
}
