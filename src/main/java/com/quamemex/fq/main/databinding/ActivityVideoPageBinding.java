/*
 * Abstract view binding for the activity_video_page layout. It exposes final, typed references to
 * that layout's views, among them an AppBarLayout with a CollapsingToolbarLayout, two Toolbars, a
 * TabLayout and a ViewPager, an RVideoView, and several live-info texts and images. Every
 * reference is handed in once through the protected constructor by a subclass that has mapped the
 * view tree. The static inflate overloads that take no component fill in DataBindingUtil's default
 * component before inflating R.layout.activity_video_page through inflateInternal. bind wraps a
 * view that is already inflated.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.VideoCenterView;
import com.welvoria.git.video.aliplayer.RVideoView;
import com.welvoria.ll.git.base_logic.widget.RatioImageView;

public abstract class ActivityVideoPageBinding extends ViewDataBinding {
  /**
   * Like every field here, this is final and is assigned exactly once, in the constructor.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clLiveInfo;

  @NonNull
  public final ConstraintLayout clVideoLive;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ivLiveImg;

  /**
   * Typed as RatioImageView rather than ImageView, so calls specific to that widget need no cast.
   */
  @NonNull
  public final RatioImageView ivPic;

  @NonNull
  public final ImageView ivQueNew;

  @NonNull
  public final ImageView ivRecordAsk;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final TextView liveEnd;

  @NonNull
  public final TextView liveStartTime;

  @NonNull
  public final TextView liveState;

  @NonNull
  public final LinearLayout llLiveState;

  @NonNull
  public final LinearLayout llTool;

  @NonNull
  public final FrameLayout msv;

  /**
   * Typed only as View, so it offers just the base View API.
   */
  @NonNull
  public final View status;

  @NonNull
  public final TextView studyFree;

  /**
   * The TabLayout and vpVideo are separate references, and nothing in this class connects them.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * tool and toolBg are two distinct Toolbar views, so code that changes one does not affect the
   * other.
   */
  @NonNull
  public final Toolbar tool;

  @NonNull
  public final Toolbar toolBg;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvLiveStartLearn;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * A project widget, held with its own type.
   */
  @NonNull
  public final VideoCenterView vcvInfo;

  @NonNull
  public final RVideoView videoView;

  @NonNull
  public final ViewPager vpVideo;

  /**
   * Arguments are positional and many share a type, such as the five TextViews and the two
   * Toolbars, so a swapped argument would still compile. _localFieldCount is the number of
   * observable slots the subclass watches.
   */
  protected ActivityVideoPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ConstraintLayout clLiveInfo, ConstraintLayout clVideoLive,
      CoordinatorLayout coordinator, ImageView ivLiveImg, RatioImageView ivPic, ImageView ivQueNew,
      ImageView ivRecordAsk, ImageView ivService, TextView liveEnd, TextView liveStartTime,
      TextView liveState, LinearLayout llLiveState, LinearLayout llTool, FrameLayout msv,
      View status, TextView studyFree, TabLayout tabLayout, Toolbar tool, Toolbar toolBg,
      CollapsingToolbarLayout toolbarLayout, TextView tvLiveStartLearn, TextView tvLiveTitle,
      TextView tvTitle, VideoCenterView vcvInfo, RVideoView videoView, ViewPager vpVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.clLiveInfo = clLiveInfo;
    this.clVideoLive = clVideoLive;
    this.coordinator = coordinator;
    this.ivLiveImg = ivLiveImg;
    this.ivPic = ivPic;
    this.ivQueNew = ivQueNew;
    this.ivRecordAsk = ivRecordAsk;
    this.ivService = ivService;
    this.liveEnd = liveEnd;
    this.liveStartTime = liveStartTime;
    this.liveState = liveState;
    this.llLiveState = llLiveState;
    this.llTool = llTool;
    this.msv = msv;
    this.status = status;
    this.studyFree = studyFree;
    this.tabLayout = tabLayout;
    this.tool = tool;
    this.toolBg = toolBg;
    this.toolbarLayout = toolbarLayout;
    this.tvLiveStartLearn = tvLiveStartLearn;
    this.tvLiveTitle = tvLiveTitle;
    this.tvTitle = tvTitle;
    this.vcvInfo = vcvInfo;
    this.videoView = videoView;
    this.vpVideo = vpVideo;
  }

  @NonNull
  public static ActivityVideoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules, and the default component is filled in
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through untyped as Object.
    return ViewDataBinding.<ActivityVideoPageBinding>inflateInternal(inflater, R.layout.activity_video_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view that has no parent layout params.
    return ViewDataBinding.<ActivityVideoPageBinding>inflateInternal(inflater, R.layout.activity_video_page, null, false, component);
  }

  public static ActivityVideoPageBinding bind(@NonNull View view) {
    // The default component is filled in here before delegating to the overload that takes one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for activity_video_page is this type.
    return (ActivityVideoPageBinding)bind(component, view, R.layout.activity_video_page);
  }
}
