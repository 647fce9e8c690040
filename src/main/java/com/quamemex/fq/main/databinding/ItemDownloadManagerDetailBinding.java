/*
 * Declares the view references and bindable variables of the item_download_manager_detail row: a
 * NewAliVodDownloadResource record, a DownloadManagerDetailFragmentAdapter click listener and an
 * isShown flag. The concrete subclass implements the three setters, each of which stores its value
 * and schedules a rebind. The getters only read the stored fields. Static inflate and bind methods
 * create the binding from the layout resource or from an already inflated view.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.ui.download.adapter.DownloadManagerDetailFragmentAdapter;

@SuppressWarnings("unchecked")
public abstract class ItemDownloadManagerDetailBinding extends ViewDataBinding {
  /**
   * No expression writes to this image, so the caller must fill it.
   */
  @NonNull
  public final ImageView coverImg;

  /**
   * Receives data.learnProgressPercent.
   */
  @NonNull
  public final TextView descTxt;

  /**
   * Visibility follows downStatus == 1. Progress is set to downPercent on each data refresh,
   * whether the bar is visible or not.
   */
  @NonNull
  public final ProgressBar downProgress;

  /**
   * Visibility follows downStatus == 1, and its text follows downSpeed.
   */
  @NonNull
  public final TextView downSpeedTxt;

  /**
   * Visibility follows downStatus == 1 and nothing else.
   */
  @NonNull
  public final TextView downing;

  /**
   * Visibility follows downStatus == 4.
   */
  @NonNull
  public final TextView error;

  /**
   * Receives data.title.
   */
  @NonNull
  public final TextView fileNameTxt;

  /**
   * Visibility follows downStatus == 3, and its text follows fileSizeString.
   */
  @NonNull
  public final TextView fileSizeTxt;

  /**
   * Has two inputs: data.select goes through setSelect, and its visibility comes from isShown.
   */
  @NonNull
  public final ImageView selImg;

  /**
   * Visibility follows downStatus == 2.
   */
  @NonNull
  public final TextView stop;

  /**
   * Visibility follows downStatus == 8.
   */
  @NonNull
  public final TextView tvReady;

  /**
   * Visibility follows downStatus == 9.
   */
  @NonNull
  public final TextView tvWait;

  /**
   * A primitive, so it is false until set. It affects only selImg's visibility.
   */
  @Bindable
  protected boolean mIsShown;

  @Bindable
  protected NewAliVodDownloadResource mData;

  @Bindable
  protected DownloadManagerDetailFragmentAdapter.OnItemClickListener mCallback;

  protected ItemDownloadManagerDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverImg, TextView descTxt, ProgressBar downProgress,
      TextView downSpeedTxt, TextView downing, TextView error, TextView fileNameTxt,
      TextView fileSizeTxt, ImageView selImg, TextView stop, TextView tvReady, TextView tvWait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImg = coverImg;
    this.descTxt = descTxt;
    this.downProgress = downProgress;
    this.downSpeedTxt = downSpeedTxt;
    this.downing = downing;
    this.error = error;
    this.fileNameTxt = fileNameTxt;
    this.fileSizeTxt = fileSizeTxt;
    this.selImg = selImg;
    this.stop = stop;
    this.tvReady = tvReady;
    this.tvWait = tvWait;
  }

  /**
   * Implementations mark bit 0x1 and request a rebind. Only selImg is updated as a result.
   */
  public abstract void setIsShown(boolean IsShown);

  public boolean getIsShown() {
    return mIsShown;
  }

  public abstract void setData(@Nullable NewAliVodDownloadResource data);

  @Nullable
  public NewAliVodDownloadResource getData() {
    return mData;
  }

  public abstract void setCallback(@Nullable DownloadManagerDetailFragmentAdapter.OnItemClickListener callback);

  @Nullable
  public DownloadManagerDetailFragmentAdapter.OnItemClickListener getCallback() {
    return mCallback;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemDownloadManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadManagerDetailBinding>inflateInternal(inflater, R.layout.item_download_manager_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDownloadManagerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadManagerDetailBinding>inflateInternal(inflater, R.layout.item_download_manager_detail, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from item_download_manager_detail. The cast
   * assumes the view matches that layout.
   */
  public static ItemDownloadManagerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadManagerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDownloadManagerDetailBinding)bind(component, view, R.layout.item_download_manager_detail);
  }
}
