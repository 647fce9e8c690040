/*
 * Exposes the single banner view of the activity_invite_poster layout, plus static factories that
 * inflate that layout or bind to a view already inflated from it. The four-argument inflate, the
 * two-argument inflate and the two-argument bind pass the layout id to ViewDataBinding. The
 * shorter overloads only add DataBindingUtil.getDefaultComponent() and delegate to them.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.zhouwei.mzbanner.MZBannerView;

public abstract class ActivityInvitePosterBinding extends ViewDataBinding {
  @NonNull
  public final MZBannerView mzBanner;

  protected ActivityInvitePosterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MZBannerView mzBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mzBanner = mzBanner;
  }

  @NonNull
  public static ActivityInvitePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new views are added to root; with false, root is used only for
    // the layout parameters of the returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate() instead.
   */
  @NonNull
  @Deprecated
  public static ActivityInvitePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvitePosterBinding>inflateInternal(inflater, R.layout.activity_invite_poster, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvitePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate() instead.
   */
  @NonNull
  @Deprecated
  public static ActivityInvitePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInvitePosterBinding>inflateInternal(inflater, R.layout.activity_invite_poster, null, false, component);
  }

  public static ActivityInvitePosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind() instead.
   */
  @Deprecated
  public static ActivityInvitePosterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up for the activity_invite_poster layout id and casts the base-class
    // result to this type.
    return (ActivityInvitePosterBinding)bind(component, view, R.layout.activity_invite_poster);
  }
}
