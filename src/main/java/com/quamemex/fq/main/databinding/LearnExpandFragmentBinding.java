/*
 * Binding for R.layout.learn_expand_fragment that exposes a SmartRefreshLayout, a RecyclerView for
 * content and a ViewStubProxy for a stub. The static inflate and bind overloads all resolve to
 * ViewDataBinding's inflateInternal or bind with that layout id. A subclass supplies the three
 * views through the constructor.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class LearnExpandFragmentBinding extends ViewDataBinding {
  /**
   * A ViewStubProxy wraps the stub so the view it inflates can be reached later; until inflation,
   * only the stub exists in the tree.
   */
  @NonNull
  public final ViewStubProxy emptyViewStub;

  @NonNull
  public final RecyclerView recycleLearnExpandContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected LearnExpandFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy emptyViewStub, RecyclerView recycleLearnExpandContent,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewStub = emptyViewStub;
    this.recycleLearnExpandContent = recycleLearnExpandContent;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static LearnExpandFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnExpandFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root at once; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<LearnExpandFragmentBinding>inflateInternal(inflater, R.layout.learn_expand_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LearnExpandFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnExpandFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return ViewDataBinding.<LearnExpandFragmentBinding>inflateInternal(inflater, R.layout.learn_expand_fragment, null, false, component);
  }

  /**
   * Binds an already inflated tree with the default component, which stays null unless
   * DataBindingUtil.setDefaultComponent was called.
   */
  public static LearnExpandFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LearnExpandFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LearnExpandFragmentBinding)bind(component, view, R.layout.learn_expand_fragment);
  }
}
