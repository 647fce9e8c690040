/*
 * Declares the typed view handle for the first-practice popup layout, whose only id-bearing view
 * is the ImageView ivKnow. The inflate overloads inflate R.layout.pop_first_practice_anli, either
 * into a parent or standalone. The bind overloads attach to an existing root. Every overload
 * without a component argument uses DataBindingUtil's default.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.R;

public abstract class PopFirstPracticeAnliBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivKnow;

  /**
   * Only stores the view; the base constructor receives the component, the root and the
   * observed-field count the subclass passes.
   */
  protected PopFirstPracticeAnliBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivKnow = ivKnow;
  }

  @NonNull
  public static PopFirstPracticeAnliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, so only the four-argument overload calls
    // inflateInternal.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopFirstPracticeAnliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PopFirstPracticeAnliBinding>inflateInternal(inflater, R.layout.pop_first_practice_anli, parent, attachToParent, component);
  }

  @NonNull
  public static PopFirstPracticeAnliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopFirstPracticeAnliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root wherever it is shown.
    return ViewDataBinding.<PopFirstPracticeAnliBinding>inflateInternal(inflater, R.layout.pop_first_practice_anli, null, false, component);
  }

  public static PopFirstPracticeAnliBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopFirstPracticeAnliBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for this view before the cast.
    return (PopFirstPracticeAnliBinding)bind(component, view, R.layout.pop_first_practice_anli);
  }
}
