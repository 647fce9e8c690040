package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

/**
 * Binding for the item_headline_list layout; it declares no child views and no variables, so
 * callers only get the root view through it.
 */
public abstract class ItemHeadlineListBinding extends ViewDataBinding {
  protected ItemHeadlineListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates item_headline_list under root using the default binding component; root supplies
   * layout params even when attachToRoot is false.
   */
  @NonNull
  public static ItemHeadlineListBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemHeadlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeadlineListBinding>inflateInternal(inflater, R.layout.item_headline_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout params until it is added to a
   * container.
   */
  @NonNull
  public static ItemHeadlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static ItemHeadlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeadlineListBinding>inflateInternal(inflater, R.layout.item_headline_list, null, false, component);
  }

  /**
   * Binds a view already inflated from item_headline_list; the view must come from that layout for
   * the cast to hold.
   */
  public static ItemHeadlineListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  public static ItemHeadlineListBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base class check the view belongs to item_headline_list
    // before creating the binding.
    return (ItemHeadlineListBinding)bind(component, view, R.layout.item_headline_list);
  }
}
