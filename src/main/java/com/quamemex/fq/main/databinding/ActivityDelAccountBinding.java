/*
 * Declares the seven views of the activity_del_account layout: three EditText inputs, a toolbar,
 * two RTextView controls and a TextView. It also provides the static factories that inflate or
 * attach that layout. Overloads without a component forward to the ones that take
 * DataBindingUtil's default component. Those call inflateInternal or bind with
 * R.layout.activity_del_account, and the constructor only stores the views the subclass looked up.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityDelAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etValidateTip;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final RTextView tvDelAccount;

  @NonNull
  public final RTextView tvGetCode;

  @NonNull
  public final TextView tvPhoneNoUse;

  /**
   * Parameters follow the fields in alphabetical order, and the subclass casts its binding slots
   * in exactly this order, so adding or renaming a view means changing both places together.
   */
  protected ActivityDelAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, EditText etPhone, EditText etValidateTip, Toolbar tool,
      RTextView tvDelAccount, RTextView tvGetCode, TextView tvPhoneNoUse) {
    // _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etValidateTip = etValidateTip;
    this.tool = tool;
    this.tvDelAccount = tvDelAccount;
    this.tvGetCode = tvGetCode;
    this.tvPhoneNoUse = tvPhoneNoUse;
  }

  @NonNull
  public static ActivityDelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached and has no parent
    // layout params.
    return ViewDataBinding.<ActivityDelAccountBinding>inflateInternal(inflater, R.layout.activity_del_account, null, false, component);
  }

  @NonNull
  public static ActivityDelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the new tree is added to root.
    return ViewDataBinding.<ActivityDelAccountBinding>inflateInternal(inflater, R.layout.activity_del_account, root, attachToRoot, component);
  }

  public static ActivityDelAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDelAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_del_account, because that layout id
    // decides which binding class is built.
    return (ActivityDelAccountBinding)bind(component, view, R.layout.activity_del_account);
  }
}
