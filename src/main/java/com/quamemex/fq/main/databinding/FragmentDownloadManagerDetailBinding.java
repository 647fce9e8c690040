/*
 * Holds typed references to the views of the download manager detail layout and to the view model
 * bound to it. It also offers static factories that either inflate that layout or bind a view that
 * is already inflated. Every factory ends in a base-class call keyed by
 * R.layout.fragment_download_manager_detail, and that call returns the concrete subclass. The
 * subclass fills the view fields through the constructor and implements setViewmodel, which
 * schedules a rebind.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.ui.download.viewmodel.DownloadManagerViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentDownloadManagerDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView checkAll;

  @NonNull
  public final ConstraintLayout deleteBg;

  @NonNull
  public final TextView done;

  @NonNull
  public final MaterialButton downloadMore;

  @NonNull
  public final TextView fileDelete;

  @NonNull
  public final RecyclerView fileRecycler;

  @NonNull
  public final LinearLayout llCheckAll;

  /**
   * This is the binding of an included layout rather than a view, so the included views and their
   * state are reached through it.
   */
  @NonNull
  public final LoadingStateBinding loadingStatus;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  /**
   * Read by getViewmodel and by the subclass when it rebinds. It is assigned only through
   * setViewmodel, so it stays null until a model is set.
   */
  @Bindable
  protected DownloadManagerViewModel mViewmodel;

  /**
   * Receives views that were already looked up in the inflated hierarchy. _localFieldCount sizes
   * the base class's table of watched observables.
   */
  protected FragmentDownloadManagerDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, ImageView checkAll, ConstraintLayout deleteBg,
      TextView done, MaterialButton downloadMore, TextView fileDelete, RecyclerView fileRecycler,
      LinearLayout llCheckAll, LoadingStateBinding loadingStatus, SmartRefreshLayout refreshLayout,
      TextView save, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.checkAll = checkAll;
    this.deleteBg = deleteBg;
    this.done = done;
    this.downloadMore = downloadMore;
    this.fileDelete = fileDelete;
    this.fileRecycler = fileRecycler;
    this.llCheckAll = llCheckAll;
    this.loadingStatus = loadingStatus;
    this.refreshLayout = refreshLayout;
    this.save = save;
    this.title = title;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind. The views therefore
   * change on a later pass, not inside this call.
   */
  public abstract void setViewmodel(@Nullable DownloadManagerViewModel viewmodel);

  @Nullable
  public DownloadManagerViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentDownloadManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDownloadManagerDetailBinding>inflateInternal(inflater, R.layout.fragment_download_manager_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadManagerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the XML root's layout_ attributes are not
    // applied and the caller must add the view to a container.
    return ViewDataBinding.<FragmentDownloadManagerDetailBinding>inflateInternal(inflater, R.layout.fragment_download_manager_detail, null, false, component);
  }

  public static FragmentDownloadManagerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadManagerDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of fragment_download_manager_detail, because the base
    // call resolves the binding for that layout id.
    return (FragmentDownloadManagerDetailBinding)bind(component, view, R.layout.fragment_download_manager_detail);
  }
}
