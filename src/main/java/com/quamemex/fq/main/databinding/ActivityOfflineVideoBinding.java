package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.welvoria.git.video.aliplayer.RVideoView;

/**
 * Binding for R.layout.activity_offline_video, which has a single view with an id: the RVideoView.
 */
public abstract class ActivityOfflineVideoBinding extends ViewDataBinding {
  @NonNull
  public final RVideoView videoView;

  /**
   * videoView must be non-null, and _localFieldCount gives the number of observed fields in the
   * subclass.
   */
  protected ActivityOfflineVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityOfflineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use DataBindingUtil.setDefaultComponent to set a global default for the component.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ActivityOfflineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must be non-null.
    return ViewDataBinding.<ActivityOfflineVideoBinding>inflateInternal(inflater, R.layout.activity_offline_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflineVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use DataBindingUtil.setDefaultComponent to set a global default for the component.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ActivityOfflineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent view.
    return ViewDataBinding.<ActivityOfflineVideoBinding>inflateInternal(inflater, R.layout.activity_offline_video, null, false, component);
  }

  public static ActivityOfflineVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use DataBindingUtil.setDefaultComponent to set a global default for the component.
   */
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ActivityOfflineVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_offline_video, or the cast or the layout check fails.
    return (ActivityOfflineVideoBinding)bind(component, view, R.layout.activity_offline_video);
  }
}
