/*
 * Abstract binding for the pop_tv_dev_chose layout, holding final references to an ImageView, a
 * RecyclerView, a plain View named status, a Toolbar and a TextView, with no variables. Callers
 * get it from inflate, which creates the tree through inflateInternal with that layout id, or from
 * bind, which reuses an existing tree. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;

public abstract class PopTvDevChoseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RecyclerView rvDev;

  /**
   * Typed as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View status;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final TextView tvTip;

  /**
   * Views arrive in field-name order, and a subclass must keep the positions matched when it
   * passes them.
   */
  protected PopTvDevChoseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRefresh, RecyclerView rvDev, View status, Toolbar tool, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRefresh = ivRefresh;
    this.rvDev = rvDev;
    this.status = status;
    this.tool = tool;
    this.tvTip = tvTip;
  }

  @NonNull
  public static PopTvDevChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pop_tv_dev_chose, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PopTvDevChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with the pop_tv_dev_chose layout id.
    return ViewDataBinding.<PopTvDevChoseBinding>inflateInternal(inflater, R.layout.pop_tv_dev_chose, root, attachToRoot, component);
  }

  @NonNull
  public static PopTvDevChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pop_tv_dev_chose, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PopTvDevChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree with no parent and does not attach it, so the caller adds the root itself.
    return ViewDataBinding.<PopTvDevChoseBinding>inflateInternal(inflater, R.layout.pop_tv_dev_chose, null, false, component);
  }

  public static PopTvDevChoseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PopTvDevChoseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of a pop_tv_dev_chose tree.
    return (PopTvDevChoseBinding)bind(component, view, R.layout.pop_tv_dev_chose);
  }
}
