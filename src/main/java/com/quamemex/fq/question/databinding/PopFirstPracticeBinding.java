/*
 * Wraps the pop_first_practice layout in a data binding that exposes one image view, ivKnow. The
 * inflate overloads build a new view tree from the layout, and the bind overloads wrap a view
 * already inflated from it. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated versions taking an Object, so every
 * path reaches the same two ViewDataBinding calls.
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

public abstract class PopFirstPracticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivKnow;

  /**
   * The superclass is initialised with the component, root and field count first; ivKnow is then
   * fixed for the life of the binding.
   */
  protected PopFirstPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivKnow = ivKnow;
  }

  @NonNull
  public static PopFirstPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopFirstPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent or only lends layout parameters to the
    // new view.
    return (PopFirstPracticeBinding)ViewDataBinding.<PopFirstPracticeBinding>inflateInternal(inflater, R.layout.pop_first_practice, root, attachToRoot, component);
  }

  @NonNull
  public static PopFirstPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopFirstPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached until the caller adds it
    // somewhere.
    return (PopFirstPracticeBinding)ViewDataBinding.<PopFirstPracticeBinding>inflateInternal(inflater, R.layout.pop_first_practice, null, false, component);
  }

  public static PopFirstPracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static PopFirstPracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the given view instead of inflating, keyed by the pop_first_practice layout id.
    return (PopFirstPracticeBinding)bind(component, view, R.layout.pop_first_practice);
  }
}
