package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.widget.NiceImageView;

/**
 * Binding for item_live_car that shows one HomeCourseBean as a course card with prices, cover and
 * buy buttons.
 */
public abstract class ItemLiveCarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buyCar;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final NiceImageView cover;

  @NonNull
  public final TextView lowPrice;

  @NonNull
  public final TextView lowstPrice;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final NiceImageView over;

  /**
   * Read during executeBindings; change it only through setData so the dirty flag and rebind are
   * raised.
   */
  @Bindable
  protected HomeCourseBean mData;

  protected ItemLiveCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buyCar, TextView buyNow, NiceImageView cover, TextView lowPrice,
      TextView lowstPrice, TextView name, TextView oldPrice, NiceImageView over) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyCar = buyCar;
    this.buyNow = buyNow;
    this.cover = cover;
    this.lowPrice = lowPrice;
    this.lowstPrice = lowstPrice;
    this.name = name;
    this.oldPrice = oldPrice;
    this.over = over;
  }

  /**
   * Passing null clears the card: texts fall back to the free or empty strings and the buttons
   * become unclickable.
   */
  public abstract void setData(@Nullable HomeCourseBean data);

  @Nullable
  public HomeCourseBean getData() {
    return mData;
  }

  /**
   * Inflates item_live_car under root using the default binding component; root supplies layout
   * params even when attachToRoot is false.
   */
  @NonNull
  public static ItemLiveCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static ItemLiveCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveCarBinding>inflateInternal(inflater, R.layout.item_live_car, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout params until it is added to a
   * container.
   */
  @NonNull
  public static ItemLiveCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static ItemLiveCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLiveCarBinding>inflateInternal(inflater, R.layout.item_live_car, null, false, component);
  }

  /**
   * Binds a view already inflated from item_live_car; the view must come from that layout for the
   * cast to hold.
   */
  public static ItemLiveCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  public static ItemLiveCarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiveCarBinding)bind(component, view, R.layout.item_live_car);
  }
}
