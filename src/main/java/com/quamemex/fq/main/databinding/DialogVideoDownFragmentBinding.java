/*
 * Binds the dialog_video_down_fragment layout: a text view named guide, close and xiala images, a
 * plain View named line, a RecyclerView named rvList, and title and description text views. The
 * static inflate methods create the view tree from this layout id, while the bind methods attach
 * to one already inflated. Both paths use ViewDataBinding, which builds a concrete subclass and
 * passes the views through the protected constructor into the final fields. The overloads that
 * take no component fill in the default DataBindingComponent. The deprecated ones accept it as
 * Object and point to the matching DataBindingUtil call.
 */
package com.quamemex.fq.main.databinding;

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

import com.quamemex.fq.main.R;

public abstract class DialogVideoDownFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView guide;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView xiala;

  /**
   * Views are passed by position. guide, tvDesc and tvTitle are all TextViews, and ivClose and
   * xiala are both ImageViews, so swapping arguments of the same type would compile but mix up the
   * fields.
   */
  protected DialogVideoDownFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView guide, ImageView ivClose, View line, RecyclerView rvList,
      TextView tvDesc, TextView tvTitle, ImageView xiala) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guide = guide;
    this.ivClose = ivClose;
    this.line = line;
    this.rvList = rvList;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.xiala = xiala;
  }

  @NonNull
  public static DialogVideoDownFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one; null is passed along.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_video_down_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogVideoDownFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters; when attachToRoot is true, the view is also added to root.
    return ViewDataBinding.<DialogVideoDownFragmentBinding>inflateInternal(inflater, R.layout.dialog_video_down_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVideoDownFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_video_down_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogVideoDownFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<DialogVideoDownFragmentBinding>inflateInternal(inflater, R.layout.dialog_video_down_fragment, null, false, component);
  }

  public static DialogVideoDownFragmentBinding bind(@NonNull View view) {
    // Resolves the default component and delegates, so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogVideoDownFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is found through the dialog_video_down_fragment layout id, and the cast holds
    // only for a view inflated from that layout.
    return (DialogVideoDownFragmentBinding)bind(component, view, R.layout.dialog_video_down_fragment);
  }
}
