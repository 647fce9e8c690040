package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quamemex.fq.main.R;

/**
 * Binding for fragment_base_layout. The frame of BaseBindFragment: the page content and the stubs for the loading, empty and error states.
 */
public abstract class FragmentBaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy emptyViewStub;

  /**
   * The stub fields are ViewStubProxy wrappers, not views. Each proxy still answers after its
   * ViewStub replaces itself with the inflated layout.
   */
  @NonNull
  public final ViewStubProxy errorViewSub;

  /**
   * frameLayout is the only view this binding holds directly.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ViewStubProxy loadingViewStubNew;

  /**
   * The proxies come in already wrapped. _localFieldCount is the number of observed fields.
   */
  protected FragmentBaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy emptyViewStub,
      ViewStubProxy errorViewSub,
      FrameLayout frameLayout,
      ViewStubProxy loadingViewStubNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewStub = emptyViewStub;
    this.errorViewSub = errorViewSub;
    this.frameLayout = frameLayout;
    this.loadingViewStubNew = loadingViewStubNew;
  }

  @NonNull
  public static FragmentBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is typed as Object and passed to inflateInternal unchanged. With attachToRoot false,
   * root only supplies layout params.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseLayoutBinding>inflateInternal(inflater, R.layout.fragment_base_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, layout params on the layout's root element are not applied.
   */
  @NonNull
  public static FragmentBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseLayoutBinding>inflateInternal(inflater, R.layout.fragment_base_layout, null, false, component);
  }

  /**
   * view must be the root of fragment_base_layout.
   */
  public static FragmentBaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBaseLayoutBinding)bind(component, view, R.layout.fragment_base_layout);
  }
}
