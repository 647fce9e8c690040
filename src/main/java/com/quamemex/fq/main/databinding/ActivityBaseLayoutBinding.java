/*
 * Binds the activity_base_layout tree, exposing final references to the page root, a title bar
 * with left and right icon and text views and a title, a content frame, and stub proxies for
 * empty, error and loading views. A BaseCommViewModel is the bindable variable, stored by the
 * subclass's setter. Every inflate and bind method targets this one layout, differing only in
 * parent, attach flag and component.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.model.BaseCommViewModel;

public abstract class ActivityBaseLayoutBinding extends ViewDataBinding {
  /**
   * Proxies over ViewStubs; the empty, error and loading views are not in the tree until their
   * stub is inflated.
   */
  @NonNull
  public final ViewStubProxy emptyViewStub;

  @NonNull
  public final ViewStubProxy errorViewSub;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ViewStubProxy loadingViewStub;

  @NonNull
  public final LinearLayout pageRoot;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected BaseCommViewModel mBaseVm;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; each view argument is
   * stored as given into the matching final field.
   */
  protected ActivityBaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy emptyViewStub, ViewStubProxy errorViewSub, FrameLayout frameLayout,
      ImageView leftIcon, TextView leftText, ViewStubProxy loadingViewStub, LinearLayout pageRoot,
      ImageView rightIcon, TextView rightText, RelativeLayout titleBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewStub = emptyViewStub;
    this.errorViewSub = errorViewSub;
    this.frameLayout = frameLayout;
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.loadingViewStub = loadingViewStub;
    this.pageRoot = pageRoot;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  /**
   * Implemented by the concrete binding; getBaseVm just returns whatever that setter stored in
   * mBaseVm.
   */
  public abstract void setBaseVm(@Nullable BaseCommViewModel baseVm);

  @Nullable
  public BaseCommViewModel getBaseVm() {
    return mBaseVm;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only supplies layout
   * parameters and the caller adds the view.
   */
  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseLayoutBinding>inflateInternal(inflater, R.layout.activity_base_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root view is detached.
   */
  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseLayoutBinding>inflateInternal(inflater, R.layout.activity_base_layout, null, false, component);
  }

  public static ActivityBaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view against the activity_base_layout id and casts the result to
   * this type.
   */
  @Deprecated
  public static ActivityBaseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseLayoutBinding)bind(component, view, R.layout.activity_base_layout);
  }
}
