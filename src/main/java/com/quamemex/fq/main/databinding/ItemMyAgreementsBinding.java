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
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;

/**
 * Binding for item_my_agreements. One signed agreement row.
 */
public abstract class ItemMyAgreementsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * Only the agreement name is shown. Null data leaves the row empty.
   */
  @Bindable
  protected AgreementBean.Agreement mData;

  protected ItemMyAgreementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * Abstract so that setting it also marks the dirty bit and schedules a rebind.
   */
  public abstract void setData(@Nullable AgreementBean.Agreement data);

  @Nullable
  public AgreementBean.Agreement getData() {
    return mData;
  }

  /**
   * Pass the list as the parent so the root keeps its layout_ size. Keep attachToRoot false inside
   * a RecyclerView adapter.
   */
  @NonNull
  public static ItemMyAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyAgreementsBinding>inflateInternal(inflater, R.layout.item_my_agreements, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root's layout_ attributes are dropped.
   */
  @NonNull
  public static ItemMyAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMyAgreementsBinding>inflateInternal(inflater, R.layout.item_my_agreements, null, false, component);
  }

  /**
   * view must be the root of an item_my_agreements layout.
   */
  public static ItemMyAgreementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyAgreementsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyAgreementsBinding)bind(component, view, R.layout.item_my_agreements);
  }
}
