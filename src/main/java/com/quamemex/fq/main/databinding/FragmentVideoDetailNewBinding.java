/*
 * Holds typed, final references to the views of R.layout.fragment_video_detail_new: a video player
 * view and its background, an app bar, a sliding tab strip beside a ViewPager, an audio frame,
 * live-start and title rows, and loading and load-error panels. A subclass resolves each view and
 * passes it to the protected constructor, which copies the arguments into fields of the same
 * names. Callers get an instance through the inflate or bind overloads. The overloads without a
 * component delegate to the deprecated ones with DataBindingUtil's default component, then cast
 * the result to this type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.video.view.AliVodPlayerView;
import com.quamemex.fq.main.widget.TitleView;
import com.quamemex.fq.main.widget.VideoCenterView;

public abstract class FragmentVideoDetailNewBinding extends ViewDataBinding {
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

  /**
   * One of several views here with no counterpart in FragmentVideoDetailNew1Binding, along with
   * ivBack, ivShare and rlGrayTitle.
   */
  @NonNull
  public final FrameLayout frameAudio;

  @NonNull
  public final ImageView ivBack;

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
  public final ImageView ivShare;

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

  /**
   * Distinct from rlGrayTitleLive below; both are RelativeLayout, so mixing them up compiles
   * without error.
   */
  @NonNull
  public final RelativeLayout rlGrayTitle;

  @NonNull
  public final RelativeLayout rlGrayTitleLive;

  @NonNull
  public final ConstraintLayout rlLiveStart;

  /**
   * A SlidingTabLayout, whereas the New1 binding uses a TabLayout under the same field name, so
   * the two are not interchangeable.
   */
  @NonNull
  public final SlidingTabLayout svSwitch;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View titleBar1;

  /**
   * Only TitleView field in this binding; the New1 binding has two.
   */
  @NonNull
  public final TitleView titleBar2;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView tvLiveStartLearn;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvLoadingInfo;

  @NonNull
  public final VideoCenterView vcvInfo;

  @NonNull
  public final ViewPager vpVideo;

  /**
   * _localFieldCount is how many observable fields the binding tracks. Many parameters share a
   * view type, so arguments must follow the field order exactly, because a misordered call still
   * compiles.
   */
  protected FragmentVideoDetailNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AliVodPlayerView alivodPlayer, RelativeLayout alivodPlayerbg,
      AppBarLayout appbar, CoordinatorLayout coordinator, FrameLayout frameAudio, ImageView ivBack,
      ImageView ivBackLive, ImageView ivErrorImageView, ImageView ivLiveTitle, ImageView ivNoteEdit,
      ImageView ivPic, ImageView ivShare, ImageView ivShareLive, TextView liveEnd,
      TextView liveStartTime, TextView liveState, LinearLayout loadError, LinearLayout loading,
      ImageView loadingAnimation, ConstraintLayout loadingStatusBg, RelativeLayout rlGrayTitle,
      RelativeLayout rlGrayTitleLive, ConstraintLayout rlLiveStart, SlidingTabLayout svSwitch,
      RelativeLayout titleBar, View titleBar1, TitleView titleBar2, TextView tvErrorInfo,
      TextView tvLiveStartLearn, TextView tvLiveTitle, TextView tvLoadingInfo,
      VideoCenterView vcvInfo, ViewPager vpVideo) {
    // Must run first, registering the root view and component before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.alivodPlayer = alivodPlayer;
    this.alivodPlayerbg = alivodPlayerbg;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.frameAudio = frameAudio;
    this.ivBack = ivBack;
    this.ivBackLive = ivBackLive;
    this.ivErrorImageView = ivErrorImageView;
    this.ivLiveTitle = ivLiveTitle;
    this.ivNoteEdit = ivNoteEdit;
    this.ivPic = ivPic;
    this.ivShare = ivShare;
    this.ivShareLive = ivShareLive;
    this.liveEnd = liveEnd;
    this.liveStartTime = liveStartTime;
    this.liveState = liveState;
    this.loadError = loadError;
    this.loading = loading;
    this.loadingAnimation = loadingAnimation;
    this.loadingStatusBg = loadingStatusBg;
    this.rlGrayTitle = rlGrayTitle;
    this.rlGrayTitleLive = rlGrayTitleLive;
    this.rlLiveStart = rlLiveStart;
    this.svSwitch = svSwitch;
    this.titleBar = titleBar;
    this.titleBar1 = titleBar1;
    this.titleBar2 = titleBar2;
    this.tvErrorInfo = tvErrorInfo;
    this.tvLiveStartLearn = tvLiveStartLearn;
    this.tvLiveTitle = tvLiveTitle;
    this.tvLoadingInfo = tvLoadingInfo;
    this.vcvInfo = vcvInfo;
    this.vpVideo = vpVideo;
  }

  @NonNull
  public static FragmentVideoDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params and may be null.
    return (FragmentVideoDetailNewBinding)ViewDataBinding.<FragmentVideoDetailNewBinding>inflateInternal(inflater, R.layout.fragment_video_detail_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unparented view that the caller must attach to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the inflated root receives no layout params from a parent.
    return (FragmentVideoDetailNewBinding)ViewDataBinding.<FragmentVideoDetailNewBinding>inflateInternal(inflater, R.layout.fragment_video_detail_new, null, false, component);
  }

  public static FragmentVideoDetailNewBinding bind(@NonNull View view) {
    // Wraps an already inflated view from this layout instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoDetailNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from R.layout.fragment_video_detail_new.
    return (FragmentVideoDetailNewBinding)bind(component, view, R.layout.fragment_video_detail_new);
  }
}
