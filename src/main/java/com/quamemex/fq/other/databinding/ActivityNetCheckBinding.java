/*
 * Gives typed access to the views of activity_net_check: a LinearLayout msv, a RecyclerView
 * rvSteps, a Toolbar tool and an SViewPager vp. A binding comes from one of two sources. The
 * inflate overloads hand R.layout.activity_net_check to ViewDataBinding.inflateInternal, and bind
 * attaches to a view tree inflated elsewhere. Each short overload fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated variant, so every route
 * meets at one call.
 */
package com.quamemex.fq.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.other.R;
import com.welvoria.ll.git.base_logic.widget.SViewPager;

public abstract class ActivityNetCheckBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout msv;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final SViewPager vp;

  /**
   * The four views are matched to the fields by position and parameter type. _localFieldCount goes
   * unchanged to ViewDataBinding, which uses it to size its tracking of observed fields.
   */
  protected ActivityNetCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout msv, RecyclerView rvSteps, Toolbar tool, SViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.rvSteps = rvSteps;
    this.tool = tool;
    this.vp = vp;
  }

  @NonNull
  public static ActivityNetCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The root and attachToRoot arguments follow LayoutInflater rules:
    // true adds the new tree to root, and false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNetCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNetCheckBinding>inflateInternal(inflater, R.layout.activity_net_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNetCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so the caller decides where the returned root is placed.
    return ViewDataBinding.<ActivityNetCheckBinding>inflateInternal(inflater, R.layout.activity_net_check, null, false, component);
  }

  /**
   * Use this when the activity_net_check views already exist, for example after inflation by other
   * code.
   */
  public static ActivityNetCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetCheckBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNetCheckBinding)bind(component, view, R.layout.activity_net_check);
  }
}
