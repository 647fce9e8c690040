/*
 * Binding for a layout whose only referenced view is a HorizontalScrollView, hsvBorder; it
 * declares no bindable variables. Its static inflate and bind overloads each resolve to
 * ViewDataBinding's inflateInternal or bind with R.layout.layout_bg_border_tv_play, and the Impl
 * subclass supplies the view.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public abstract class LayoutBgBorderTvPlayBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView hsvBorder;

  protected LayoutBgBorderTvPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView hsvBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsvBorder = hsvBorder;
  }

  @NonNull
  public static LayoutBgBorderTvPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBgBorderTvPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root immediately; with false, root is
    // only used to build layout parameters for it.
    return ViewDataBinding.<LayoutBgBorderTvPlayBinding>inflateInternal(inflater, R.layout.layout_bg_border_tv_play, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBgBorderTvPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBgBorderTvPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view itself.
    return ViewDataBinding.<LayoutBgBorderTvPlayBinding>inflateInternal(inflater, R.layout.layout_bg_border_tv_play, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static LayoutBgBorderTvPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBgBorderTvPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBgBorderTvPlayBinding)bind(component, view, R.layout.layout_bg_border_tv_play);
  }
}
