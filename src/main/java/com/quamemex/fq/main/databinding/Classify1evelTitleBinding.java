/*
 * Typed handle for the classify1evel_title layout, which has no named views and one bindable
 * GoodsCategories variable. Concrete subclasses implement setData to store the value and schedule
 * a rebind, and getData reads the field back. The inflate and bind overloads mirror each other:
 * those without a component use DataBindingUtil's default and forward to the deprecated ones,
 * which pass the layout id to ViewDataBinding.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.GoodsCategories;

public abstract class Classify1evelTitleBinding extends ViewDataBinding {
  @Bindable
  protected GoodsCategories mData;

  protected Classify1evelTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must also mark the binding dirty, or the title text is not refreshed.
   */
  public abstract void setData(@Nullable GoodsCategories data);

  @Nullable
  public GoodsCategories getData() {
    return mData;
  }

  @NonNull
  public static Classify1evelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Classify1evelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Classify1evelTitleBinding>inflateInternal(inflater, R.layout.classify1evel_title, root, attachToRoot, component);
  }

  @NonNull
  public static Classify1evelTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Classify1evelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the root view.
    return ViewDataBinding.<Classify1evelTitleBinding>inflateInternal(inflater, R.layout.classify1evel_title, null, false, component);
  }

  public static Classify1evelTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Classify1evelTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of classify1evel_title, or the cast to this type fails.
    return (Classify1evelTitleBinding)bind(component, view, R.layout.classify1evel_title);
  }
}
