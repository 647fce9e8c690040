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
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.ui.home.adapter.ClassShopDetailCourseAdapter;

/**
 * Binding for item_classshopdetailcourseadapter. One course of a class shop detail, with its type badge and its chapter list.
 */
public abstract class ItemClassshopdetailcourseadapterBinding extends ViewDataBinding {
  /**
   * Never null. The rest of the row is looked up from the inflated layout.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView type;

  @Bindable
  protected EntityShopDetailBean.CoursesBean mData;

  /**
   * The row only reads this when it is bound, so a new listener takes effect after the next
   * rebind.
   */
  @Bindable
  protected ClassShopDetailCourseAdapter.OnItemClickListener mCallback;

  /**
   * Boxed so that it can be unset. The binding reports a null position to the click callback as 0.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Each view arrives already found in the inflated layout, in the order the subclass passes them.
   */
  protected ItemClassshopdetailcourseadapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow,
      RecyclerView list,
      TextView tvCourseName,
      TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.list = list;
    this.tvCourseName = tvCourseName;
    this.type = type;
  }

  /**
   * Abstract here so that each setter can also mark its own dirty bit and schedule a rebind.
   */
  public abstract void setData(@Nullable EntityShopDetailBean.CoursesBean data);

  @Nullable
  public EntityShopDetailBean.CoursesBean getData() {
    return mData;
  }

  public abstract void setCallback(@Nullable ClassShopDetailCourseAdapter.OnItemClickListener callback);

  @Nullable
  public ClassShopDetailCourseAdapter.OnItemClickListener getCallback() {
    return mCallback;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Passing the parent keeps the root's layout_ size even when attachToRoot is false. A
   * RecyclerView row needs this form.
   */
  @NonNull
  public static ItemClassshopdetailcourseadapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassshopdetailcourseadapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClassshopdetailcourseadapterBinding>inflateInternal(inflater, R.layout.item_classshopdetailcourseadapter, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root's layout_ attributes are dropped.
   */
  @NonNull
  public static ItemClassshopdetailcourseadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassshopdetailcourseadapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemClassshopdetailcourseadapterBinding>inflateInternal(inflater, R.layout.item_classshopdetailcourseadapter, null, false, component);
  }

  /**
   * view must be the root of an item_classshopdetailcourseadapter layout.
   */
  public static ItemClassshopdetailcourseadapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassshopdetailcourseadapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClassshopdetailcourseadapterBinding)bind(component, view, R.layout.item_classshopdetailcourseadapter);
  }
}
