/*
 * Typed handle for the pop_signature layout, exposing a signature ImageView and two RTextViews for
 * cancel and confirm. The inflate factories build these views from R.layout.pop_signature, and the
 * bind factories wrap a view that was already inflated. Each overload without a component fills in
 * DataBindingUtil's default component and forwards to a deprecated overload, which calls
 * ViewDataBinding. Abstract, so it is obtained only through these factories.
 */
package com.welvoria.ll.git.base_logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvoria.ll.git.base_logic.R;
import com.ruffian.library.widget.RTextView;

public abstract class PopSignatureBinding extends ViewDataBinding {
  /**
   * The binding holds only the ImageView; whatever image it shows is set by the caller.
   */
  @NonNull
  public final ImageView ivSignature;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvConfirm;

  /**
   * All three references are final and set once, after the superclass has recorded the root and
   * the field count.
   */
  protected PopSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSignature, RTextView tvCancel, RTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSignature = ivSignature;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * With attachToRoot true the dialog content is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static PopSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, and R.layout.pop_signature fixes the XML that is inflated.
    return ViewDataBinding.<PopSignatureBinding>inflateInternal(inflater, R.layout.pop_signature, root, attachToRoot, component);
  }

  @NonNull
  public static PopSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attach returns a detached tree, which the caller must add to a
    // container.
    return ViewDataBinding.<PopSignatureBinding>inflateInternal(inflater, R.layout.pop_signature, null, false, component);
  }

  public static PopSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from pop_signature; a binding of another class would throw
    // ClassCastException.
    return (PopSignatureBinding)bind(component, view, R.layout.pop_signature);
  }
}
