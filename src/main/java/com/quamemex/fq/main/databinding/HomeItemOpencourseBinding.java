/*
 * Abstract binding for the home_item_opencourse layout, exposing its four bound views and a
 * bindable HomeCourseBean. The subclass writes the bean into the views. The static factories
 * inflate or bind that layout through ViewDataBinding, using the default component from
 * DataBindingUtil unless a component is passed in.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.widget.NiceImageView;

public abstract class HomeItemOpencourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView desp;

  @NonNull
  public final NiceImageView ivPic;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvNewClassTitle;

  /**
   * The last item set through setItemData; getItemData returns it, or null until one is set.
   */
  @Bindable
  protected HomeCourseBean mItemData;

  /**
   * The views arrive already resolved and are kept final. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected HomeItemOpencourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desp, NiceImageView ivPic, ConstraintLayout parent, TextView tvNewClassTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desp = desp;
    this.ivPic = ivPic;
    this.parent = parent;
    this.tvNewClassTitle = tvNewClassTitle;
  }

  /**
   * The implementation stores the bean and defers view updates to the next binding pass.
   */
  public abstract void setItemData(@Nullable HomeCourseBean itemData);

  @Nullable
  public HomeCourseBean getItemData() {
    return mItemData;
  }

  @NonNull
  public static HomeItemOpencourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated: Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}, which uses the default binding component.
   */
  @NonNull
  @Deprecated
  public static HomeItemOpencourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates home_item_opencourse under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<HomeItemOpencourseBinding>inflateInternal(inflater, R.layout.home_item_opencourse, root, attachToRoot, component);
  }

  @NonNull
  public static HomeItemOpencourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated: Use {@link #inflate(LayoutInflater)}, which uses the default binding component.
   */
  @NonNull
  @Deprecated
  public static HomeItemOpencourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller adds the root view to a container.
    return ViewDataBinding.<HomeItemOpencourseBinding>inflateInternal(inflater, R.layout.home_item_opencourse, null, false, component);
  }

  @NonNull
  public static HomeItemOpencourseBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated: Use {@link #bind(View)}, which uses the default binding component.
   */
  @NonNull
  @Deprecated
  public static HomeItemOpencourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from home_item_opencourse.
    return (HomeItemOpencourseBinding)bind(component, view, R.layout.home_item_opencourse);
  }
}
