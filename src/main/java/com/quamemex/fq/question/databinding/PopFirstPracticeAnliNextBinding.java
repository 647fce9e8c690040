/*
 * Gives typed access to the views of the pop_first_practice_anli_next layout through Android data
 * binding. The inflate overloads create a new view tree from that layout, while the bind overloads
 * attach to a view that is already inflated. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated Object-typed twin. The one
 * exposed view, ivKnow, is set once in the constructor and is final from then on.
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

public abstract class PopFirstPracticeAnliNextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivKnow;

  /**
   * Protected, so instances can only come from a subclass; the super call receives the root view
   * and local field count before ivKnow is stored.
   */
  protected PopFirstPracticeAnliNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivKnow = ivKnow;
  }

  @NonNull
  public static PopFirstPracticeAnliNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopFirstPracticeAnliNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters. The cast narrows the generic result to this type.
    return (PopFirstPracticeAnliNextBinding)ViewDataBinding.<PopFirstPracticeAnliNextBinding>inflateInternal(inflater, R.layout.pop_first_practice_anli_next, root, attachToRoot, component);
  }

  @NonNull
  public static PopFirstPracticeAnliNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopFirstPracticeAnliNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is created detached and without parent layout
    // parameters, so the caller must add it to a hierarchy.
    return (PopFirstPracticeAnliNextBinding)ViewDataBinding.<PopFirstPracticeAnliNextBinding>inflateInternal(inflater, R.layout.pop_first_practice_anli_next, null, false, component);
  }

  public static PopFirstPracticeAnliNextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static PopFirstPracticeAnliNextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind with this layout id, so an existing view
    // tree is wrapped rather than inflated again.
    return (PopFirstPracticeAnliNextBinding)bind(component, view, R.layout.pop_first_practice_anli_next);
  }
}
