/*
 * Exposes the single RadioButton of the item_flow layout, which is also the root view, together
 * with static factories that inflate the layout or wrap an existing view. The layout has no
 * variables, so this binding holds no data and has no setters or getters beyond the view field.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

@SuppressWarnings("unchecked")
public abstract class ItemFlowBinding extends ViewDataBinding {
  /**
   * The same view as the binding root, mapped from slot 0.
   */
  @NonNull
  public final RadioButton tvFlow;

  protected ItemFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton tvFlow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFlow = tvFlow;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFlowBinding>inflateInternal(inflater, R.layout.item_flow, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ItemFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFlowBinding>inflateInternal(inflater, R.layout.item_flow, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from item_flow, using the default component.
   * The cast assumes the layout matches.
   */
  public static ItemFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFlowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFlowBinding)bind(component, view, R.layout.item_flow);
  }
}
