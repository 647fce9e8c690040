package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

/**
 * Binding for item_video_node_tree. One node row of the video tree.
 */
public abstract class ItemVideoNodeTreeBinding extends ViewDataBinding {
  /**
   * This binding exposes no views and no variables; only the inflated root is of use.
   */
  protected ItemVideoNodeTreeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the inflated row to root; with a null root nothing is attached.
   */
  @NonNull
  public static ItemVideoNodeTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoNodeTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoNodeTreeBinding>inflateInternal(inflater, R.layout.item_video_node_tree, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout params are not resolved against one.
   */
  @NonNull
  public static ItemVideoNodeTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoNodeTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoNodeTreeBinding>inflateInternal(inflater, R.layout.item_video_node_tree, null, false, component);
  }

  /**
   * The view must come from item_video_node_tree.
   */
  public static ItemVideoNodeTreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoNodeTreeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoNodeTreeBinding)bind(component, view, R.layout.item_video_node_tree);
  }
}
