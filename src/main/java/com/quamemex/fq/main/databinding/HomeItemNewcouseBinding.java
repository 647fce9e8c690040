/*
 * Abstract binding for the home_item_newcouse layout, holding the six views that layout binds and
 * a bindable HomeCourseBean. Callers work with this type, while the subclass supplies setItemData
 * and the logic that writes the bean into the views. The static inflate and bind factories build
 * an instance through ViewDataBinding; the overloads without a component pass the default one from
 * DataBindingUtil.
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

public abstract class HomeItemNewcouseBinding extends ViewDataBinding {
  @NonNull
  public final NiceImageView ivPic;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvNewClassMoney;

  @NonNull
  public final TextView tvNewClassOldMoney;

  @NonNull
  public final TextView tvNewClassPeople;

  @NonNull
  public final TextView tvNewClassTitle;

  /**
   * The subclass reads this during each binding pass. getItemData returns it as last set, or null
   * before any set.
   */
  @Bindable
  protected HomeCourseBean mItemData;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view references
   * are stored once and stay fixed for the life of the binding.
   */
  protected HomeItemNewcouseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NiceImageView ivPic, ConstraintLayout parent, TextView tvNewClassMoney,
      TextView tvNewClassOldMoney, TextView tvNewClassPeople, TextView tvNewClassTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.parent = parent;
    this.tvNewClassMoney = tvNewClassMoney;
    this.tvNewClassOldMoney = tvNewClassOldMoney;
    this.tvNewClassPeople = tvNewClassPeople;
    this.tvNewClassTitle = tvNewClassTitle;
  }

  /**
   * The implementation stores the bean and schedules a rebind rather than updating views right
   * away.
   */
  public abstract void setItemData(@Nullable HomeCourseBean itemData);

  @Nullable
  public HomeCourseBean getItemData() {
    return mItemData;
  }

  @NonNull
  public static HomeItemNewcouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot behaves as it does for
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated: Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}, which uses the default binding component.
   */
  @NonNull
  @Deprecated
  public static HomeItemNewcouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates home_item_newcouse with the given component, which may be null.
    return ViewDataBinding.<HomeItemNewcouseBinding>inflateInternal(inflater, R.layout.home_item_newcouse, root, attachToRoot, component);
  }

  @NonNull
  public static HomeItemNewcouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated: Use {@link #inflate(LayoutInflater)}, which uses the default binding component.
   */
  @NonNull
  @Deprecated
  public static HomeItemNewcouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<HomeItemNewcouseBinding>inflateInternal(inflater, R.layout.home_item_newcouse, null, false, component);
  }

  @NonNull
  public static HomeItemNewcouseBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated: Use {@link #bind(View)}, which uses the default binding component.
   */
  @NonNull
  @Deprecated
  public static HomeItemNewcouseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from the home_item_newcouse layout.
    return (HomeItemNewcouseBinding)bind(component, view, R.layout.home_item_newcouse);
  }
}
