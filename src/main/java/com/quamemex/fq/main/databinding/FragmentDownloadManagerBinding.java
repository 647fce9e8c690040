/*
 * Abstract data-binding class for the fragment_download_manager layout. It exposes the included
 * loading-state binding, a RecyclerView and a TitleView, plus the bound DownloadManagerViewModel
 * in mViewmodel. The static inflate and bind factories create an instance, and the overloads that
 * take no component delegate with DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.ui.download.viewmodel.DownloadManagerViewModel;
import com.quamemex.fq.main.widget.TitleView;

public abstract class FragmentDownloadManagerBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a plain view; its own views are reached
   * through it.
   */
  @NonNull
  public final LoadingStateBinding loadingStatus;

  @NonNull
  public final RecyclerView rvMyVideo;

  @NonNull
  public final TitleView title;

  /**
   * View model that subclass bindings read from; it stays null until setViewmodel stores one.
   */
  @Bindable
  protected DownloadManagerViewModel mViewmodel;

  /**
   * Keeps the already located views; _localFieldCount is the number of observables the subclass
   * may register listeners on.
   */
  protected FragmentDownloadManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingStateBinding loadingStatus, RecyclerView rvMyVideo, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingStatus = loadingStatus;
    this.rvMyVideo = rvMyVideo;
    this.title = title;
  }

  /**
   * Implementations must store the view model in mViewmodel so getViewmodel returns it.
   */
  public abstract void setViewmodel(@Nullable DownloadManagerViewModel viewmodel);

  @Nullable
  public DownloadManagerViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root; otherwise root, which may be null, only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentDownloadManagerBinding>inflateInternal(inflater, R.layout.fragment_download_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view.
    return ViewDataBinding.<FragmentDownloadManagerBinding>inflateInternal(inflater, R.layout.fragment_download_manager, null, false, component);
  }

  public static FragmentDownloadManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_download_manager layout; the result of
    // ViewDataBinding.bind is cast to this class.
    return (FragmentDownloadManagerBinding)bind(component, view, R.layout.fragment_download_manager);
  }
}
