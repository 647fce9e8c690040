/*
 * Exposes the views of fragment_out_date_course as fields: a FrameLayout msv, a RecyclerView rv
 * and a SmartRefreshLayout srl. Instances come from the static factories. inflate hands
 * R.layout.fragment_out_date_course to ViewDataBinding.inflateInternal, and bind adopts an
 * existing view tree. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to their deprecated counterparts, so both
 * forms reach the same call.
 */
package com.quamemex.fq.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.other.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentOutDateCourseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * The three views are stored once as final fields after the super call and stay fixed
   * afterwards.
   */
  protected FragmentOutDateCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout msv, RecyclerView rv, SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.rv = rv;
    this.srl = srl;
  }

  @NonNull
  public static FragmentOutDateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. false only uses root for layout
    // parameters, leaving the caller to add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOutDateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOutDateCourseBinding>inflateInternal(inflater, R.layout.fragment_out_date_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOutDateCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOutDateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, returning a detached tree.
    return ViewDataBinding.<FragmentOutDateCourseBinding>inflateInternal(inflater, R.layout.fragment_out_date_course, null, false, component);
  }

  public static FragmentOutDateCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOutDateCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses R.layout.fragment_out_date_course as the key, so the cast matches this binding type.
    return (FragmentOutDateCourseBinding)bind(component, view, R.layout.fragment_out_date_course);
  }
}
