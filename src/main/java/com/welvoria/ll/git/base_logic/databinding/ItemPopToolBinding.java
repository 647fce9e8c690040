/*
 * Typed handle for the item_pop_tool layout, exposing its one TextView as tvOpt. The static
 * factories either inflate that layout or attach to a view that already exists. Each path ends in
 * a ViewDataBinding helper, given R.layout.item_pop_tool and, unless one is supplied,
 * DataBindingUtil's default component. The class is abstract, so callers get instances only from
 * these factories.
 */
package com.welvoria.ll.git.base_logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvoria.ll.git.base_logic.R;

public abstract class ItemPopToolBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOpt;

  /**
   * Stores the view reference once the superclass has taken the root; _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected ItemPopToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOpt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOpt = tvOpt;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemPopToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, and the layout id fixes which XML gets inflated.
    return ViewDataBinding.<ItemPopToolBinding>inflateInternal(inflater, R.layout.item_pop_tool, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and no attach, so the returned root has no parent and the caller must add
    // it to a container.
    return ViewDataBinding.<ItemPopToolBinding>inflateInternal(inflater, R.layout.item_pop_tool, null, false, component);
  }

  public static ItemPopToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_pop_tool; a binding of another class would throw
    // ClassCastException.
    return (ItemPopToolBinding)bind(component, view, R.layout.item_pop_tool);
  }
}
