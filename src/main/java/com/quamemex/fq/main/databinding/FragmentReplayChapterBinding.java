/*
 * Exposes the list and root views of fragment_replay_chapter together with a bindable
 * RePlayChapterViewModel variable, and offers static ways to inflate that layout or bind to a view
 * already inflated from it. The setter is abstract, so the subclass decides whether setting the
 * view model triggers a rebind; the getter returns whatever was last stored in mViewmodel.
 * Overloads without a component argument fetch DataBindingUtil's default component first.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.video.viewmodel.RePlayChapterViewModel;

public abstract class FragmentReplayChapterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @Bindable
  protected RePlayChapterViewModel mViewmodel;

  @NonNull
  public final ConstraintLayout rlRoot;

  protected FragmentReplayChapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listView, ConstraintLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.rlRoot = rlRoot;
  }

  /**
   * Called by the subclass's setVariable when BR.viewmodel is passed, or directly by callers.
   */
  public abstract void setViewmodel(@Nullable RePlayChapterViewModel viewmodel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public RePlayChapterViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * root supplies layout params and receives the view only when attachToRoot is true.
   */
  @NonNull
  public static FragmentReplayChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReplayChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentReplayChapterBinding>inflateInternal(inflater, R.layout.fragment_replay_chapter, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached from any parent.
   */
  @NonNull
  public static FragmentReplayChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReplayChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentReplayChapterBinding>inflateInternal(inflater, R.layout.fragment_replay_chapter, null, false, bindingComponent);
  }

  /**
   * Binds to an existing view from fragment_replay_chapter rather than inflating one.
   */
  @NonNull
  public static FragmentReplayChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReplayChapterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentReplayChapterBinding)bind(bindingComponent, view, R.layout.fragment_replay_chapter);
  }
}
