/*
 * Abstract data-binding class for the fragment_customer_service_detail layout. It keeps non-null
 * references to thirteen of the layout's views and the bound ConcatinfoBean in mData. Callers get
 * an instance from the static inflate or bind factories. The overloads that take no component pass
 * DataBindingUtil's default component on to the component-taking overloads, and those call
 * ViewDataBinding's inflateInternal or bind with this layout's id. A subclass supplies setData,
 * and getData returns whatever that subclass last stored in mData.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.ConcatinfoBean;
import com.quamemex.fq.main.widget.NiceImageView;

public abstract class FragmentCustomerServiceDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView copywx;

  @NonNull
  public final NiceImageView headbg;

  @NonNull
  public final TextView help;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View leftIconClick;

  @NonNull
  public final TextView savewx;

  @NonNull
  public final ConstraintLayout screenshotbg;

  @NonNull
  public final TextView teacher;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ImageView wxBg;

  @NonNull
  public final TextView wxnumber;

  @NonNull
  public final ImageView wxqrcode;

  @Bindable
  protected ConcatinfoBean mData;

  /**
   * Receives views that the subclass has already looked up and keeps them in final fields;
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register
   * listeners on.
   */
  protected FragmentCustomerServiceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView copywx, NiceImageView headbg, TextView help,
      ImageView leftIcon, View leftIconClick, TextView savewx, ConstraintLayout screenshotbg,
      TextView teacher, RelativeLayout titleBar, TextView titleName, ImageView wxBg,
      TextView wxnumber, ImageView wxqrcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copywx = copywx;
    this.headbg = headbg;
    this.help = help;
    this.leftIcon = leftIcon;
    this.leftIconClick = leftIconClick;
    this.savewx = savewx;
    this.screenshotbg = screenshotbg;
    this.teacher = teacher;
    this.titleBar = titleBar;
    this.titleName = titleName;
    this.wxBg = wxBg;
    this.wxnumber = wxnumber;
    this.wxqrcode = wxqrcode;
  }

  /**
   * Implementations must store the bean in mData so getData returns it; null is accepted.
   */
  public abstract void setData(@Nullable ConcatinfoBean data);

  @Nullable
  public ConcatinfoBean getData() {
    return mData;
  }

  @NonNull
  public static FragmentCustomerServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any DataBindingComponent configured app-wide is applied to
    // this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<FragmentCustomerServiceDetailBinding>inflateInternal(inflater, R.layout.fragment_customer_service_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view is created detached, with no parent to supply layout
    // parameters.
    return ViewDataBinding.<FragmentCustomerServiceDetailBinding>inflateInternal(inflater, R.layout.fragment_customer_service_detail, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_customer_service_detail layout.
   */
  public static FragmentCustomerServiceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerServiceDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind is keyed by this layout id and its result is cast to this class.
    return (FragmentCustomerServiceDetailBinding)bind(component, view, R.layout.fragment_customer_service_detail);
  }
}
