/*
 * Holds typed references to the eleven views of the fragment_need_sign_agreement layout and offers
 * static ways to inflate that layout or to bind to a view already inflated from it. Every overload
 * ends in ViewDataBinding's inflateInternal or bind with this layout's id; the ones without a
 * component argument first fetch DataBindingUtil's default component. No variables are declared,
 * so the binding only exposes views.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;

/**
 * Abstract because finding the views and running binding passes happen in a subclass; this class
 * only exposes the views it is handed.
 */
public abstract class FragmentNeedSignAgreementBinding extends ViewDataBinding {
  @NonNull
  public final TextView customerservice;

  @NonNull
  public final LinearLayout customerservicell;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View leftIconClick;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView signNameBtn;

  @NonNull
  public final TextView timer;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleName;

  /**
   * _localFieldCount is how many observables the subclass may register. The views must arrive in
   * exactly this order, since the subclass passes them positionally.
   */
  protected FragmentNeedSignAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView customerservice, LinearLayout customerservicell,
      ImageView ivPic, ImageView leftIcon, View leftIconClick, RecyclerView list, TextView phone,
      TextView signNameBtn, TextView timer, RelativeLayout titleBar, TextView titleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerservice = customerservice;
    this.customerservicell = customerservicell;
    this.ivPic = ivPic;
    this.leftIcon = leftIcon;
    this.leftIconClick = leftIconClick;
    this.list = list;
    this.phone = phone;
    this.signNameBtn = signNameBtn;
    this.timer = timer;
    this.titleBar = titleBar;
    this.titleName = titleName;
  }

  /**
   * Same as the four-argument form but with the default component; root only supplies layout
   * params unless attachToRoot is true.
   */
  @NonNull
  public static FragmentNeedSignAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNeedSignAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentNeedSignAgreementBinding>inflateInternal(inflater, R.layout.fragment_need_sign_agreement, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached from any parent, passing null as root and false for attaching.
   */
  @NonNull
  public static FragmentNeedSignAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNeedSignAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentNeedSignAgreementBinding>inflateInternal(inflater, R.layout.fragment_need_sign_agreement, null, false, bindingComponent);
  }

  /**
   * Binds to a view already inflated from fragment_need_sign_agreement rather than creating a new
   * one.
   */
  @NonNull
  public static FragmentNeedSignAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNeedSignAgreementBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentNeedSignAgreementBinding)bind(bindingComponent, view, R.layout.fragment_need_sign_agreement);
  }
}
