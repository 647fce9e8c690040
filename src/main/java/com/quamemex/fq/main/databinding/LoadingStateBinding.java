/*
 * Abstract binding for the loading_state layout that exposes three child views typed as plain View
 * and one bindable Integer state. Callers change the state through setState, which is abstract so
 * the subclass can flag the change and schedule a rebind; getState only returns the stored value.
 * The static inflate and bind overloads all resolve to inflateInternal or ViewDataBinding.bind
 * with the loading_state id, and they use the default component when none is given.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public abstract class LoadingStateBinding extends ViewDataBinding {
  @NonNull
  public final View emptyViewStub;

  @NonNull
  public final View errorViewSub;

  @NonNull
  public final View loadingViewStub;

  /**
   * Boxed, so it can be null. The subclass unboxes null as 0, which matches none of the child
   * views.
   */
  @Bindable
  protected Integer mState;

  protected LoadingStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyViewStub, View errorViewSub, View loadingViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewStub = emptyViewStub;
    this.errorViewSub = errorViewSub;
    this.loadingViewStub = loadingViewStub;
  }

  /**
   * An implementation must store the value in mState and request a rebind, because writing the
   * field alone does not change the views.
   */
  public abstract void setState(@Nullable Integer state);

  @Nullable
  public Integer getState() {
    // Returns null until setState has been called.
    return mState;
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.loading_state, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with the loading_state layout id.
    return ViewDataBinding.<LoadingStateBinding>inflateInternal(inflater, R.layout.loading_state, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.loading_state, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree with no parent and does not attach it.
    return ViewDataBinding.<LoadingStateBinding>inflateInternal(inflater, R.layout.loading_state, null, false, component);
  }

  public static LoadingStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LoadingStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of a loading_state tree.
    return (LoadingStateBinding)bind(component, view, R.layout.loading_state);
  }
}
