/*
 * Holds twelve views of R.layout.layout_fragment_update as public final fields and declares no
 * bindable variables. Callers therefore set texts, progress and listeners on those fields
 * directly. The inflate and bind overloads all reach ViewDataBinding's inflateInternal or bind
 * with that layout id. The Impl subclass locates the views and passes them to the constructor
 * below.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public abstract class LayoutFragmentUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView appTitle;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Typed as a plain View, so only View methods such as setting a click listener are available
   * without a cast.
   */
  @NonNull
  public final View leftIconClick;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvBottom1;

  @NonNull
  public final TextView tvBottom2;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvVersion;

  /**
   * Also a plain View rather than an ImageView.
   */
  @NonNull
  public final View viewLogo;

  /**
   * Parameters come in alphabetical field order, which differs from the slot order of the lookup
   * table in the subclass. Each argument has to match its field by type and name, not by position
   * in that table.
   */
  protected LayoutFragmentUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appTitle, ImageView leftIcon, View leftIconClick, ProgressBar progress,
      RelativeLayout titleBar, TextView titleName, TextView tvBottom1, TextView tvBottom2,
      TextView tvNext, TextView tvProgress, TextView tvVersion, View viewLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.leftIcon = leftIcon;
    this.leftIconClick = leftIconClick;
    this.progress = progress;
    this.titleBar = titleBar;
    this.titleName = titleName;
    this.tvBottom1 = tvBottom1;
    this.tvBottom2 = tvBottom2;
    this.tvNext = tvNext;
    this.tvProgress = tvProgress;
    this.tvVersion = tvVersion;
    this.viewLogo = viewLogo;
  }

  @NonNull
  public static LayoutFragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentUpdateBinding>inflateInternal(inflater, R.layout.layout_fragment_update, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root's layout attributes are not applied
    // until the caller adds it to a container.
    return ViewDataBinding.<LayoutFragmentUpdateBinding>inflateInternal(inflater, R.layout.layout_fragment_update, null, false, component);
  }

  public static LayoutFragmentUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFragmentUpdateBinding)bind(component, view, R.layout.layout_fragment_update);
  }
}
