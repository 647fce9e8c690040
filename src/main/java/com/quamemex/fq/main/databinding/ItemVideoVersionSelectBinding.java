/*
 * Binding for one row that shows a course version. It holds the row's root ConstraintLayout and
 * its TextView, keeps the CourseVersionsBean assigned through setData, and offers static factories
 * that either inflate R.layout.item_video_version_select or bind a view that is already inflated.
 * Every factory ends in ViewDataBinding's inflateInternal or bind with that layout id. The
 * concrete Impl subclass then fills the fields and pushes the version name into the text view.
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
import com.welvoria.ll.git.base_logic.bean.app.CourseVersionsBean;

public abstract class ItemVideoVersionSelectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allBg;

  @NonNull
  public final TextView desp;

  @Bindable
  protected CourseVersionsBean mData;

  protected ItemVideoVersionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout allBg, TextView desp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allBg = allBg;
    this.desp = desp;
  }

  public abstract void setData(@Nullable CourseVersionsBean data);

  @Nullable
  public CourseVersionsBean getData() {
    return mData;
  }

  /**
   * Passing the default component keeps this overload on the same path as the component-taking
   * overload below.
   */
  @NonNull
  public static ItemVideoVersionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoVersionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoVersionSelectBinding>inflateInternal(inflater, R.layout.item_video_version_select, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static ItemVideoVersionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoVersionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoVersionSelectBinding>inflateInternal(inflater, R.layout.item_video_version_select, null, false, component);
  }

  public static ItemVideoVersionSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoVersionSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoVersionSelectBinding)bind(component, view, R.layout.item_video_version_select);
  }
}
