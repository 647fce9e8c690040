/*
 * Abstract data-binding class for the fragment_dark_set layout, with no bound variables. It keeps
 * non-null references to a status view, a TitleView, a bar1 view, and three groups (follow system,
 * normal, dark), each made of a background view, a TextView and an ImageView. Instances come from
 * the static inflate or bind factories. The factories that take no component pass
 * DataBindingUtil's default component to the component-taking overloads, which call
 * ViewDataBinding's inflateInternal or bind with this layout's id.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.TitleView;

public abstract class FragmentDarkSetBinding extends ViewDataBinding {
  @NonNull
  public final View bar1;

  @NonNull
  public final View darkBg;

  @NonNull
  public final View followSystemBg;

  @NonNull
  public final ImageView imgDark;

  @NonNull
  public final ImageView imgFollowSystem;

  @NonNull
  public final ImageView imgNormal;

  @NonNull
  public final View normalBg;

  @NonNull
  public final View status;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvDark;

  @NonNull
  public final TextView tvFollowSystem;

  @NonNull
  public final TextView tvNormal;

  /**
   * Stores views that the subclass has already located; the parent constructor records the root
   * view and the local field count.
   */
  protected FragmentDarkSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bar1, View darkBg, View followSystemBg, ImageView imgDark, ImageView imgFollowSystem,
      ImageView imgNormal, View normalBg, View status, TitleView titleView, TextView tvDark,
      TextView tvFollowSystem, TextView tvNormal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar1 = bar1;
    this.darkBg = darkBg;
    this.followSystemBg = followSystemBg;
    this.imgDark = imgDark;
    this.imgFollowSystem = imgFollowSystem;
    this.imgNormal = imgNormal;
    this.normalBg = normalBg;
    this.status = status;
    this.titleView = titleView;
    this.tvDark = tvDark;
    this.tvFollowSystem = tvFollowSystem;
    this.tvNormal = tvNormal;
  }

  @NonNull
  public static FragmentDarkSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent so any configured adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDarkSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root, which may be
    // null, only supplies layout parameters.
    return ViewDataBinding.<FragmentDarkSetBinding>inflateInternal(inflater, R.layout.fragment_dark_set, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDarkSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDarkSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false create the view detached, with no parent layout parameters.
    return ViewDataBinding.<FragmentDarkSetBinding>inflateInternal(inflater, R.layout.fragment_dark_set, null, false, component);
  }

  /**
   * The view must be the root of a fragment_dark_set layout that has already been inflated.
   */
  public static FragmentDarkSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDarkSetBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind selects the binding by this layout id, and the result is cast to this
    // class.
    return (FragmentDarkSetBinding)bind(component, view, R.layout.fragment_dark_set);
  }
}
