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
 * Binding for item_course_node_tree. One node row of the course tree.
 */
public abstract class ItemCourseNodeTreeBinding extends ViewDataBinding {
  /**
   * The layout declares no views with ids and no variables, so only the root view is held.
   */
  protected ItemCourseNodeTreeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Pass the parent so the root keeps its layout_ attributes. With attachToRoot false, the row is
   * not added to it.
   */
  @NonNull
  public static ItemCourseNodeTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseNodeTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseNodeTreeBinding>inflateInternal(inflater, R.layout.item_course_node_tree, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root's layout_ size attributes are ignored.
   */
  @NonNull
  public static ItemCourseNodeTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseNodeTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseNodeTreeBinding>inflateInternal(inflater, R.layout.item_course_node_tree, null, false, component);
  }

  /**
   * view must be the root of an item_course_node_tree layout.
   */
  public static ItemCourseNodeTreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseNodeTreeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCourseNodeTreeBinding)bind(component, view, R.layout.item_course_node_tree);
  }
}
