/*
 * Abstract binding for the pop_grouping_list layout that holds a close ImageView and a
 * RecyclerView and declares no bindable variables. Instances come from the static inflate
 * overloads, which pass the layout id to inflateInternal, or from bind, which wraps an already
 * inflated tree and casts the result. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;

public abstract class PopGroupingListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvGrouping;

  /**
   * The fields are final and assigned once here, so they refer to the views of the tree this
   * binding was created for.
   */
  protected PopGroupingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvGrouping) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvGrouping = rvGrouping;
  }

  @NonNull
  public static PopGroupingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pop_grouping_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PopGroupingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with the pop_grouping_list layout id.
    return ViewDataBinding.<PopGroupingListBinding>inflateInternal(inflater, R.layout.pop_grouping_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopGroupingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pop_grouping_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PopGroupingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<PopGroupingListBinding>inflateInternal(inflater, R.layout.pop_grouping_list, null, false, component);
  }

  public static PopGroupingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PopGroupingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's binding belongs to another layout, so pass the root of a
    // pop_grouping_list tree.
    return (PopGroupingListBinding)bind(component, view, R.layout.pop_grouping_list);
  }
}
