package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quamemex.fq.question.R;

/**
 * Binding for activity_find_bottom_test. The find-bottom test page: chapter tabs over a pager.
 */
public abstract class ActivityFindBottomTestBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout stl;

  @NonNull
  public final ViewPager vpChapter;

  protected ActivityFindBottomTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout stl,
      ViewPager vpChapter) {
    // _localFieldCount counts observed fields; the Impl passes 0 because this layout observes
    // none.
    super(_bindingComponent, _root, _localFieldCount);
    // Both views come from the Impl's bindings[1] and [2], collected by id during mapping.
    this.stl = stl;
    this.vpChapter = vpChapter;
  }

  @NonNull
  public static ActivityFindBottomTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindBottomTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ActivityFindBottomTestBinding>inflateInternal(inflater, R.layout.activity_find_bottom_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindBottomTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindBottomTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root's layout_ sizes from the XML are not applied; the caller must
    // attach it.
    return ViewDataBinding.<ActivityFindBottomTestBinding>inflateInternal(inflater, R.layout.activity_find_bottom_test, null, false, component);
  }

  public static ActivityFindBottomTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindBottomTestBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_find_bottom_test layout.
    return (ActivityFindBottomTestBinding)bind(component, view, R.layout.activity_find_bottom_test);
  }
}
