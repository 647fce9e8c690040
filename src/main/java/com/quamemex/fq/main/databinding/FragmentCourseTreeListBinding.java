/*
 * Gives typed access to eight views of the fragment_course_tree_list layout. The layout declares
 * no bound variables, so the class has no view-model slot. Instances come from the static inflate
 * or bind methods, which pass the layout resource, and the default binding component unless one is
 * supplied, down to ViewDataBinding. The subclass looks up the views and hands them to the
 * protected constructor.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;

public abstract class FragmentCourseTreeListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVersionLayout;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvDesp;

  @NonNull
  public final TextView tvSwitchVersion;

  @NonNull
  public final TextView tvVersion;

  /**
   * _localFieldCount is the number of observable fields the subclass registers; the views are
   * stored unchanged.
   */
  protected FragmentCourseTreeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clVersionLayout, ImageView ivNewVersion, View line,
      View line1, RecyclerView rv, TextView tvDesp, TextView tvSwitchVersion, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVersionLayout = clVersionLayout;
    this.ivNewVersion = ivNewVersion;
    this.line = line;
    this.line1 = line1;
    this.rv = rv;
    this.tvDesp = tvDesp;
    this.tvSwitchVersion = tvSwitchVersion;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static FragmentCourseTreeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseTreeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseTreeListBinding>inflateInternal(inflater, R.layout.fragment_course_tree_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseTreeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseTreeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentCourseTreeListBinding>inflateInternal(inflater, R.layout.fragment_course_tree_list, null, false, component);
  }

  public static FragmentCourseTreeListBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseTreeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCourseTreeListBinding)bind(component, view, R.layout.fragment_course_tree_list);
  }
}
