/*
 * Typed handle for the pop_select_parts layout, whose only exposed view is the RecyclerView rv.
 * The inflate factories build the views from R.layout.pop_select_parts. The bind factories instead
 * wrap a view tree that already exists. The shorter overloads add DataBindingUtil's default
 * component and forward to the deprecated ones, which call ViewDataBinding. The class is abstract,
 * so instances come only from these factories.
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

public abstract class PopSelectPartsBinding extends ViewDataBinding {
  /**
   * No adapter is set here; the list stays empty until a caller attaches one.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * Keeps the list reference after ViewDataBinding has taken the root and the field count.
   */
  protected PopSelectPartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  /**
   * attachToRoot true puts the inflated views inside root; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static PopSelectPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSelectPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with the pop_select_parts layout id.
    return ViewDataBinding.<PopSelectPartsBinding>inflateInternal(inflater, R.layout.pop_select_parts, root, attachToRoot, component);
  }

  @NonNull
  public static PopSelectPartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSelectPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<PopSelectPartsBinding>inflateInternal(inflater, R.layout.pop_select_parts, null, false, component);
  }

  public static PopSelectPartsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopSelectPartsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view from pop_select_parts; a binding of another class throws
    // ClassCastException.
    return (PopSelectPartsBinding)bind(component, view, R.layout.pop_select_parts);
  }
}
