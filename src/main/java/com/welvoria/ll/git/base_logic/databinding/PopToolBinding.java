/*
 * Typed handle for the pop_tool layout: an options RecyclerView plus layoutPlace, a nested
 * ItemPopToolBinding. The inflate factories build from R.layout.pop_tool, and the bind factories
 * wrap an existing view. The short overloads add DataBindingUtil's default component and forward
 * to the deprecated forms, which call ViewDataBinding. The class is abstract, so instances come
 * only through these factories.
 */
package com.welvoria.ll.git.base_logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvoria.ll.git.base_logic.R;

public abstract class PopToolBinding extends ViewDataBinding {
  /**
   * Nested binding for one item_pop_tool row, so its text view is reached as layoutPlace.tvOpt.
   */
  @NonNull
  public final ItemPopToolBinding layoutPlace;

  /**
   * No adapter is attached here; the options show only once a caller sets one.
   */
  @NonNull
  public final RecyclerView rvOpts;

  /**
   * Both references are final and set once, after the superclass records the root and the field
   * count.
   */
  protected PopToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemPopToolBinding layoutPlace, RecyclerView rvOpts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPlace = layoutPlace;
    this.rvOpts = rvOpts;
  }

  @NonNull
  public static PopToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the pop_tool layout id.
    return ViewDataBinding.<PopToolBinding>inflateInternal(inflater, R.layout.pop_tool, root, attachToRoot, component);
  }

  @NonNull
  public static PopToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a container.
    return ViewDataBinding.<PopToolBinding>inflateInternal(inflater, R.layout.pop_tool, null, false, component);
  }

  public static PopToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view from pop_tool; a binding of another class would throw
    // ClassCastException.
    return (PopToolBinding)bind(component, view, R.layout.pop_tool);
  }
}
