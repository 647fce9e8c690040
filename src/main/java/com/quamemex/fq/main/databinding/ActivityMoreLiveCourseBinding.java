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
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;

/**
 * 直播课程
 */
public abstract class ActivityMoreLiveCourseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar tool;

  /**
   * Stores the three id-bearing views of activity_more_live_course. None may be null.
   */
  protected ActivityMoreLiveCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout msv, RecyclerView rv, Toolbar tool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.rv = rv;
    this.tool = tool;
  }

  @NonNull
  public static ActivityMoreLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set via DataBindingUtil.setDefaultComponent.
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
  public static ActivityMoreLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true requires a non-null root. With false, root only supplies layout params.
    return ViewDataBinding.<ActivityMoreLiveCourseBinding>inflateInternal(inflater, R.layout.activity_more_live_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreLiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityMoreLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached until the caller adds it somewhere.
    return ViewDataBinding.<ActivityMoreLiveCourseBinding>inflateInternal(inflater, R.layout.activity_more_live_course, null, false, component);
  }

  public static ActivityMoreLiveCourseBinding bind(@NonNull View view) {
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
  public static ActivityMoreLiveCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_more_live_course, or the cast or the layout check fails.
    return (ActivityMoreLiveCourseBinding)bind(component, view, R.layout.activity_more_live_course);
  }
}
