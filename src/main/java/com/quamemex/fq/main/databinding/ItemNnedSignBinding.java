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
 * Binding for item_nned_sign. One agreement row still to be signed, numbered.
 */
public abstract class ItemNnedSignBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  /**
   * Supplies the name. Null data leaves tvName empty.
   */
  @Bindable
  protected AgreementBean.Agreement mData;

  /**
   * The caller formats the index. The binding shows the string as it is.
   */
  @Bindable
  protected String mDataindex;

  /**
   * Views arrive in slot order, tvIndex first and then tvName.
   */
  protected ItemNnedSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvIndex,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  public abstract void setData(@Nullable AgreementBean.Agreement data);

  @Nullable
  public AgreementBean.Agreement getData() {
    return mData;
  }

  /**
   * A null index leaves tvIndex empty.
   */
  public abstract void setDataindex(@Nullable String dataindex);

  @Nullable
  public String getDataindex() {
    return mDataindex;
  }

  /**
   * Pass the list as the parent so the root keeps its layout_ size. Keep attachToRoot false inside
   * a RecyclerView adapter.
   */
  @NonNull
  public static ItemNnedSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNnedSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNnedSignBinding>inflateInternal(inflater, R.layout.item_nned_sign, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root's layout_ attributes are dropped.
   */
  @NonNull
  public static ItemNnedSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNnedSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNnedSignBinding>inflateInternal(inflater, R.layout.item_nned_sign, null, false, component);
  }

  /**
   * view must be the root of an item_nned_sign layout.
   */
  public static ItemNnedSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNnedSignBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNnedSignBinding)bind(component, view, R.layout.item_nned_sign);
  }
}
