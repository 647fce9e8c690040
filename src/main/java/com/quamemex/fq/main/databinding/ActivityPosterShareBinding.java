package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.GoodsShareBean;
import com.quamemex.fq.main.ui.home.viewModel.PosterShareViewModel;
import com.quamemex.fq.main.widget.RoundImageView;

/**
 * Binding for R.layout.activity_poster_share. Unlike the other bindings, it carries two bindable
 * variables whose setters are implemented by a subclass.
 */
public abstract class ActivityPosterShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final RoundImageView nivPic;

  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  /**
   * Written only through setPosterViewModel in the subclass. It stays null until that setter is
   * called.
   */
  @Bindable
  protected PosterShareViewModel mPosterViewModel;

  /**
   * Written only through setGoodsShareBean. It is null until set, so expressions reading it must
   * handle null.
   */
  @Bindable
  protected GoodsShareBean mGoodsShareBean;

  protected ActivityPosterShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgQrCode, RoundImageView nivPic, LinearLayout shareContent, TextView tvMoney,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgQrCode = imgQrCode;
    this.nivPic = nivPic;
    this.shareContent = shareContent;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
  }

  /**
   * The implementation is expected to store the value and schedule a rebind. Null is an accepted
   * argument.
   */
  public abstract void setPosterViewModel(@Nullable PosterShareViewModel posterViewModel);

  @Nullable
  public PosterShareViewModel getPosterViewModel() {
    // Returns the last value passed to setPosterViewModel, or null if it was never set.
    return mPosterViewModel;
  }

  public abstract void setGoodsShareBean(@Nullable GoodsShareBean goodsShareBean);

  @Nullable
  public GoodsShareBean getGoodsShareBean() {
    // Returns the last bean set, or null if it was never set.
    return mGoodsShareBean;
  }

  @NonNull
  public static ActivityPosterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use DataBindingUtil.setDefaultComponent to set a global default for the component.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ActivityPosterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root is required when attachToRoot is true.
    return ViewDataBinding.<ActivityPosterShareBinding>inflateInternal(inflater, R.layout.activity_poster_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use DataBindingUtil.setDefaultComponent to set a global default for the component.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ActivityPosterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated detached, with no parent layout params.
    return ViewDataBinding.<ActivityPosterShareBinding>inflateInternal(inflater, R.layout.activity_poster_share, null, false, component);
  }

  public static ActivityPosterShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use DataBindingUtil.setDefaultComponent to set a global default for the component.
   */
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ActivityPosterShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_poster_share.
    return (ActivityPosterShareBinding)bind(component, view, R.layout.activity_poster_share);
  }
}
