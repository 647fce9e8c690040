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
import com.welvoria.ll.git.base_logic.bean.learn.GroupLearnBean;

/**
 * Binding for item_customer_servicelist. One customer service category row.
 */
public abstract class ItemCustomerServicelistBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * The row shows only its categoryName. Null data leaves the name empty.
   */
  @Bindable
  protected GroupLearnBean mData;

  protected ItemCustomerServicelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * Abstract so that setting it also marks the dirty bit and schedules a rebind.
   */
  public abstract void setData(@Nullable GroupLearnBean data);

  @Nullable
  public GroupLearnBean getData() {
    return mData;
  }

  /**
   * Pass the list as the parent so the root keeps its layout_ size. Keep attachToRoot false inside
   * a RecyclerView adapter.
   */
  @NonNull
  public static ItemCustomerServicelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerServicelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomerServicelistBinding>inflateInternal(inflater, R.layout.item_customer_servicelist, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root's layout_ attributes are dropped.
   */
  @NonNull
  public static ItemCustomerServicelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerServicelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomerServicelistBinding>inflateInternal(inflater, R.layout.item_customer_servicelist, null, false, component);
  }

  /**
   * view must be the root of an item_customer_servicelist layout.
   */
  public static ItemCustomerServicelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerServicelistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCustomerServicelistBinding)bind(component, view, R.layout.item_customer_servicelist);
  }
}
