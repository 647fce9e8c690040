package com.welvoria.ll.git.base_logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvoria.ll.git.base_logic.R;

/**
 * Binding for R.layout.pop_bot_list; the four view fields are fixed at construction and never
 * reassigned.
 */
public abstract class PopBotListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTitleWrapper;

  @NonNull
  public final RecyclerView rvOpts;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view argument must come from the same inflated layout as _root, since the fields expose
   * them directly.
   */
  protected PopBotListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llTitleWrapper, RecyclerView rvOpts, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llTitleWrapper = llTitleWrapper;
    this.rvOpts = rvOpts;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopBotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, so behaviour matches DataBindingUtil inflation
    // without a custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pop_bot_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PopBotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, the inflated view gets no layout params from a parent, and attachToRoot
    // has nothing to attach to.
    return ViewDataBinding.<PopBotListBinding>inflateInternal(inflater, R.layout.pop_bot_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopBotListBinding inflate(@NonNull LayoutInflater inflater) {
    // Always inflates detached with no parent; the caller must add the returned root to a view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pop_bot_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PopBotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the root's own layout attributes are kept, but no parent
    // LayoutParams are generated.
    return ViewDataBinding.<PopBotListBinding>inflateInternal(inflater, R.layout.pop_bot_list, null, false, component);
  }

  public static PopBotListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PopBotListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pop_bot_list; a view from another layout makes
    // bind fail rather than return a usable binding.
    return (PopBotListBinding)bind(component, view, R.layout.pop_bot_list);
  }
}
