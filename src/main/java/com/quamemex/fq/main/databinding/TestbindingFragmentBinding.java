package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

/**
 * Binding for testbinding_fragment. An empty test page.
 */
public abstract class TestbindingFragmentBinding extends ViewDataBinding {
  /**
   * No views or variables; the local field count passes straight through.
   */
  protected TestbindingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the page to root; with a null root nothing is attached.
   */
  @NonNull
  public static TestbindingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestbindingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TestbindingFragmentBinding>inflateInternal(inflater, R.layout.testbinding_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout params are not resolved against one.
   */
  @NonNull
  public static TestbindingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestbindingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TestbindingFragmentBinding>inflateInternal(inflater, R.layout.testbinding_fragment, null, false, component);
  }

  /**
   * The view must come from testbinding_fragment.
   */
  public static TestbindingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestbindingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TestbindingFragmentBinding)bind(component, view, R.layout.testbinding_fragment);
  }
}
