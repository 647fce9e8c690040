/*
 * Exposes the item_download_manager row to callers: four view references plus two bindable
 * variables, a NewAliVodDownloadCategory record and a DownloadManagerFragmentAdapter click
 * listener. Static inflate and bind methods build an instance through ViewDataBinding, either from
 * the layout resource or from a view already inflated from it. The concrete subclass implements
 * the two setters, which store the value and schedule a rebind. The getters only read back the
 * stored fields and do not touch the views.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.database.table.NewAliVodDownloadCategory;
import com.quamemex.fq.main.ui.download.adapter.DownloadManagerFragmentAdapter;

@SuppressWarnings("unchecked")
public abstract class ItemDownloadManagerBinding extends ViewDataBinding {
  /**
   * No binding expression writes to this image, so anything it shows must be set by the caller.
   */
  @NonNull
  public final ImageView courseImg;

  /**
   * Receives data.title on each data refresh.
   */
  @NonNull
  public final TextView courseNameTxt;

  /**
   * Receives data.totalFileSize on each data refresh.
   */
  @NonNull
  public final TextView fileSizeTxt;

  /**
   * Receives data.videoNum on each data refresh.
   */
  @NonNull
  public final TextView subCountTxt;

  /**
   * Change this only through setData, so that the dirty bit and the rebind are raised with it. A
   * null value leaves the three text views fed with null strings.
   */
  @Bindable
  protected NewAliVodDownloadCategory mData;

  /**
   * Read when the row is clicked, not during binding, so replacing it needs no view update.
   */
  @Bindable
  protected DownloadManagerFragmentAdapter.OnItemClickListener mCallback;

  /**
   * The views arrive already resolved from the inflated layout. The local field count goes to the
   * superclass unchanged.
   */
  protected ItemDownloadManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView courseImg, TextView courseNameTxt, TextView fileSizeTxt, TextView subCountTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseImg = courseImg;
    this.courseNameTxt = courseNameTxt;
    this.fileSizeTxt = fileSizeTxt;
    this.subCountTxt = subCountTxt;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views change on
   * the next binding pass rather than inside this call.
   */
  public abstract void setData(@Nullable NewAliVodDownloadCategory data);

  @Nullable
  public NewAliVodDownloadCategory getData() {
    return mData;
  }

  public abstract void setCallback(@Nullable DownloadManagerFragmentAdapter.OnItemClickListener callback);

  @Nullable
  public DownloadManagerFragmentAdapter.OnItemClickListener getCallback() {
    return mCallback;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the row is not added to it.
   */
  @NonNull
  public static ItemDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadManagerBinding>inflateInternal(inflater, R.layout.item_download_manager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static ItemDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadManagerBinding>inflateInternal(inflater, R.layout.item_download_manager, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from item_download_manager, using the default
   * component. The cast assumes the view really comes from that layout.
   */
  public static ItemDownloadManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDownloadManagerBinding)bind(component, view, R.layout.item_download_manager);
  }
}
