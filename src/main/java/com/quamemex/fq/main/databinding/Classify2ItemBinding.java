/*
 * Typed handle for the classify2_item layout, exposing its cover image, five TextViews and one
 * bindable HomeCourseBean. The implementation fills the TextViews with the description, current
 * price, old price, title and hotStr. Concrete subclasses receive the views from the inflated
 * tree, implement setData to store the bean and schedule a rebind, and fill the views from it. The
 * inflate and bind overloads resolve the classify2_item layout id, and the ones without a
 * component supply DataBindingUtil's default.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.widget.NiceImageView;

public abstract class Classify2ItemBinding extends ViewDataBinding {
  @NonNull
  public final NiceImageView ivHotSellCover;

  @NonNull
  public final TextView tvHotSellDesc;

  @NonNull
  public final TextView tvHotSellNowPrice;

  @NonNull
  public final TextView tvHotSellOldPrice;

  @NonNull
  public final TextView tvHotSellTitle;

  @NonNull
  public final TextView tvNewClassPeople;

  /**
   * Null until setData runs; reading it through getData does not refresh any view.
   */
  @Bindable
  protected HomeCourseBean mData;

  /**
   * Only the six named views are kept here; the root layout and the image beside the hot text stay
   * private to the implementation.
   */
  protected Classify2ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NiceImageView ivHotSellCover, TextView tvHotSellDesc, TextView tvHotSellNowPrice,
      TextView tvHotSellOldPrice, TextView tvHotSellTitle, TextView tvNewClassPeople) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHotSellCover = ivHotSellCover;
    this.tvHotSellDesc = tvHotSellDesc;
    this.tvHotSellNowPrice = tvHotSellNowPrice;
    this.tvHotSellOldPrice = tvHotSellOldPrice;
    this.tvHotSellTitle = tvHotSellTitle;
    this.tvNewClassPeople = tvNewClassPeople;
  }

  /**
   * Implementations also set a dirty flag and request a rebind so that prices and texts follow the
   * new bean.
   */
  public abstract void setData(@Nullable HomeCourseBean data);

  @Nullable
  public HomeCourseBean getData() {
    return mData;
  }

  @NonNull
  public static Classify2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Classify2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item root is added to the given parent; with false the parent
    // only supplies layout params.
    return ViewDataBinding.<Classify2ItemBinding>inflateInternal(inflater, R.layout.classify2_item, root, attachToRoot, component);
  }

  @NonNull
  public static Classify2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Classify2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller adds the item view itself.
    return ViewDataBinding.<Classify2ItemBinding>inflateInternal(inflater, R.layout.classify2_item, null, false, component);
  }

  public static Classify2ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Classify2ItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of classify2_item, or the cast to this type fails.
    return (Classify2ItemBinding)bind(component, view, R.layout.classify2_item);
  }
}
