/*
 * Abstract view binding for the activity_tiku_video_analysis layout. It keeps final references to
 * a FrameLayout, a plain View, a Toolbar and an RVideoView, all set by the protected constructor.
 * The static inflate and bind overloads without a component fill in DataBindingUtil's default
 * component, and then inflate or bind R.layout.activity_tiku_video_analysis.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.welvoria.git.video.aliplayer.RVideoView;

public abstract class ActivityTikuVideoAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout msv;

  /**
   * Typed only as View, so no widget-specific calls are available on it without a cast.
   */
  @NonNull
  public final View status;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final RVideoView videoView;

  /**
   * A subclass passes in the views it looked up, and each is stored once in a final field.
   */
  protected ActivityTikuVideoAnalysisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout msv, View status, Toolbar tool, RVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.status = status;
    this.tool = tool;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityTikuVideoAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false still supplies layout params without adding the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTikuVideoAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads with no component all end here or in the overload that takes no root.
    return ViewDataBinding.<ActivityTikuVideoAnalysisBinding>inflateInternal(inflater, R.layout.activity_tiku_video_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTikuVideoAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTikuVideoAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view with no parent layout params.
    return ViewDataBinding.<ActivityTikuVideoAnalysisBinding>inflateInternal(inflater, R.layout.activity_tiku_video_analysis, null, false, component);
  }

  public static ActivityTikuVideoAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTikuVideoAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this type.
    return (ActivityTikuVideoAnalysisBinding)bind(component, view, R.layout.activity_tiku_video_analysis);
  }
}
