/*
 * Holds typed references to ten views of the activity_live_replay layout, including an RVideoView,
 * a SlidingTabLayout, a ViewPager and two FrameLayouts. It also offers static factories that
 * inflate the layout or bind to a view already inflated from it. All factory overloads resolve to
 * ViewDataBinding.inflateInternal or bind with this layout id, and those without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The class declares no bindable variables,
 * so after construction it only exposes views.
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
import com.welvoria.git.video.aliplayer.RVideoView;

public abstract class ActivityLiveReplayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVideoLive;

  @NonNull
  public final FrameLayout flReplayRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLiveRecord;

  @NonNull
  public final ImageView ivQueNew;

  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final View status;

  @NonNull
  public final SlidingTabLayout stl;

  @NonNull
  public final RVideoView videoView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives the located views from the concrete subclass and stores each one once.
   * _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected ActivityLiveReplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVideoLive, FrameLayout flReplayRoot, ImageView ivBack,
      ImageView ivLiveRecord, ImageView ivQueNew, FrameLayout msv, View status,
      SlidingTabLayout stl, RVideoView videoView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVideoLive = clVideoLive;
    this.flReplayRoot = flReplayRoot;
    this.ivBack = ivBack;
    this.ivLiveRecord = ivLiveRecord;
    this.ivQueNew = ivQueNew;
    this.msv = msv;
    this.status = status;
    this.stl = stl;
    this.videoView = videoView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLiveReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root still supplies the layout parameters of the inflated root
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate() instead.
   */
  @NonNull
  @Deprecated
  public static ActivityLiveReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveReplayBinding>inflateInternal(inflater, R.layout.activity_live_replay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the caller to add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate() instead.
   */
  @NonNull
  @Deprecated
  public static ActivityLiveReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false explicitly, so layout_ attributes on the root element are not resolved
    // against any parent.
    return ViewDataBinding.<ActivityLiveReplayBinding>inflateInternal(inflater, R.layout.activity_live_replay, null, false, component);
  }

  public static ActivityLiveReplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind() instead.
   */
  @Deprecated
  public static ActivityLiveReplayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base call returns an instance of this binding type for the given layout
    // id.
    return (ActivityLiveReplayBinding)bind(component, view, R.layout.activity_live_replay);
  }
}
