/*
 * Exposes the views of R.layout.fragment_replay_list through a binding object, here a single
 * RecyclerView. Callers either inflate the layout with an inflate overload or wrap an already
 * inflated view with bind. The overloads without a component argument fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads that take one.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;

public abstract class FragmentReplayListBinding extends ViewDataBinding {
  /**
   * Reference to the layout's RecyclerView, set once in the constructor and never reassigned.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * Only subclasses call this, passing the root view and the RecyclerView they located; the super
   * call keeps the root, the component and the count of observed fields.
   */
  protected FragmentReplayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static FragmentReplayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReplayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and may be null.
    return (FragmentReplayListBinding)ViewDataBinding.<FragmentReplayListBinding>inflateInternal(inflater, R.layout.fragment_replay_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReplayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReplayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentReplayListBinding)ViewDataBinding.<FragmentReplayListBinding>inflateInternal(inflater, R.layout.fragment_replay_list, null, false, component);
  }

  public static FragmentReplayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReplayListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view to this type, so the view must come from this same layout.
    return (FragmentReplayListBinding)bind(component, view, R.layout.fragment_replay_list);
  }
}
