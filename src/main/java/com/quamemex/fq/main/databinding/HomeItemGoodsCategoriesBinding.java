/*
 * Declares the binding for a goods-category item layout. It holds two view references fixed at
 * construction and two bindable variables, a click listener and a GoodsCategories item, whose
 * setters a subclass implements. The static inflate and bind methods create or attach a binding
 * for R.layout.home_item_goods_categories, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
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
import com.quamemex.fq.main.bean.GoodsCategories;
import com.quamemex.fq.main.listener.OnAdapterItemClickListener;

public abstract class HomeItemGoodsCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoriesIcon;

  @NonNull
  public final TextView tvCategoriesName;

  /**
   * Read back by getClickListener; the subclass setter writes it and schedules a rebind.
   */
  @Bindable
  protected OnAdapterItemClickListener mClickListener;

  @Bindable
  protected GoodsCategories mItem;

  /**
   * The subclass calls this with the views it has already located in the inflated layout;
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected HomeItemGoodsCategoriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView categoriesIcon, TextView tvCategoriesName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoriesIcon = categoriesIcon;
    this.tvCategoriesName = tvCategoriesName;
  }

  public abstract void setClickListener(@Nullable OnAdapterItemClickListener clickListener);

  @Nullable
  public OnAdapterItemClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setItem(@Nullable GoodsCategories item);

  @Nullable
  public GoodsCategories getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static HomeItemGoodsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static HomeItemGoodsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed by the
    // generic argument.
    return ViewDataBinding.<HomeItemGoodsCategoriesBinding>inflateInternal(inflater, R.layout.home_item_goods_categories, root, attachToRoot, component);
  }

  @NonNull
  public static HomeItemGoodsCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static HomeItemGoodsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeItemGoodsCategoriesBinding>inflateInternal(inflater, R.layout.home_item_goods_categories, null, false, component);
  }

  /**
   * The view must have been inflated from home_item_goods_categories for the cast to this binding
   * type to hold.
   */
  public static HomeItemGoodsCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static HomeItemGoodsCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeItemGoodsCategoriesBinding)bind(component, view, R.layout.home_item_goods_categories);
  }
}
