/*
 * Holds typed, final references to the views of R.layout.fragment_video_detail_new1: a video
 * player view and its background, an app bar with a collapsing toolbar, tabs beside a ViewPager,
 * live-start and title rows, and loading and load-error panels. A subclass resolves every view and
 * passes it to the protected constructor, which copies each argument into the field of the same
 * name. The static inflate and bind overloads are the entry points. Those without a component
 * delegate to the deprecated ones using DataBindingUtil's default component, and all of them cast
 * the base binding back to this type.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.quamemex.fq.main.widget.TitleView;
import com.quamemex.fq.main.widget.VideoCenterView;

public abstract class FragmentVideoDetailNew1Binding extends ViewDataBinding {
  /**
   * Fields are declared sorted by name, and the constructor takes its view arguments in that same
   * order.
   */
  @NonNull
  public final AliVodPlayerView alivodPlayer;

  @NonNull
  public final RelativeLayout alivodPlayerbg;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ivBackLive;

  @NonNull
  public final ImageView ivErrorImageView;

  @NonNull
  public final ImageView ivLiveTitle;

  @NonNull
  public final ImageView ivNoteEdit;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivShareLive;

  @NonNull
  public final TextView liveEnd;

  @NonNull
  public final TextView liveStartTime;

  @NonNull
  public final TextView liveState;

  @NonNull
  public final LinearLayout loadError;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ImageView loadingAnimation;

  @NonNull
  public final ConstraintLayout loadingStatusBg;

  @NonNull
  public final RelativeLayout rlGrayTitleLive;

  @NonNull
  public final ConstraintLayout rlLiveStart;

  @NonNull
  public final TextView studyFree;

  /**
   * Typed as a TabLayout here, while FragmentVideoDetailNewBinding declares a field of the same
   * name as a SlidingTabLayout, so code shared between the two layouts cannot treat svSwitch as
   * one type.
   */
  @NonNull
  public final TabLayout svSwitch;

  /**
   * title and titleBar2 are both TitleView, so swapping them in the constructor call would still
   * compile; only argument order keeps each field on its own view.
   */
  @NonNull
  public final TitleView title;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View titleBar1;

  @NonNull
  public final TitleView titleBar2;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView tvLiveStartLearn;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvLoadingInfo;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final VideoCenterView vcvInfo;

  @NonNull
  public final ViewPager vpVideo;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The many ImageView and
   * TextView parameters mean a misordered call still compiles, so each argument must line up with
   * its field.
   */
  protected FragmentVideoDetailNew1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AliVodPlayerView alivodPlayer, RelativeLayout alivodPlayerbg,
      AppBarLayout appbar, CoordinatorLayout coordinator, ImageView ivBackLive,
      ImageView ivErrorImageView, ImageView ivLiveTitle, ImageView ivNoteEdit, ImageView ivPic,
      ImageView ivService, ImageView ivShareLive, TextView liveEnd, TextView liveStartTime,
      TextView liveState, LinearLayout loadError, LinearLayout loading, ImageView loadingAnimation,
      ConstraintLayout loadingStatusBg, RelativeLayout rlGrayTitleLive,
      ConstraintLayout rlLiveStart, TextView studyFree, TabLayout svSwitch, TitleView title,
      RelativeLayout titleBar, View titleBar1, TitleView titleBar2, TextView titleTv,
      Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView tvErrorInfo,
      TextView tvLiveStartLearn, TextView tvLiveTitle, TextView tvLoadingInfo, TextView tvRemark,
      VideoCenterView vcvInfo, ViewPager vpVideo) {
    // Must come first in the constructor; it registers the root view and component before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.alivodPlayer = alivodPlayer;
    this.alivodPlayerbg = alivodPlayerbg;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.ivBackLive = ivBackLive;
    this.ivErrorImageView = ivErrorImageView;
    this.ivLiveTitle = ivLiveTitle;
    this.ivNoteEdit = ivNoteEdit;
    this.ivPic = ivPic;
    this.ivService = ivService;
    this.ivShareLive = ivShareLive;
    this.liveEnd = liveEnd;
    this.liveStartTime = liveStartTime;
    this.liveState = liveState;
    this.loadError = loadError;
    this.loading = loading;
    this.loadingAnimation = loadingAnimation;
    this.loadingStatusBg = loadingStatusBg;
    this.rlGrayTitleLive = rlGrayTitleLive;
    this.rlLiveStart = rlLiveStart;
    this.studyFree = studyFree;
    this.svSwitch = svSwitch;
    this.title = title;
    this.titleBar = titleBar;
    this.titleBar1 = titleBar1;
    this.titleBar2 = titleBar2;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvErrorInfo = tvErrorInfo;
    this.tvLiveStartLearn = tvLiveStartLearn;
    this.tvLiveTitle = tvLiveTitle;
    this.tvLoadingInfo = tvLoadingInfo;
    this.tvRemark = tvRemark;
    this.vcvInfo = vcvInfo;
    this.vpVideo = vpVideo;
  }

  @NonNull
  public static FragmentVideoDetailNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever component was last set globally, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoDetailNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout params.
    return (FragmentVideoDetailNew1Binding)ViewDataBinding.<FragmentVideoDetailNew1Binding>inflateInternal(inflater, R.layout.fragment_video_detail_new1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoDetailNew1Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent, leaving the caller to add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoDetailNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the root view gets no parent layout params from inflation.
    return (FragmentVideoDetailNew1Binding)ViewDataBinding.<FragmentVideoDetailNew1Binding>inflateInternal(inflater, R.layout.fragment_video_detail_new1, null, false, component);
  }

  public static FragmentVideoDetailNew1Binding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoDetailNew1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from R.layout.fragment_video_detail_new1.
    return (FragmentVideoDetailNew1Binding)bind(component, view, R.layout.fragment_video_detail_new1);
  }
}
