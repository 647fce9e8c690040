/*
 * Declares the binding for a live-course item layout. It holds six views located at construction,
 * among them a MusicPlayingIcon, a NiceImageView, a LinearLayout and a ConstraintLayout named
 * parent. It also holds two bindable variables, a LiveCouse item and an
 * OnAdapterItemClickListener, whose setters a subclass must implement. The static inflate and bind
 * methods create or attach a binding for R.layout.home_item_live_couse, and the overloads without
 * a component pass DataBindingUtil's default component.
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

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.listener.OnAdapterItemClickListener;
import com.quamemex.fq.main.widget.MusicPlayingIcon;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.bean.app.LiveCouse;

public abstract class HomeItemLiveCouseBinding extends ViewDataBinding {
  @NonNull
  public final MusicPlayingIcon ivGif;

  @NonNull
  public final ImageView ivLiveComputure;

  @NonNull
  public final NiceImageView ivLiveIcon;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvLive;

  /**
   * Holds the item last passed to setItemData; getItemData returns it unchanged and may return
   * null.
   */
  @Bindable
  protected LiveCouse mItemData;

  /**
   * The listener set through setListener; it may be null.
   */
  @Bindable
  protected OnAdapterItemClickListener mListener;

  /**
   * The subclass passes in the views it has already located; _localFieldCount tells the base class
   * how many observable fields to track.
   */
  protected HomeItemLiveCouseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MusicPlayingIcon ivGif, ImageView ivLiveComputure, NiceImageView ivLiveIcon,
      LinearLayout llLive, ConstraintLayout parent, TextView tvLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGif = ivGif;
    this.ivLiveComputure = ivLiveComputure;
    this.ivLiveIcon = ivLiveIcon;
    this.llLive = llLive;
    this.parent = parent;
    this.tvLive = tvLive;
  }

  public abstract void setItemData(@Nullable LiveCouse itemData);

  @Nullable
  public LiveCouse getItemData() {
    return mItemData;
  }

  public abstract void setListener(@Nullable OnAdapterItemClickListener listener);

  @Nullable
  public OnAdapterItemClickListener getListener() {
    return mListener;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static HomeItemLiveCouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static HomeItemLiveCouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeItemLiveCouseBinding>inflateInternal(inflater, R.layout.home_item_live_couse, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until the
   * caller adds it.
   */
  @NonNull
  public static HomeItemLiveCouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static HomeItemLiveCouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives the same detached result as the single-argument overload; the
    // component argument selects the DataBindingComponent used for binding adapters.
    return ViewDataBinding.<HomeItemLiveCouseBinding>inflateInternal(inflater, R.layout.home_item_live_couse, null, false, component);
  }

  /**
   * Wraps a view already inflated from home_item_live_couse in this binding, using the default
   * component.
   */
  public static HomeItemLiveCouseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static HomeItemLiveCouseBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeItemLiveCouseBinding)bind(component, view, R.layout.home_item_live_couse);
  }
}
