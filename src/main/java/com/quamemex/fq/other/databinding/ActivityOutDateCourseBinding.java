/*
 * Typed view access for activity_out_date_course, covering a MagicIndicator, a Toolbar tool and a
 * ViewPager. The class is abstract. ActivityOutDateCourseBindingImpl locates the views and calls
 * the protected constructor, and the static factories create instances through ViewDataBinding.
 * The inflate overloads pass R.layout.activity_out_date_course to inflateInternal, while bind
 * wraps an already inflated tree. Short overloads insert DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated forms.
 */
package com.quamemex.fq.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quamemex.fq.other.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityOutDateCourseBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final ViewPager viewPager;

  /**
   * ActivityOutDateCourseBindingImpl passes 0 for _localFieldCount and supplies the three views in
   * this parameter order, taken from its mapped bindings array.
   */
  protected ActivityOutDateCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator magicIndicator, Toolbar tool, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.tool = tool;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityOutDateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller must add the returned root to a parent. With true it is
    // added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOutDateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOutDateCourseBinding>inflateInternal(inflater, R.layout.activity_out_date_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOutDateCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOutDateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the tree detached until the caller places it.
    return ViewDataBinding.<ActivityOutDateCourseBinding>inflateInternal(inflater, R.layout.activity_out_date_course, null, false, component);
  }

  public static ActivityOutDateCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOutDateCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.activity_out_date_course, so the cast to this type is
    // consistent with the layout.
    return (ActivityOutDateCourseBinding)bind(component, view, R.layout.activity_out_date_course);
  }
}
