/*
 * Typed handle for the pop_common_bottom layout, holding a close icon, a list and a title. There
 * are two ways in: inflate creates the views from the layout, and bind wraps views that were
 * already inflated. Each overload without a component argument fills in DataBindingUtil's default
 * component and forwards to its deprecated sibling. That sibling calls ViewDataBinding with
 * R.layout.pop_common_bottom. The class is abstract, so an instance comes only from these
 * factories.
 */
package com.welvoria.ll.git.base_logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvoria.ll.git.base_logic.R;

public abstract class PopCommonBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * The binding only exposes this RecyclerView and attaches no adapter, so rows appear only after
   * a caller supplies one.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  /**
   * All three view references are final and set once here, after the superclass records the root
   * and the local field count.
   */
  protected PopCommonBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  /**
   * attachToRoot true adds the inflated views to root; false uses root only for layout parameters.
   */
  @NonNull
  public static PopCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here; R.layout.pop_common_bottom decides which XML is inflated.
    return ViewDataBinding.<PopCommonBottomBinding>inflateInternal(inflater, R.layout.pop_common_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static PopCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attach leaves the returned root without a parent until a caller adds it
    // somewhere.
    return ViewDataBinding.<PopCommonBottomBinding>inflateInternal(inflater, R.layout.pop_common_bottom, null, false, component);
  }

  public static PopCommonBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopCommonBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pop_common_bottom; a binding of any other class
    // throws ClassCastException.
    return (PopCommonBottomBinding)bind(component, view, R.layout.pop_common_bottom);
  }
}
