/*
 * Holds typed references to the four views of the activity_home_tiku_test layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout's id.
 * The overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the objects these factories
 * return are instances of a concrete subclass.
 */
package com.quamemex.fq.main.databinding;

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

import com.quamemex.fq.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHomeTikuTestBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final Toolbar tool;

  /**
   * Passes the binding component, root view and observed-field count to ViewDataBinding, then
   * keeps the views the subclass has already located. The subclass must supply them in this
   * parameter order.
   */
  protected ActivityHomeTikuTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout msv, RecyclerView rv, SmartRefreshLayout srl, Toolbar tool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.rv = rv;
    this.srl = srl;
    this.tool = tool;
  }

  @NonNull
  public static ActivityHomeTikuTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate() instead.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeTikuTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeTikuTestBinding>inflateInternal(inflater, R.layout.activity_home_tiku_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeTikuTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate() instead.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeTikuTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityHomeTikuTestBinding>inflateInternal(inflater, R.layout.activity_home_tiku_test, null, false, component);
  }

  public static ActivityHomeTikuTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind() instead.
   */
  @Deprecated
  public static ActivityHomeTikuTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeTikuTestBinding)bind(component, view, R.layout.activity_home_tiku_test);
  }
}
