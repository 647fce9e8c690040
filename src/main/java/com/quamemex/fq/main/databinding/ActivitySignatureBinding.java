/*
 * Abstract view binding for the activity_signature layout. It holds typed, final references to six
 * of the layout's views and offers static factories. The inflate overloads that take no component
 * pass DataBindingUtil's default component on to the overloads that inflate
 * R.layout.activity_signature through inflateInternal, and bind wraps a view that has already been
 * inflated. A subclass supplies the view references through the protected constructor.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.SignatureView;
import com.quamemex.fq.main.widget.TitleView;
import com.ruffian.library.widget.RTextView;

public abstract class ActivitySignatureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout msv;

  @NonNull
  public final SignatureView svSignature;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final RTextView tvReset;

  @NonNull
  public final TextView tvSignTips;

  @NonNull
  public final TitleView tvTitle;

  /**
   * Each view is passed in already looked up, and is stored once in a final field.
   * _localFieldCount is the number of observable slots the subclass watches.
   */
  protected ActivitySignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout msv, SignatureView svSignature, RTextView tvConfirm, RTextView tvReset,
      TextView tvSignTips, TitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.svSignature = svSignature;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvSignTips = tvSignTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules: a non-null root with attachToRoot false
    // still provides layout params without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through as Object, so the caller's type is not checked here.
    return ViewDataBinding.<ActivitySignatureBinding>inflateInternal(inflater, R.layout.activity_signature, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and gets no parent layout
    // params.
    return ViewDataBinding.<ActivitySignatureBinding>inflateInternal(inflater, R.layout.activity_signature, null, false, component);
  }

  public static ActivitySignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found or created for activity_signature is this type.
    return (ActivitySignatureBinding)bind(component, view, R.layout.activity_signature);
  }
}
