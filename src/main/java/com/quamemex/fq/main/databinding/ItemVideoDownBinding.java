package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.VideoDownBean;
import com.quamemex.fq.main.ui.download.adapter.VideoDownDialogFragmentAdapter;

/**
 * Binding for item_video_down. One video of the download dialog; a tap starts or stops its download.
 */
public abstract class ItemVideoDownBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * data and callback are the only variables; setVariable accepts just BR.data and BR.callback.
   */
  @Bindable
  protected VideoDownBean mData;

  @Bindable
  protected VideoDownDialogFragmentAdapter.OnItemClickListener mCallback;

  /**
   * Subclasses resolve tvTitle from the inflated layout and pass it in.
   */
  protected ItemVideoDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * New data is shown on the next bind; null data clears the title.
   */
  public abstract void setData(@Nullable VideoDownBean data);

  @Nullable
  public VideoDownBean getData() {
    return mData;
  }

  /**
   * The callback is captured at bind time, so a tap before the next bind still reaches the old
   * one.
   */
  public abstract void setCallback(@Nullable VideoDownDialogFragmentAdapter.OnItemClickListener callback);

  @Nullable
  public VideoDownDialogFragmentAdapter.OnItemClickListener getCallback() {
    return mCallback;
  }

  /**
   * attachToRoot true adds the inflated row to root; with a null root nothing is attached.
   */
  @NonNull
  public static ItemVideoDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoDownBinding>inflateInternal(inflater, R.layout.item_video_down, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoDownBinding>inflateInternal(inflater, R.layout.item_video_down, null, false, component);
  }

  /**
   * The view must come from item_video_down.
   */
  public static ItemVideoDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoDownBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoDownBinding)bind(component, view, R.layout.item_video_down);
  }
}
