/*
 * Binds the activity_h5_login layout to typed view references, so callers reach its FrameLayout
 * msv, RecyclerView rv, SmartRefreshLayout srl and Toolbar tool without looking them up. Each
 * factory ends in ViewDataBinding. The inflate overloads pass R.layout.activity_h5_login to
 * inflateInternal, and bind wraps a view tree that was inflated elsewhere. Each overload without a
 * component argument supplies DataBindingUtil.getDefaultComponent() and forwards to its deprecated
 * twin, so both paths reach the same library call.
 */
package com.quamemex.fq.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.other.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityH5LoginBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final Toolbar tool;

  /**
   * The views arrive already located by a concrete subclass. The super call must come first, and
   * the fields are final, so each reference stays fixed for the life of the binding.
   */
  protected ActivityH5LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout msv, RecyclerView rv, SmartRefreshLayout srl, Toolbar tool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.rv = rv;
    this.srl = srl;
    this.tool = tool;
  }

  @NonNull
  public static ActivityH5LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself. With true, the inflater adds it to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityH5LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityH5LoginBinding>inflateInternal(inflater, R.layout.activity_h5_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityH5LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityH5LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree whose root has no layout
    // parameters taken from any container.
    return ViewDataBinding.<ActivityH5LoginBinding>inflateInternal(inflater, R.layout.activity_h5_login, null, false, component);
  }

  public static ActivityH5LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityH5LoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed on R.layout.activity_h5_login, so the binding
    // returned belongs to this layout.
    return (ActivityH5LoginBinding)bind(component, view, R.layout.activity_h5_login);
  }
}
