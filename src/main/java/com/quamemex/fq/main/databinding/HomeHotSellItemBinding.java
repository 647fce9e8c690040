/*
 * Holds the views of one hot-sell course item from the home_hot_sell_item layout together with two
 * bindable inputs, a HomeCourseBean and a nullable Boolean. Setters for those inputs are abstract,
 * so a concrete subclass decides how a new value reaches the views; the getters here only return
 * the stored fields. Creation follows the same inflate and bind overloads as the other bindings,
 * with the default component forwarded to the deprecated ones.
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
import com.loopeer.shadow.ShadowView;

public abstract class HomeHotSellItemBinding extends ViewDataBinding {
  @NonNull
  public final NiceImageView ivHotSellCover;

  @NonNull
  public final ShadowView shadowView;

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
   * Null until setData is called; read by getData.
   */
  @Bindable
  protected HomeCourseBean mData;

  /**
   * Boxed, so it can be null before setIsHome is called or when null is passed; callers unboxing
   * getIsHome must check for null first.
   */
  @Bindable
  protected Boolean mIsHome;

  protected HomeHotSellItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NiceImageView ivHotSellCover, ShadowView shadowView, TextView tvHotSellDesc,
      TextView tvHotSellNowPrice, TextView tvHotSellOldPrice, TextView tvHotSellTitle,
      TextView tvNewClassPeople) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHotSellCover = ivHotSellCover;
    this.shadowView = shadowView;
    this.tvHotSellDesc = tvHotSellDesc;
    this.tvHotSellNowPrice = tvHotSellNowPrice;
    this.tvHotSellOldPrice = tvHotSellOldPrice;
    this.tvHotSellTitle = tvHotSellTitle;
    this.tvNewClassPeople = tvNewClassPeople;
  }

  /**
   * Abstract, so how the value is stored and when the views update is up to the subclass.
   */
  public abstract void setData(@Nullable HomeCourseBean data);

  @Nullable
  public HomeCourseBean getData() {
    // Returns the field's reference directly, with no rebind.
    return mData;
  }

  public abstract void setIsHome(@Nullable Boolean isHome);

  @Nullable
  public Boolean getIsHome() {
    return mIsHome;
  }

  @NonNull
  public static HomeHotSellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeHotSellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates home_hot_sell_item under root and returns its binding; component may be null.
    return ViewDataBinding.<HomeHotSellItemBinding>inflateInternal(inflater, R.layout.home_hot_sell_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeHotSellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeHotSellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeHotSellItemBinding>inflateInternal(inflater, R.layout.home_hot_sell_item, null, false, component);
  }

  @NonNull
  public static HomeHotSellItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeHotSellItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from home_hot_sell_item.
    return (HomeHotSellItemBinding)bind(component, view, R.layout.home_hot_sell_item);
  }
}
