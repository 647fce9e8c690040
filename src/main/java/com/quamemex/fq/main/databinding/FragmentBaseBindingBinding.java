package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

/**
 * Binding for fragment_base_binding. The frame of BaseBindingLoadingViewModelFragment: a content holder and the loading, empty and error states.
 */
public abstract class FragmentBaseBindingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ImageView loadingAnimation;

  /**
   * Subclasses pass the views in slot order. The fields are marked non-null, so each of these
   * views must exist in the layout.
   */
  protected FragmentBaseBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout,
      LinearLayout empty,
      LinearLayout error,
      FrameLayout loading,
      ImageView loadingAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.empty = empty;
    this.error = error;
    this.loading = loading;
    this.loadingAnimation = loadingAnimation;
  }

  @NonNull
  public static FragmentBaseBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_base_binding and returns the binding for its root.
    return ViewDataBinding.<FragmentBaseBindingBinding>inflateInternal(inflater, R.layout.fragment_base_binding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseBindingBinding>inflateInternal(inflater, R.layout.fragment_base_binding, null, false, component);
  }

  /**
   * The view must be the root of fragment_base_binding. Binding a view from another layout fails.
   */
  public static FragmentBaseBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id above yields this binding type.
    return (FragmentBaseBindingBinding)bind(component, view, R.layout.fragment_base_binding);
  }
}
