package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

/**
 * Binding for R.layout.activity_account_safe. Each public field is a view from that layout, fixed
 * at construction and never reassigned; the layout declares no variables, so all wiring is done by
 * the screen itself.
 */
public abstract class ActivityAccountSafeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGesture;

  @NonNull
  public final LinearLayout llGesturePassword;

  @NonNull
  public final LinearLayout llMoreSetting;

  @NonNull
  public final LinearLayout llPasswordLogin;

  @NonNull
  public final LinearLayout llPasswordPay;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvPassPay;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLineGesturePassword;

  /**
   * The view arguments must arrive in this exact order, because the subclass passes them
   * positionally out of its bindings array; reordering either side swaps views of the same type
   * without a compile error.
   */
  protected ActivityAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGesture, LinearLayout llGesturePassword, LinearLayout llMoreSetting,
      LinearLayout llPasswordLogin, LinearLayout llPasswordPay, LinearLayout llPhoneNumber,
      Toolbar tool, TextView tvLoginOut, TextView tvPassPay, TextView tvPhoneNum, TextView tvTitle,
      View vLineGesturePassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGesture = ivGesture;
    this.llGesturePassword = llGesturePassword;
    this.llMoreSetting = llMoreSetting;
    this.llPasswordLogin = llPasswordLogin;
    this.llPasswordPay = llPasswordPay;
    this.llPhoneNumber = llPhoneNumber;
    this.tool = tool;
    this.tvLoginOut = tvLoginOut;
    this.tvPassPay = tvPassPay;
    this.tvPhoneNum = tvPhoneNum;
    this.tvTitle = tvTitle;
    this.vLineGesturePassword = vLineGesturePassword;
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so any adapters set through DataBindingUtil apply here
    // too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not yet in the hierarchy.
    return ViewDataBinding.<ActivityAccountSafeBinding>inflateInternal(inflater, R.layout.activity_account_safe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the root's layout_ params cannot be resolved against a parent
    // until it is added somewhere.
    return ViewDataBinding.<ActivityAccountSafeBinding>inflateInternal(inflater, R.layout.activity_account_safe, null, false, component);
  }

  public static ActivityAccountSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAccountSafeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_account_safe layout; the layout id is how
    // a view from some other layout gets refused.
    return (ActivityAccountSafeBinding)bind(component, view, R.layout.activity_account_safe);
  }
}
