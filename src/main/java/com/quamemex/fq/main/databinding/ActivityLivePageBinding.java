/*
 * Holds typed references to nine views of the activity_live_page layout, among them an RLiveView,
 * a SlidingTabLayout and a ViewPager. It also supplies static factories that inflate that layout
 * or bind to a view already inflated from it. Each factory ends in ViewDataBinding.inflateInternal
 * or bind with this layout id, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The class declares no bindable variables, so it serves
 * only as a view holder.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quamemex.fq.main.R;
import com.welvoria.git.video.aliplayer.RLiveView;

public abstract class ActivityLivePageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVideoLive;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQueNew;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final RLiveView liveView;

  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final View status;

  @NonNull
  public final SlidingTabLayout stl;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the views in the order the subclass passes them. The fields are final and set once here,
   * so they point at the same views for the binding's whole life.
   */
  protected ActivityLivePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVideoLive, ImageView ivBack, ImageView ivQueNew, ImageView ivRecord,
      RLiveView liveView, FrameLayout msv, View status, SlidingTabLayout stl,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVideoLive = clVideoLive;
    this.ivBack = ivBack;
    this.ivQueNew = ivQueNew;
    this.ivRecord = ivRecord;
    this.liveView = liveView;
    this.msv = msv;
    this.status = status;
    this.stl = stl;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLivePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate() instead.
   */
  @NonNull
  @Deprecated
  public static ActivityLivePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument supplies layout parameters and, when attachToRoot is true, also becomes
    // the parent of the inflated views.
    return ViewDataBinding.<ActivityLivePageBinding>inflateInternal(inflater, R.layout.activity_live_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate() instead.
   */
  @NonNull
  @Deprecated
  public static ActivityLivePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container and the
    // caller must attach it.
    return ViewDataBinding.<ActivityLivePageBinding>inflateInternal(inflater, R.layout.activity_live_page, null, false, component);
  }

  public static ActivityLivePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind() instead.
   */
  @Deprecated
  public static ActivityLivePageBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (ActivityLivePageBinding)bind(component, view, R.layout.activity_live_page);
  }
}
